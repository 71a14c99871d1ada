/*
 * Chooses the GPX or FIT parser by file extension on the IO dispatcher and returns its
 * ActivityData, or null for an empty or missing path or any other extension.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.ActivityData
import java.io.File
import java.nio.file.Paths
import kotlin.io.path.extension
import kotlinx.coroutines.withContext

suspend fun GPXFitReader.parse(filePath: String): ActivityData? = withContext(PlatformDispatchers.IO) {
    // The empty check runs first, so no File is built from an empty path.
    if (filePath.isEmpty() || !File(filePath).exists()) {
        return@withContext null
    }

    // Each call makes fresh lists for the chosen parser, so no samples are shared between calls.
    val points = mutableListOf<MapPoint>()
    val times = mutableListOf<Long>()
    val altitude = mutableListOf<Double>()
    val heartRates = mutableListOf<Int>()
    val powers = mutableListOf<Int>()
    val cadence = mutableListOf<Int>()

    val path = Paths.get(filePath)

    // The match is case-sensitive, so "ride.GPX" falls through to null.
    if (path.extension == "gpx") {
        GPXFitReader.parseGpx(filePath, points, times, altitude, heartRates, powers, cadence)
    } else if (path.extension == "fit") {
        GPXFitReader.parseFit(filePath, points, times, altitude, heartRates, powers, cadence)
    } else {
        null
    }
}

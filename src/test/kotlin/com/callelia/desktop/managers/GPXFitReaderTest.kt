/*
 * Exercises GPXFitReader.parse on GPX and FIT files that the tests write from one 20-point track,
 * so both formats can be compared point for point. GPX text comes from gpxText and FIT from the
 * FIT SDK's FileEncoder. parse must return null for input that is not an activity, for an empty
 * track and for points without times.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.TestMedia
import com.callelia.desktop.models.settings.ActivityDataSource
import com.garmin.fit.DateTime
import com.garmin.fit.FileEncoder
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.RecordMesg
import java.io.File
import java.time.Instant
import java.util.Date
import kotlin.math.roundToInt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking

class GPXFitReaderTest {

    // A ride of 20 s heading north-east from Amsterdam, one point a second.
    private val start = Instant.parse("2024-05-01T08:00:00Z")
    /**
     * Each point is latitude, longitude and elevation: both coordinates step 0.0001 degrees and
     * elevation rises from 10 m to 29 m.
     */
    private val track = (0 until 20).map { i -> Triple(52.37 + i * 0.0001, 4.89 + i * 0.0001, 10.0 + i) }

    @Test
    fun gpxAndFitFilesGiveTheSameTrack() = runBlocking {
        val dir = TestMedia.tempDir("activity")
        val gpx = assertNotNull(GPXFitReader.parse(writeGpx(dir.resolve("ride.gpx")).path))
        val fit = assertNotNull(GPXFitReader.parse(writeFit(dir.resolve("ride.fit")).path))

        assertEquals(track.size, gpx.location.size)
        // FIT timestamps are whole seconds, so they match the GPX times exactly.
        assertEquals(gpx.time, fit.time)
        gpx.location.zip(fit.location).forEach { (a, b) ->
            assertEquals(a.latitude, b.latitude, 1e-6)
            assertEquals(a.longitude, b.longitude, 1e-6)
        }
        // Altitudes are compared as doubles because the FIT file stores floats; 10.0 through 29.0
        // convert exactly.
        assertEquals(gpx.altitude.map { it.value.toDouble() }, fit.altitude.map { it.value.toDouble() })
        assertEquals(ActivityDataSource.FIT, fit.source)
        // Twenty points one second apart span 19 s, not 20.
        assertEquals(19, gpx.elapsedTime())
        assertEquals(19L, gpx.summary.elapsed.seconds)
        // ~13.03 m between points: the distance grows to about 248 m.
        assertEquals(248, gpx.distance.last().value.toDouble().roundToInt(), "distance")
    }

    @Test
    fun eachSampleIsWeightedByItsOwnValue() = runBlocking {
        // The ride goes downhill: its first point is the highest, its last the lowest.
        val downhill = track.map { (lat, lon, ele) -> Triple(lat, lon, 40.0 - ele) }
        val gpx = TestMedia.tempDir("downhill").resolve("downhill.gpx").apply { writeText(gpxText(downhill)) }
        val altitude = assertNotNull(GPXFitReader.parse(gpx.path)).altitude
        // The highest sample, 30 m, must weigh 3 and the lowest, 11 m, must weigh 1.
        assertEquals(3, altitude.first().weight)
        assertEquals(1, altitude.last().weight)
    }

    @Test
    fun otherFilesEmptyTracksAndRoutesWithoutTimesGiveNoActivity() = runBlocking {
        val dir = TestMedia.tempDir("empty")
        // Content that is neither GPX nor FIT gives null rather than an exception.
        assertNull(GPXFitReader.parse(dir.resolve("notes.txt").apply { writeText("x") }.path))
        val empty = dir.resolve("empty.gpx").apply { writeText(gpxText(emptyList())) }
        assertNull(GPXFitReader.parse(empty.path))
        // timed = false leaves out every time element, so the points have positions but no times.
        val route = dir.resolve("route.gpx").apply { writeText(gpxText(track, timed = false)) }
        assertNull(GPXFitReader.parse(route.path))
    }

    /**
     * Builds a GPX 1.1 document with one track segment; each point's time is start plus its index
     * in seconds.
     */
    private fun gpxText(points: List<Triple<Double, Double, Double>>, timed: Boolean = true) = buildString {
        append("<?xml version=\"1.0\"?>\n<gpx version=\"1.1\" creator=\"test\" xmlns=\"http://www.topografix.com/GPX/1/1\"><trk><trkseg>\n")
        points.forEachIndexed { i, (lat, lon, ele) ->
            val time = if (timed) "<time>${start.plusSeconds(i.toLong())}</time>" else ""
            append("<trkpt lat=\"$lat\" lon=\"$lon\"><ele>$ele</ele>$time</trkpt>\n")
        }
        append("</trkseg></trk></gpx>\n")
    }

    private fun writeGpx(file: File) = file.apply { writeText(gpxText(track)) }

    private fun writeFit(file: File): File {
        // Writes FIT protocol 2.0; the file id message goes first and marks the file as an
        // activity.
        val encoder = FileEncoder(file, Fit.ProtocolVersion.V2_0)
        encoder.write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(Date.from(start)) })
        track.forEachIndexed { i, (lat, lon, ele) ->
            encoder.write(RecordMesg().apply {
                timestamp = DateTime(Date.from(start.plusSeconds(i.toLong())))
                // FIT stores positions in semicircles, degrees times 2^31 / 180; for example 52.37
                // degrees becomes 624798437.
                positionLat = (lat * (1L shl 31) / 180.0).roundToInt()
                positionLong = (lon * (1L shl 31) / 180.0).roundToInt()
                enhancedAltitude = ele.toFloat()
                // Heart rate exists only in the FIT file, and the comparison above does not check
                // it.
                heartRate = (120 + i).toShort()
            })
        }
        // close finishes the file, which must happen before parse reads it.
        encoder.close()
        return file
    }
}

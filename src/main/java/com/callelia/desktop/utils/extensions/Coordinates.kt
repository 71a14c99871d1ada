/*
 * Formats a signed decimal latitude and longitude as degree, minute and second text with
 * hemisphere letters.
 */
package com.callelia.desktop.utils.extensions

import kotlin.math.abs
import kotlin.math.truncate

fun convertDMMToDMS(lat: Double, lon: Double): String {
    // Zero counts as north or east. The numbers below drop the sign, so the letter is the only
    // sign that survives.
    val latDir = if (lat >= 0) "N" else "S"
    val lonDir = if (lon >= 0) "E" else "W"

    // Calculate minutes and seconds for latitude
    val latMin = abs((lat - truncate(lat)) * 60)
    // Seconds come from the fractional minutes. abs keeps both values positive for southern and
    // western input, so -33.75 gives 45 minutes and 0 seconds.
    val latSec = abs((latMin - truncate(latMin)) * 60)

    // Calculate minutes and seconds for longitude
    val lonMin = abs((lon - truncate(lon)) * 60)
    val lonSec = abs((lonMin - truncate(lonMin)) * 60)

    var latFinal = ""
    var lonFinal = ""

    // Every part is truncated, not rounded, so 12.99999 gives 12°59'59".
    latFinal += if (truncate(lat).toString().length == 1) {
        truncate(abs(lat)).toInt().toString().padStart(0)
    } else {
        truncate(abs(lat)).toInt().toString()
    }
    latFinal += "°"
    latFinal += if (truncate(latMin).toString().length == 1) {
        truncate(latMin).toInt().toString().padStart(0)
    } else {
        (truncate(latMin)).toInt().toString()
    }
    latFinal += "\'"
    latFinal += if (truncate(latSec).toString().length == 1) {
        truncate(latSec).toInt().toString().padStart(0)
    } else {
        truncate(latSec).toInt().toString()
    }
    latFinal += "\"$latDir"

    lonFinal += if (truncate(lon).toString().length == 1) {
        truncate(abs(lon)).toInt().toString().padStart(0)
    } else {
        truncate(abs(lon)).toInt().toString()
    }
    lonFinal += "°"
    lonFinal += if (truncate(lonMin).toString().length == 1) {
        truncate(lonMin).toInt().toString().padStart(0)
    } else {
        truncate(lonMin).toInt().toString()
    }
    lonFinal += "\'"
    lonFinal += if (truncate(lonSec).toString().length == 1) {
        truncate(lonSec).toInt().toString().padStart(0)
    } else {
        truncate(lonSec).toInt().toString()
    }
    lonFinal += "\"$lonDir"

    // Example: (12.5, -0.25) returns 12°30'0"N, 0°15'0"W.
    return "$latFinal, $lonFinal"
}

/*
 * Holds a coordinate, an altitude and a LocalDateTime timestamp, which carries no time zone.
 */
package com.callelia.desktop.models

import java.time.LocalDateTime

data class GeoPoint(val latitude: Double, val longitude: Double, val time: LocalDateTime, val altitude: Double)

/*
 * Decodes a Strava activity's data streams with kotlinx.serialization, one optional field per
 * stream; SerialName maps the JSON keys grade_smooth, latlng and velocity_smooth.
 */
package com.callelia.desktop.models.strava

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every stream defaults to null, so a response missing any key still decodes, and callers must
 * null-check each stream.
 */
@Serializable
data class StravaStreamResponse(
    val altitude: StravaStream? = null,
    val distance: StravaStream? = null,
    @SerialName("grade_smooth") val grade: StravaStream? = null,
    @SerialName("latlng") val latLng: StravaLatLngStream? = null,
    val time: StravaStream? = null,
    @SerialName("velocity_smooth") val velocity: StravaStream? = null,
    val cadence: StravaStream? = null,
    val heartrate: StravaStream? = null,
    val watts: StravaStream? = null
)

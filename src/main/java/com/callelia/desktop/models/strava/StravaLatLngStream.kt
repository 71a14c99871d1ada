/*
 * Wraps a decoded stream of coordinate pairs.
 */
package com.callelia.desktop.models.strava

import kotlinx.serialization.Serializable

/**
 * data is null when the key is missing or explicitly null.
 */
@Serializable
data class StravaLatLngStream(
    val data: List<List<Double>>? = null,   // [[lat, lng], ...]
)

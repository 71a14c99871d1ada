/*
 * Models a JSON map object decoded with kotlinx.serialization.
 */
package com.callelia.desktop.models.strava

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; missing snake_case keys decode as null.
 */
@Serializable
data class StravaMap(
    val id: String,
    @SerialName("resource_state")
    val resourceState: Int? = null,
    @SerialName("summary_polyline")
    val summaryPolyline: String? = null
)

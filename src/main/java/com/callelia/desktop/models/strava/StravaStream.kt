/*
 * Holds decoded stream samples; the list and each entry may be null.
 */
package com.callelia.desktop.models.strava

import kotlinx.serialization.Serializable

@Serializable
data class StravaStream(
    val data: List<Double?>? = null
)

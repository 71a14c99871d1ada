/*
 * Models an athlete reference decoded with kotlinx.serialization.
 */
package com.callelia.desktop.models.strava

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so input that lacks either key still decodes.
 */
@Serializable
data class AthleteId(
    val id: Int? = null,
    @SerialName("resource_state") val resourceState: Int? = null,
)

package com.callelia.desktop.models.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A FlyLight light mode.
 *
 * @property name Mode name
 * @property id Mode Id
 * @property details Mode description
 */
@Serializable
data class FlyLight(
    @SerialName("mode_name")
    val name: String,
    @SerialName("mode_id")
    val id: Int,
    @SerialName("mode_description")
    val details: String
)

/*
 * Models a device option keyed by option_name and option_id, with mutable incompatibility fields.
 */
package com.callelia.desktop.models.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * All defaults are null, so absent keys decode without error.
 */
@Serializable
data class FlyOption(
    @SerialName("option_name")  val optionName: String? = null,
    @SerialName("option_id")    val optionID: Int? = null,
    // Transient: excluded from serialization
    @Transient var incompatible: Boolean? = null,
    @Transient var incompatibleReason: String? = null
)

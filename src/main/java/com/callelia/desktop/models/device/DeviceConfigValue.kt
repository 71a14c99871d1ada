package com.callelia.desktop.models.device

import kotlinx.serialization.Serializable

/**
 * A single device config entry: its position, its key and its current value.
 */
@Serializable
data class DeviceConfigValue(
    val index: Int,
    val key: ConfigKeys,
    var value: String
)

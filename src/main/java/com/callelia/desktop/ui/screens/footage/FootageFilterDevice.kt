/*
 * Pairs a device type with a mutable flag marking it as selected.
 */
package com.callelia.desktop.ui.screens.footage

import com.callelia.desktop.models.device.DeviceType

data class FootageFilterDevice(
    var selected: Boolean,
    val type: DeviceType,
)

/*
 * One toggle with an id and name; its value can be reassigned in place.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

data class DeviceUILightToggle(
    val id: Int,
    val name: String,
    var value: Boolean,
)

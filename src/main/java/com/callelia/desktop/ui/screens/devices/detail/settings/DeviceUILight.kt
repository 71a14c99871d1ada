/*
 * Titled group of toggles with a tooltip; values is a var and can be replaced.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

data class DeviceUILight(
    val title: String,
    val toolTip: String,
    var values: List<DeviceUILightToggle>,
    val sortIndex: Int,
    val controlType: DeviceUILightControlType,
)

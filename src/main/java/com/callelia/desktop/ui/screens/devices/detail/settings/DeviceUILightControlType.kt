/*
 * Two control kinds that a DeviceUILight declares through its controlType field.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

enum class DeviceUILightControlType {
    SINGLE_TOGGLE, MULTI_TOGGLE
}

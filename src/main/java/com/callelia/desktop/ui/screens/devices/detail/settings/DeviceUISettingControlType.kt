/*
 * Lists the control kinds a device setting can be shown with.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

enum class DeviceUISettingControlType {
    TOGGLE,
    DROPDOWN
}

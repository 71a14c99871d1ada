/*
 * Extension on DeviceViewModel that only forwards to its onCancelEditDeviceName handler.
 */
package com.callelia.desktop.ui.screens.devices.detail

internal fun DeviceViewModel.cancelDeviceNameEdit() {
    onCancelEditDeviceName()
}

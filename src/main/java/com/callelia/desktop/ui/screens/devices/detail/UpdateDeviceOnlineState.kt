package com.callelia.desktop.ui.screens.devices.detail

import com.callelia.desktop.models.device.Device

internal fun DeviceViewModel.updateDeviceOnlineState(event: List<Device>) {
    val newDevice = event.find { it.id == device.id }
    // Events run only when this device is in the list and its online state changed, so repeated
    // states trigger nothing.
    if (newDevice != null && newDevice.isOnline != device.isOnline) {
        device = newDevice
        if (device.isOnline) {
            onDeviceConnected()
        } else {
            onDeviceDisconnected()
        }
    }
}

package com.callelia.desktop.ui.screens.devices.detail

/**
 * The name is set in state before the rename, so it stays even if the rename throws.
 */
internal fun DeviceViewModel.applyDeviceName(name: String) {
    _deviceName.value = name
    device.renameDevice(name)
    // Footage is pointed at the device path as it stands after the rename.
    footageViewModel.changeDevicePath(device.path)
}

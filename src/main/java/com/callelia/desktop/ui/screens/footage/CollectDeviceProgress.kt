package com.callelia.desktop.ui.screens.footage

import com.callelia.desktop.managers.DeviceIOManager

/**
 * This suspends for as long as the device's progress flow keeps emitting.
 */
internal suspend fun FootageViewModel.collectDeviceProgress(key: String) {
    DeviceIOManager.progressFlow(key).collect(IOProgressCollector(this))
}

package com.callelia.desktop.ui.screens.devices.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Every emitted device id raises the toast flag; the id itself is not read.
 */
internal class DeviceChangedToastCollector(
    private val viewModel: DeviceViewModel,
) : FlowCollector<Long> {
    override suspend fun emit(deviceId: Long) {
        viewModel._toastMessage.value = true
    }
}

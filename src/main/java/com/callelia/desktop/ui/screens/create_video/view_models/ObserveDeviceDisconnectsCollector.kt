/*
 * Hands every device the flow reports as disconnected to the view model, which removes the videos
 * that came from it.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.models.device.Device

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveDeviceDisconnectsCollector(
    private val viewModel: CreateVideoViewModel,
) : FlowCollector<Device> {
    override suspend fun emit(value: Device) {
        viewModel.removeVideosFromDisconnectedDevice(value)
    }
}

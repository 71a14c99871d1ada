/*
 * Watches a flow of disconnected devices and stops playback when the view model reports that the
 * current video came from the unplugged device.
 */
package com.callelia.desktop.ui.screens.video_player

import com.callelia.desktop.models.device.Device

import kotlinx.coroutines.flow.FlowCollector

internal class VideoPlayerViewModelDeviceDisconnectCollector(private val viewModel: VideoPlayerViewModel) : FlowCollector<Device> {
    override suspend fun emit(value: Device) {
        val disconnectedDevice = value
        // Disconnects of unrelated devices are ignored.
        if (viewModel.isCurrentVideoFromDevice(disconnectedDevice)) {
            viewModel.stopPlaybackDueToDeviceUnplugged()
        }
    }
}

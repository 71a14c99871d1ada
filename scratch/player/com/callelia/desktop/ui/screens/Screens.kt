// scratch (player): stand-in for start's Screens object (editVideo, and the two components devices uses), until start is merged.
package com.callelia.desktop.ui.screens

import com.alphicc.brick.Component
import com.alphicc.brick.DataContainer
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.devices.detail.DeviceScreen
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel
import com.callelia.desktop.ui.screens.devices.list.DevicesScreen
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object Screens {
    data class EditVideoRequest(val video: Video, val startInTrimming: Boolean = false)

    private val _editVideo = MutableStateFlow<EditVideoRequest?>(null)
    val editVideo: StateFlow<EditVideoRequest?> = _editVideo

    fun editVideo(video: Video?, startInTrimming: Boolean = false) {
        _editVideo.value = video?.let { EditVideoRequest(it, startInTrimming) }
    }

    val devicesScreen: Component<DevicesViewModel> = Component(
        "Devices",
        { channel, argument -> DevicesViewModel(argument.get<TreeRouter>(), channel) },
        { it.get<DevicesViewModel>().onDestroy() }
    ) { container, _ -> DevicesScreen(container.get()) }

    val deviceScreen: Component<DeviceViewModel> = Component(
        "Device",
        { _, argument -> createDeviceScreen(argument) },
        { it.get<DeviceViewModel>().onDestroy() }
    ) { container, _ -> DeviceScreen(container.get()) }

    private fun createDeviceScreen(argument: DataContainer): DeviceViewModel {
        val arguments = argument.get<DeviceViewModel.DeviceScreenParams>()
        return DeviceViewModel(arguments.router, arguments.device, arguments.videosManager)
    }
}

// Scratch stand-in (editor branch) for the start area's Screens.editVideo (written signature); dropped when start is merged.
package com.callelia.desktop.ui.screens

import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.devices.detail.DeviceScreen
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel
import com.callelia.desktop.ui.screens.devices.list.DevicesScreen
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object Screens {
    private val _editVideo = MutableStateFlow<EditVideoRequest?>(null)
    val editVideo: StateFlow<EditVideoRequest?> = _editVideo

    data class EditVideoRequest(
        val video: Video,
        val startInTrimming: Boolean = false
    )

    fun editVideo(video: Video?, startInTrimming: Boolean = false) {
        _editVideo.value = video?.let { EditVideoRequest(it, startInTrimming) }
    }

    // The two components the devices area uses, as start's Screens.kt writes them.
    val devicesScreen: Component<DevicesViewModel> = Component(
        "Devices",
        { channel, argument -> DevicesViewModel(argument.get<TreeRouter>(), channel) },
        { it.get<DevicesViewModel>().onDestroy() }
    ) { container, _ -> DevicesScreen(container.get()) }

    val deviceScreen: Component<DeviceViewModel> = Component(
        "Device",
        { _, argument -> argument.get<DeviceViewModel.DeviceScreenParams>().let { DeviceViewModel(it.router, it.device, it.videosManager) } },
        { it.get<DeviceViewModel>().onDestroy() }
    ) { container, _ -> DeviceScreen(container.get()) }
}

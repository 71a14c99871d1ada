// Scratch stand-in (start area) for the devices area's DeviceViewModel and DeviceScreen; dropped at integration.
package com.callelia.desktop.ui.screens.devices.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.VideosManager
import com.callelia.desktop.models.device.Device

class DeviceViewModel(router: TreeRouter, device: Device, videosManager: VideosManager? = null) {
    fun onDestroy() {}

    class DeviceScreenParams(val router: TreeRouter, val device: Device, val videosManager: VideosManager?)
}

@Composable
fun DeviceScreen(viewModel: DeviceViewModel) = Text("Scratch device screen")

// Scratch stand-in (devices area) for the two components of Screens.kt (start) that this area uses.
package com.callelia.desktop.ui.screens

import com.alphicc.brick.Component
import com.alphicc.brick.DataContainer
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.ui.screens.devices.detail.DeviceScreen
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel
import com.callelia.desktop.ui.screens.devices.list.DevicesScreen
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel

object Screens {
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

/*
 * Holds two stored composables that each read a view model out of a DataContainer and show the
 * firmware update screen for it. Both bodies are identical: each throws on any payload that is not
 * a DeviceFirmwareViewModel, and neither reads the CompositeContainer argument.
 */
package com.callelia.desktop.ui.screens.devices.detail

import androidx.compose.runtime.Composable
import com.alphicc.brick.CompositeContainer
import com.alphicc.brick.DataContainer
import com.callelia.desktop.ui.screens.devices.detail.firmware.DeviceFirmwareUpdateScreen
import com.callelia.desktop.ui.screens.devices.detail.firmware.DeviceFirmwareViewModel

internal object ComposableSingletonsDeviceViewModelKt {
    @JvmField
    val lambda1: @Composable (DataContainer, CompositeContainer) -> Unit =
        { args: DataContainer, containerId: CompositeContainer ->
            val vm = args.rawData
            if (vm is DeviceFirmwareViewModel) {
                DeviceFirmwareUpdateScreen(viewModel = vm)
                Unit
            } else {
                // Throwing here makes a wrongly typed payload fail during composition instead of
                // drawing nothing.
                throw IllegalArgumentException("Argument type incorrect")
            }
        }

    @JvmField
    val lambda2: @Composable (DataContainer, CompositeContainer) -> Unit =
        { args: DataContainer, containerId: CompositeContainer ->
            val vm = args.rawData
            if (vm is DeviceFirmwareViewModel) {
                DeviceFirmwareUpdateScreen(viewModel = vm)
                Unit
            } else {
                throw IllegalArgumentException("Argument type incorrect")
            }
        }
}

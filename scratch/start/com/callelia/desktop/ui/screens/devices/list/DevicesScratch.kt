// Scratch stand-in (start area) for the devices area's DevicesViewModel and DevicesScreen; dropped at integration.
package com.callelia.desktop.ui.screens.devices.list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.alphicc.brick.DataContainer
import com.alphicc.brick.TreeRouter
import kotlinx.coroutines.flow.SharedFlow

class DevicesViewModel(router: TreeRouter, channel: SharedFlow<DataContainer>) {
    fun onDestroy() {}
}

@Composable
fun DevicesScreen(viewModel: DevicesViewModel) = Text("Scratch devices screen")

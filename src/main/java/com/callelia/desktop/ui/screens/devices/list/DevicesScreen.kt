/*
 * Lists the known cameras as a grid of cards, built from the view model's knownDevices and
 * isScanning flows. An empty list shows a spinner while a scan runs, and the empty hint once it
 * stops. Each card reports its position back to onDeviceClicked. Cards change background and image
 * on hover, and they add yellow badges for disconnected state, incidents awaiting review, pending
 * firmware and locked files.
 */
package com.callelia.desktop.ui.screens.devices.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.devices
import com.callelia.desktop.generated.resources.disconnected
import com.callelia.desktop.generated.resources.firmware_update
import com.callelia.desktop.generated.resources.ic_incident
import com.callelia.desktop.generated.resources.ic_update_app
import com.callelia.desktop.generated.resources.ic_warning
import com.callelia.desktop.generated.resources.locked_warning
import com.callelia.desktop.generated.resources.no_devices_found_hint
import com.callelia.desktop.generated.resources.no_devices_found_title
import com.callelia.desktop.models.device.Device
import com.callelia.desktop.ui.controls.LightText
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource

/** The cameras, online first; a click opens one. */
@Composable
fun DevicesScreen(viewModel: DevicesViewModel) {
    // The grid keeps this list's order exactly, and the index handed to onDeviceClicked points
    // into this same list.
    val devices by viewModel.knownDevices.collectAsState()
    val isScanning by viewModel.isScanning.collectAsState()
    Column(Modifier.fillMaxSize().background(Colors.calleliaBlack).padding(24.dp)) {
        MediumText(textResId = Res.string.devices, fontSize = 24)
        Spacer(Modifier.height(16.dp))
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The spinner needs both conditions. Once any device is known, the grid is shown even
            // while scanning goes on.
            if (devices.isEmpty() && isScanning) {
                CircularProgressIndicator(color = Colors.calleliaRed)
            } else if (devices.isEmpty()) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    MediumText(textResId = Res.string.no_devices_found_title, fontSize = 20)
                    RegularText(textResId = Res.string.no_devices_found_hint, fontSize = 14, color = Color.LightGray)
                }
            } else {
                // Adaptive fits as many columns of at least 220dp as the width allows, counting
                // the 16dp gaps. For example, 700dp gives (700+16)/(220+16) ≈ 3.03, so 3 columns.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(220.dp),
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // No key is given, so items are tracked by position, and each click sends the
                    // index captured when the card was composed.
                    itemsIndexed(devices) { index, device ->
                        DeviceCard(device) { viewModel.onDeviceClicked(index) }
                    }
                }
            }
        }
    }
}

@Composable
private fun DeviceCard(device: Device, onClick: () -> Unit) {
    // The source is remembered per card so the hover state survives recomposition.
    val interaction = remember { MutableInteractionSource() }
    val hovered by interaction.collectIsHoveredAsState()
    // Clip comes before background to round the fill. Hoverable and clickable come before padding,
    // so the whole card, padding included, reacts to the pointer.
    Column(
        Modifier.clip(RoundedCornerShape(8.dp))
            .background(if (hovered) Colors.cancelDialogButton else Colors.dialog)
            .hoverable(interaction)
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image swaps to the type's hover variant together with the background.
        Image(
            painterResource(if (hovered) device.type.hoveredImage else device.type.image),
            contentDescription = device.type.title,
            modifier = Modifier.size(120.dp)
        )
        // Long names are cut to one line so all cards keep the same layout.
        MediumText(text = device.name, fontSize = 16, maxLines = 1)
        LightText(text = device.type.title, fontSize = 14, color = Color.LightGray)
        if (!device.isOnline) {
            RegularText(textResId = Res.string.disconnected, fontSize = 12, color = Color.Gray)
        }
        // The incident badge shows the bare count as literal text with no label resource.
        if (device.incidentsForReview > 0) {
            Badge(Res.drawable.ic_incident, null, device.incidentsForReview.toString())
        }
        // A firmware badge is shown when either the DSP or the BLE firmware is not the latest.
        if (!device.isLatestDSP || !device.isLatestBLE) {
            Badge(Res.drawable.ic_update_app, Res.string.firmware_update, null)
        }
        if (device.fileSystem.isLockedFilesWarning()) {
            Badge(Res.drawable.ic_warning, Res.string.locked_warning, null)
        }
    }
}

/**
 * This is a yellow icon-and-text row centered in the card. Callers pass either a string resource
 * or a literal text and leave the other null.
 */
@Composable
private fun Badge(icon: DrawableResource, textResId: StringResource?, text: String?) {
    Row(Modifier.fillMaxWidth().padding(top = 4.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(icon), null, Modifier.size(16.dp), tint = Colors.yellow)
        Spacer(Modifier.width(4.dp))
        RegularText(textResId = textResId, text = text, fontSize = 12, color = Colors.yellow)
    }
}

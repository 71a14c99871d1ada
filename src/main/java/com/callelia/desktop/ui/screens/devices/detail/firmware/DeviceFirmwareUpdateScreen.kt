/*
 * Shows a modal firmware update panel over a dimmed backdrop, with its content chosen by the state
 * of the view model's update progress. Each state has its own texts, progress indicator and
 * buttons. The buttons call back into the view model (startUpdate, cancelUpdate, onBackClicked,
 * finishButtonClick), and the panel changes only when the view model publishes a new progress. The
 * screen itself only reads state. The mode picks the title and decides whether the instructions
 * step waits on a spinner or offers an OK button. Buttons lays out the optional dismiss and
 * confirm actions for every step.
 */
package com.callelia.desktop.ui.screens.devices.detail.firmware

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ble_update_title
import com.callelia.desktop.generated.resources.cancel
import com.callelia.desktop.generated.resources.close
import com.callelia.desktop.generated.resources.downloading_fw
import com.callelia.desktop.generated.resources.dsp_dot
import com.callelia.desktop.generated.resources.firmware_update
import com.callelia.desktop.generated.resources.firmware_update_hint_1
import com.callelia.desktop.generated.resources.firmware_update_hint_2
import com.callelia.desktop.generated.resources.firmware_update_success_msg
import com.callelia.desktop.generated.resources.ok
import com.callelia.desktop.generated.resources.please_wait
import com.callelia.desktop.generated.resources.release_notes
import com.callelia.desktop.generated.resources.size_dot
import com.callelia.desktop.generated.resources.skip
import com.callelia.desktop.generated.resources.start_update
import com.callelia.desktop.generated.resources.update_download_failed
import com.callelia.desktop.generated.resources.update_failure
import com.callelia.desktop.generated.resources.update_in_progress
import com.callelia.desktop.generated.resources.update_in_progress_message
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.app_update.UpdateStatus
import org.jetbrains.compose.resources.StringResource

/**
 * The firmware update steps of one camera: the offer, download, unpacking, the instructions to
 * unplug and re-plug it, and the end; in BLE mode only the BLE instructions.
 */
@Composable
fun DeviceFirmwareUpdateScreen(viewModel: DeviceFirmwareViewModel) {
    // collectAsState recomposes the panel on every new progress value, so each state change in the
    // view model redraws it.
    val progress by viewModel.deviceUpdateProgress.collectAsState()
    // This can be null. Every use goes through safe calls, so a missing target shows a blank
    // version and leaves out the size and release note rows.
    val firmware = viewModel.device.firmwareVersion
    // Black at 70% alpha fills the whole window to dim what lies beneath, and the Box centers the
    // panel on it.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        // Clip comes before background so the dialog color gets rounded corners, and padding comes
        // after it so the padded margin is colored too.
        Column(
            Modifier.width(520.dp).clip(RoundedCornerShape(8.dp)).background(Colors.dialog).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The title is the only row shared by every state.
            MediumText(textResId = if (viewModel.mode == FirmwareUpdateMode.BLE_INFO) Res.string.ble_update_title else Res.string.firmware_update, fontSize = 20)
            when (progress.state) {
                DeviceUpdateState.NONE -> {
                    // Shows the installed version next to the target, for example "1.2 → 1.3". The
                    // left side comes from the device info and the right from the offered
                    // firmware.
                    RegularText(text = "${viewModel.device.info.dspFwVer} → ${firmware?.dspFwVer.orEmpty()}", fontSize = 16)
                    Row {
                        RegularText(textResId = Res.string.dsp_dot, fontSize = 14, color = Color.LightGray)
                        RegularText(text = " ${firmware?.dspFwVer.orEmpty()}", fontSize = 14)
                        // The size label and value appear only when dspFileSize is known, and the
                        // value is printed as given after the label.
                        firmware?.dspFileSize?.let {
                            RegularText(textResId = Res.string.size_dot, fontSize = 14, color = Color.LightGray, modifier = Modifier.padding(start = 16.dp))
                            RegularText(text = " $it", fontSize = 14)
                        }
                    }
                    // The whole section is skipped when notes are null. An empty list still shows
                    // the heading with no lines below it.
                    firmware?.releaseNotes?.let { notes ->
                        MediumText(textResId = Res.string.release_notes, fontSize = 14)
                        notes.forEach { RegularText(text = it, fontSize = 12) }
                    }
                    RegularText(textResId = Res.string.firmware_update_hint_1, fontSize = 12, color = Color.LightGray)
                    RegularText(textResId = Res.string.firmware_update_hint_2, fontSize = 12, color = Color.LightGray)
                    // Start is the filled confirm button on the right, and Skip is the text button
                    // that leaves through onBackClicked.
                    Buttons(Res.string.start_update to viewModel::startUpdate, Res.string.skip to viewModel::onBackClicked)
                }
                // DOWNLOAD covers both a running download and a failed one, told apart by
                // download.error.
                DeviceUpdateState.DOWNLOAD -> {
                    val download = progress.downloadState
                    // A failed download offers only Close, which goes back. There is no retry from
                    // this panel.
                    if (download.error != null) {
                        RegularText(textResId = Res.string.update_download_failed, fontSize = 14, color = Colors.yellow)
                        RegularText(text = download.error, fontSize = 12)
                        Buttons(Res.string.close to viewModel::onBackClicked, null)
                    } else {
                        RegularText(textResId = Res.string.downloading_fw, fontSize = 14)
                        // Download progress is a percentage, scaled to the 0..1 fraction the
                        // indicator takes. For example, 45 becomes 0.45.
                        LinearProgressIndicator(download.progress / 100f, Modifier.fillMaxWidth(), color = Colors.calleliaRed)
                        Buttons(null, Res.string.cancel to viewModel::cancelUpdate)
                    }
                }
                DeviceUpdateState.UNZIP -> {
                    RegularText(textResId = Res.string.please_wait, fontSize = 14)
                    // This is the indeterminate indicator, since unpacking reports no progress
                    // value.
                    LinearProgressIndicator(Modifier.fillMaxWidth(), color = Colors.calleliaRed)
                    Buttons(null, Res.string.cancel to viewModel::cancelUpdate)
                }
                DeviceUpdateState.SHOW_INSTRUCTIONS -> {
                    // The instruction text is an optional string resource chosen by the view
                    // model, and nothing is shown when it is null.
                    progress.message?.let { RegularText(textResId = it, fontSize = 14) }
                    // In BLE_INFO mode the user ends the step with OK. Otherwise there is no
                    // button, so the panel leaves this state only when the view model moves
                    // progress on.
                    if (viewModel.mode == FirmwareUpdateMode.BLE_INFO) {
                        Buttons(Res.string.ok to viewModel::finishButtonClick, null)
                    } else {
                        // Modifier.align here comes from the Column scope and centers the spinner
                        // horizontally.
                        CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally), color = Colors.calleliaRed)
                    }
                }
                // No buttons are shown, so the update cannot be cancelled or left from this screen
                // while it runs.
                DeviceUpdateState.UPDATE_IN_PROGRESS -> {
                    MediumText(textResId = Res.string.update_in_progress, fontSize = 16)
                    RegularText(textResId = Res.string.update_in_progress_message, fontSize = 14)
                    CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally), color = Colors.calleliaRed)
                }
                DeviceUpdateState.UPDATE_FINISHED -> {
                    RegularText(textResId = Res.string.firmware_update_success_msg, fontSize = 14)
                    // Finishing goes through finishButtonClick, whereas Skip and the
                    // download-failure Close use onBackClicked.
                    Buttons(Res.string.ok to viewModel::finishButtonClick, null)
                }
                DeviceUpdateState.ERROR -> {
                    // The detail line below appears only when status is an UpdateStatus.Error. Any
                    // other status leaves just this heading.
                    MediumText(textResId = Res.string.update_failure, fontSize = 16, color = Colors.yellow)
                    (progress.status as? UpdateStatus.Error)?.let { RegularText(text = it.message, fontSize = 12) }
                    // Close after a failed update calls finishButtonClick, not onBackClicked as
                    // the download failure does.
                    Buttons(Res.string.close to viewModel::finishButtonClick, null)
                }
            }
        }
    }
}

/**
 * Each argument pairs a label with its callback, and null leaves that button out. Dismiss is
 * placed before confirm in an end-aligned row, so confirm is always rightmost. Two nulls give an
 * empty row.
 */
@Composable
private fun Buttons(confirm: Pair<StringResource, () -> Unit>?, dismiss: Pair<StringResource, () -> Unit>?) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        // The Pair is destructured into the label and the click handler.
        dismiss?.let { (text, onClick) ->
            TextButton(onClick = onClick) { MediumText(textResId = text, fontSize = 14) }
        }
        confirm?.let { (text, onClick) ->
            Button(onClick = onClick, colors = ButtonDefaults.buttonColors(backgroundColor = Colors.calleliaRed)) {
                MediumText(textResId = text, fontSize = 14)
            }
        }
    }
}

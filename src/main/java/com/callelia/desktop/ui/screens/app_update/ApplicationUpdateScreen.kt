/*
 * Draws a modal update dialog whose body is chosen from four view-model flows. A non-null install
 * status always takes priority. While the status is null, the startUpdate flag and any download
 * error choose between release notes, a download failure and live download progress. Each body
 * ends with a row from Buttons, which fills its left and right slots only when given a string
 * resource. The help section sits below every state and is toggled by local remembered state, not
 * by the view model.
 */
package com.callelia.desktop.ui.screens.app_update

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.app_update_apply
import com.callelia.desktop.generated.resources.app_update_failed
import com.callelia.desktop.generated.resources.app_update_help_1
import com.callelia.desktop.generated.resources.app_update_help_2
import com.callelia.desktop.generated.resources.app_update_help_3
import com.callelia.desktop.generated.resources.app_update_help_4
import com.callelia.desktop.generated.resources.app_update_in_progress
import com.callelia.desktop.generated.resources.app_update_success
import com.callelia.desktop.generated.resources.cancel
import com.callelia.desktop.generated.resources.close
import com.callelia.desktop.generated.resources.failed_relaunch_message
import com.callelia.desktop.generated.resources.need_help
import com.callelia.desktop.generated.resources.new_version_title
import com.callelia.desktop.generated.resources.skip
import com.callelia.desktop.generated.resources.start_update
import com.callelia.desktop.generated.resources.update_download_failed
import com.callelia.desktop.generated.resources.what_in_new_version
import com.callelia.desktop.ui.controls.LightText
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.utils.FileUtils
import org.jetbrains.compose.resources.StringResource

/**
 * The update found (version and release notes); once started, the installer's download progress
 * with a cancel button, then the install's result.
 */
@Composable
fun ApplicationUpdateScreen(viewModel: ApplicationUpdateViewModel) {
    // Becomes true once the user presses start. While no install status exists, it separates the
    // release-notes view from the download views.
    val startUpdate by viewModel.startUpdate.collectAsState()
    // Holds progress, byte counts, remaining seconds and any error of the download. These values
    // are read only in the null-status branch.
    val downloadState by viewModel.downloadState.collectAsState()
    // Null until installing begins, then InProgress, Success or Error. Any non-null value hides
    // all download views.
    val updateState by viewModel.updateState.collectAsState()
    // Matters only on Success. A non-null value replaces the apply button with a close-the-app
    // path.
    val relaunchError by viewModel.relaunchError.collectAsState()
    // Help visibility lives only in this composition. It survives recompositions but resets if the
    // dialog leaves the screen.
    var showHelp by remember { mutableStateOf(false) }

    // The screens under it take no clicks
    Box(Modifier.fillMaxSize().background(Colors.calleliaBlack.copy(alpha = 0.9f)).pointerInput(Unit) {}, contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(520.dp).background(Colors.dialog).padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            MediumText(textResId = Res.string.new_version_title, fontSize = 22)
            // versionInfo is read as a plain property, not collected as a flow.
            MediumText(text = viewModel.versionInfo.version, fontSize = 18, color = Colors.calleliaRed)
            // Binding the status to state lets the Error branch smart-cast it and read its
            // message.
            when (val state = updateState) {
                null -> if (!startUpdate) {
                    RegularText(textResId = Res.string.what_in_new_version, fontSize = 14)
                    LightText(text = viewModel.versionInfo.releaseNotes, fontSize = 14, textAlign = TextAlign.Start)
                    Buttons(Res.string.skip, viewModel::onBackClicked, Res.string.start_update, viewModel::startUpdate)
                } else if (downloadState.error != null) {
                    // A download error outranks progress. Once error is set, the bar and cancel
                    // button give way to the message and a close button.
                    RegularText(textResId = Res.string.update_download_failed, fontSize = 14)
                    LightText(text = downloadState.error, fontSize = 12)
                    Buttons(null, {}, Res.string.close, viewModel::onBackClicked)
                } else {
                    // progress is on a 0 to 100 scale, so a value of 45 fills the bar to 0.45.
                    LinearProgressIndicator(downloadState.progress / 100f, Modifier.fillMaxWidth(), color = Colors.calleliaRed)
                    // The plus joins the size text with an optional time. An estimatedTime of 30
                    // appends two spaces and "(30 s)", while 0 or less appends nothing.
                    RegularText(
                        text = "${FileUtils.formatFileSize(downloadState.downloadedBytes)} / ${FileUtils.formatFileSize(downloadState.totalBytes)}" +
                            if (downloadState.estimatedTime > 0) "  (${downloadState.estimatedTime} s)" else "",
                        fontSize = 14
                    )
                    // Only the secondary slot is filled, so cancel is the sole button during the
                    // download.
                    Buttons(Res.string.cancel, viewModel::cancelUpdate, null, {})
                }
                // During the install the dialog shows only a spinner and text. No button is
                // offered, so the user cannot leave from here.
                UpdateStatus.InProgress -> Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    CircularProgressIndicator(color = Colors.calleliaRed)
                    RegularText(textResId = Res.string.app_update_in_progress, fontSize = 14)
                }
                UpdateStatus.Success -> {
                    RegularText(textResId = Res.string.app_update_success, fontSize = 14)
                    // Buttons returns Unit, which is not null, so the elvis fallback runs only
                    // when relaunchError is null.
                    relaunchError?.let {
                        RegularText(textResId = Res.string.failed_relaunch_message, fontSize = 14)
                        LightText(text = it, fontSize = 12)
                        // After a failed relaunch, the only button offered closes the app.
                        Buttons(null, {}, Res.string.close, viewModel::closeApp)
                    } ?: Buttons(null, {}, Res.string.app_update_apply, viewModel::finishButtonClick)
                }
                is UpdateStatus.Error -> {
                    RegularText(textResId = Res.string.app_update_failed, fontSize = 14)
                    LightText(text = state.message, fontSize = 12)
                    // The error path uses finishButtonClick, the same call as the apply button on
                    // success.
                    Buttons(null, {}, Res.string.close, viewModel::finishButtonClick)
                }
            }
            // needShowHelpButton is a plain property. It is read on each composition rather than
            // collected.
            if (viewModel.needShowHelpButton) {
                // Each press flips the help text between shown and hidden.
                TextButton({ showHelp = !showHelp }) { RegularText(textResId = Res.string.need_help, fontSize = 14, color = Colors.yellow) }
                if (showHelp) {
                    // The four help strings always appear in this fixed order, left-aligned.
                    listOf(Res.string.app_update_help_1, Res.string.app_update_help_2, Res.string.app_update_help_3, Res.string.app_update_help_4)
                        .forEach { LightText(textResId = it, fontSize = 13, textAlign = TextAlign.Start) }
                }
            }
        }
    }
}

// A text button on the left (when given) and a red button on the right (when given).
@Composable
private fun Buttons(secondary: StringResource?, onSecondary: () -> Unit, primary: StringResource?, onPrimary: () -> Unit) {
    // spacedBy with Alignment.End packs the buttons against the right edge 16dp apart, so a single
    // button also sits on the right.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End)) {
        // A null resource skips its button entirely, so the callback passed with it is never
        // attached.
        secondary?.let { TextButton(onSecondary) { RegularText(textResId = it, fontSize = 14, color = Color.White) } }
        primary?.let {
            Button(onPrimary, colors = ButtonDefaults.buttonColors(backgroundColor = Colors.calleliaRed)) {
                MediumText(textResId = it, fontSize = 14)
            }
        }
    }
}

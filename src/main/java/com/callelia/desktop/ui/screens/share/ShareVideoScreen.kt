/*
 * Shows the share form for the option the view model holds (YouTube or UpRide), then the upload
 * status, one action button and any open dialogs. Every value comes from the view model's state
 * flows and fields, and each user action goes back to its methods. `busy` is true while the upload
 * is preparing or in progress. During that time both forms and the button are disabled, so the
 * fields cannot change mid-upload. The button always calls `onUpload`, and only its label changes
 * with the state.
 */
package com.callelia.desktop.ui.screens.share

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.*
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.up_ride.UpRideIncidentType
import com.callelia.desktop.models.youtube.YouTubePrivacy
import com.callelia.desktop.ui.controls.ClickableIcon
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.utils.extensions.isValidEmail
import java.time.LocalDate
import java.time.LocalTime
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The share form for YouTube or UpRide, the upload's progress and result, and its dialogs.
 */
@Composable
fun ShareVideoScreen(viewModel: ShareVideoViewModel) {
    // Collected as Compose state, so every new upload state recomposes the screen, including the
    // label, the status block and the form's enabled flag.
    val state by viewModel.state.collectAsState()
    val canUpload by viewModel.canUploadVideo.collectAsState()
    // Only Preparing and InProgress count as busy. Failed, FileTooLarge and Success enable the
    // form again.
    val busy = state is ShareVideoState.Preparing || state is ShareVideoState.InProgress

    Column(
        Modifier.fillMaxSize().background(Colors.calleliaBlack).padding(24.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ClickableIcon(Res.drawable.ic_back, 24, Color.White, Colors.calleliaRed) { viewModel.onBackClicked() }
            Spacer(Modifier.width(12.dp))
            MediumText(
                textResId = if (viewModel.option == ShareOption.YOUTUBE) Res.string.share_video else Res.string.register_your_incident,
                fontSize = 20
            )
        }
        RegularText(text = viewModel.video.name, fontSize = 14, color = Color.LightGray)

        // Exactly one form is shown, and each form reads and writes the shared title and
        // description fields of the view model.
        when (viewModel.option) {
            ShareOption.YOUTUBE -> YouTubeForm(viewModel, enabled = !busy)
            ShareOption.UP_RIDE -> UpRideForm(viewModel, enabled = !busy)
        }

        UploadStatus(viewModel, state)

        // Enabled only when the view model's `canUploadVideo` flow is true and nothing is running.
        // The click calls `onUpload` whatever the label says.
        Button(
            onClick = { viewModel.onUpload() },
            enabled = canUpload && !busy,
            colors = ButtonDefaults.buttonColors(backgroundColor = Colors.calleliaRed, contentColor = Color.White)
        ) {
            // The branch order matters. FileTooLarge is tested first, then a YouTube Success, then
            // any other Success (UpRide shows Close). Initial and Failed fall through to the
            // upload label.
            val label = when {
                state is ShareVideoState.FileTooLarge -> Res.string.edit_video
                state is ShareVideoState.Success && viewModel.option == ShareOption.YOUTUBE -> Res.string.open_in_yt
                state is ShareVideoState.Success -> Res.string.close
                else -> Res.string.upload_video
            }
            MediumText(textResId = label, fontSize = 14)
        }
    }

    // Called outside the scrolling column, so each dialog depends only on its own view model flag
    // and not on the layout.
    ShareDialogs(viewModel)
}

@Composable
private fun YouTubeForm(viewModel: ShareVideoViewModel, enabled: Boolean) {
    // Sign-in runs when the upload starts; this shows whom the upload goes to, or the wait for the browser.
    val awaitingAuth by AuthManager.awaitingAuth.collectAsState()
    val state by viewModel.state.collectAsState()
    // `remember` keyed on the auth wait and the upload state re-reads the profile when sign-in
    // starts or ends or the upload state changes, not on every recomposition.
    val profile = remember(awaitingAuth, state) { AuthManager.getYoutubeProfile() }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(Res.drawable.ic_youtube), null, Modifier.size(24.dp), tint = Color.Unspecified)
        Spacer(Modifier.width(8.dp))
        // The browser wait is checked first, so its message and the Cancel button replace the
        // signed-in email while sign-in is pending.
        when {
            awaitingAuth != null -> {
                RegularText(textResId = Res.string.authorization_waiting_browser, fontSize = 14)
                TextButton(onClick = { AuthManager.cancelAuth() }) { RegularText(textResId = Res.string.cancel, fontSize = 14) }
            }
            // The resource text is trimmed before the colon is added, so padding in the string
            // does not end up before the colon.
            profile != null -> RegularText(text = "${stringResource(Res.string.logged_in).trim()}: ${profile.email}", fontSize = 14)
            else -> RegularText(textResId = Res.string.login, fontSize = 14)
        }
    }
    // The error shows only while the title is empty. Input is cut to `maxTitleLength`: with a
    // limit of 100, a pasted 120-character title keeps its first 100 characters.
    FormField(Res.string.share_video_title, viewModel.title, enabled, Res.string.share_video_title_empty_error.takeIf { viewModel.title.isEmpty() }) {
        viewModel.updateTitle(it.take(viewModel.maxTitleLength))
    }
    // The description has no error state. It is cut to `maxDescriptionLength` and written straight
    // to the field instead of through an update method.
    FormField(Res.string.share_video_description, viewModel.description, enabled, singleLine = false) {
        viewModel.description = it.take(viewModel.maxDescriptionLength)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // One radio button per YouTubePrivacy entry, in declaration order. A click writes the
        // choice directly to the view model.
        YouTubePrivacy.entries.forEach { privacy ->
            RadioButton(selected = viewModel.youTubePrivacy == privacy, onClick = { viewModel.youTubePrivacy = privacy }, enabled = enabled)
            RegularText(text = privacy.title, fontSize = 14)
            Spacer(Modifier.width(12.dp))
        }
    }
}

@Composable
private fun UpRideForm(viewModel: ShareVideoViewModel, enabled: Boolean) {
    val address by viewModel.incidentAddress.collectAsState()
    val termsChecked by viewModel.termsChecked.collectAsState()
    RegularText(textResId = Res.string.upride_tip, fontSize = 14, textAlign = TextAlign.Start)
    // An empty email gets the empty-field message before the format check runs, so only one
    // message shows. A null result means no error.
    val emailError = when {
        viewModel.email.isEmpty() -> Res.string.share_video_email_empty_error
        !viewModel.email.isValidEmail() -> Res.string.invalid_email
        else -> null
    }
    // Unlike the title, the email is passed to `updateEmail` without any length cut.
    FormField(Res.string.email, viewModel.email, enabled, emailError) { viewModel.updateEmail(it) }
    FormField(Res.string.incident_title, viewModel.title, enabled, Res.string.share_video_title_empty_error.takeIf { viewModel.title.isEmpty() }) {
        viewModel.updateTitle(it.take(viewModel.maxTitleLength))
    }
    FormField(Res.string.incident_description, viewModel.description, enabled, singleLine = false) {
        viewModel.description = it.take(viewModel.maxDescriptionLength)
    }

    // The whole row opens the incident picker, and only while the form is enabled.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable(enabled) { viewModel.showIncidentPicker() }) {
        RegularText(textResId = Res.string.incident_type, fontSize = 14)
        Spacer(Modifier.width(12.dp))
        val incident = viewModel.upRideIncident
        // With no incident chosen, the row shows a red required-field hint instead of an icon and
        // title.
        if (incident == null) {
            RegularText(textResId = Res.string.incident_type_required, fontSize = 14, color = Colors.calleliaRed)
        } else {
            Icon(painterResource(incident.icon()), null, Modifier.size(20.dp), tint = Color.Unspecified)
            RegularText(text = incident.title, fontSize = 14)
        }
    }

    // Date and time are typed (2024-05-01, 08:30); the incident date changes when the text parses.
    val date = viewModel.upRideIncidentDate
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        var dateText by remember { mutableStateOf(date.toLocalDate().toString()) }
        FormField(Res.string.incident_date, dateText, enabled, modifier = Modifier.width(200.dp)) { text ->
            dateText = text
            // A parsed date replaces only the date part and keeps the time. Partial input such as
            // "2024-05-0" fails to parse, so the typed text stays but the incident date is
            // unchanged.
            runCatching { LocalDate.parse(text) }.onSuccess { viewModel.upRideIncidentDate = viewModel.upRideIncidentDate.with(it) }
        }
        // Nanoseconds are dropped before formatting. LocalTime then prints "08:30" when the
        // seconds are zero and "08:30:15" otherwise.
        var timeText by remember { mutableStateOf(date.toLocalTime().withNano(0).toString()) }
        FormField(Res.string.incident_time, timeText, enabled, modifier = Modifier.width(160.dp)) { text ->
            timeText = text
            // A parsed time replaces only the time of day and keeps the date already set.
            runCatching { LocalTime.parse(text) }.onSuccess { viewModel.upRideIncidentDate = viewModel.upRideIncidentDate.with(it) }
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        RegularText(textResId = Res.string.incident_location, fontSize = 14)
        Spacer(Modifier.width(12.dp))
        // An empty address shows a red required-field hint. The map picker button stays next to it
        // either way.
        if (address.isEmpty()) {
            RegularText(textResId = Res.string.incident_location_required, fontSize = 14, color = Colors.calleliaRed)
        } else {
            RegularText(text = address, fontSize = 14)
        }
        TextButton(onClick = { viewModel.showMapPicker() }, enabled = enabled) {
            RegularText(textResId = Res.string.choose_location, fontSize = 14, color = Colors.yellow)
        }
    }

    // Tapping the row toggles the terms in the view model. The checkbox icon follows the
    // `termsChecked` flow, not local state.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable(enabled) { viewModel.toggleTerms() }) {
        Icon(
            painterResource(if (termsChecked) Res.drawable.ic_check_box_on else Res.drawable.ic_check_box_off),
            null, Modifier.size(20.dp), tint = Color.White
        )
        Spacer(Modifier.width(8.dp))
        RegularText(text = "I accept the UpRide terms and conditions", fontSize = 14)
    }
}

@Composable
private fun UploadStatus(viewModel: ShareVideoViewModel, state: ShareVideoState) {
    // One branch per upload state. Initial draws nothing, so the status area is empty before the
    // first upload.
    when (state) {
        ShareVideoState.Initial -> {}
        ShareVideoState.Preparing -> {
            RegularText(textResId = Res.string.share_video_prepare, fontSize = 14)
            LinearProgressIndicator(Modifier.fillMaxWidth(), color = Colors.calleliaRed)
        }
        is ShareVideoState.InProgress -> {
            RegularText(textResId = Res.string.share_video_in_progress, fontSize = 14)
            // `progress` is a percentage and is divided by 100 for the indicator: 42 becomes 0.42.
            LinearProgressIndicator(state.progress / 100f, Modifier.fillMaxWidth(), color = Colors.calleliaRed)
            RegularText(text = "${state.progress}% (${state.uploadedBytes} / ${state.totalBytes} bytes)", fontSize = 14)
        }
        is ShareVideoState.Success -> if (viewModel.option == ShareOption.YOUTUBE) {
            RegularText(textResId = Res.string.share_video_success, fontSize = 14)
            RegularText(text = state.videoLink, fontSize = 14, color = Colors.yellow)
        } else {
            MediumText(textResId = Res.string.up_ride_submission_success_title, fontSize = 16)
            RegularText(textResId = Res.string.up_ride_submission_success_message, fontSize = 14)
        }
        is ShareVideoState.Failed -> {
            MediumText(textResId = Res.string.share_video_failed, fontSize = 16, color = Colors.calleliaRed)
            // A null error shows an empty line under the failure title.
            RegularText(text = state.error.orEmpty(), fontSize = 14, textAlign = TextAlign.Start)
        }
        ShareVideoState.FileTooLarge -> {
            MediumText(textResId = Res.string.file_too_large_title, fontSize = 16, color = Colors.calleliaRed)
            RegularText(textResId = Res.string.file_too_large_message, fontSize = 14)
        }
    }
}

@Composable
private fun ShareDialogs(viewModel: ShareVideoViewModel) {
    // Three independent flags, each showing its own dialog while true.
    val askCancel by viewModel.askCancelUpload.collectAsState()
    val sessionExpired by viewModel.sessionExpiredAlert.collectAsState()
    val pickIncident by viewModel.displayIncidentPicker.collectAsState()

    if (askCancel) {
        ConfirmAlert(Res.string.cancel_upload_title, Res.string.cancel_upload_msg, viewModel::confirmCancelUpload, viewModel::dismissCancelUpload)
    }
    if (sessionExpired) {
        ConfirmAlert(Res.string.session_expired_title, Res.string.session_expired_msg, viewModel::onConfirmRestoreSession, viewModel::onCancelRestoreSession)
    }
    // The picker lists every UpRideIncidentType. A click sets the incident, then calls
    // `updateIncidentType`, then closes the dialog.
    if (pickIncident) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissIncidentPicker() },
            backgroundColor = Colors.dialog,
            title = { MediumText(textResId = Res.string.incident_type, fontSize = 18) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    UpRideIncidentType.entries.forEach { type ->
                        Row(Modifier.fillMaxWidth().clickable {
                            viewModel.upRideIncident = type
                            viewModel.updateIncidentType()
                            viewModel.dismissIncidentPicker()
                        }) {
                            Icon(painterResource(type.icon()), null, Modifier.size(24.dp), tint = Color.Unspecified)
                            Spacer(Modifier.width(8.dp))
                            Column {
                                MediumText(text = type.title, fontSize = 14, textAlign = TextAlign.Start)
                                RegularText(text = type.description(), fontSize = 12, color = Color.LightGray, textAlign = TextAlign.Start)
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissIncidentPicker() }) { RegularText(textResId = Res.string.close, fontSize = 14) }
            }
        )
    }
}

/**
 * A two-button alert. OK calls `onConfirm`, while Cancel and a dismiss from outside both call
 * `onDismiss`.
 */
@Composable
private fun ConfirmAlert(title: StringResource, message: StringResource, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        backgroundColor = Colors.dialog,
        title = { MediumText(textResId = title, fontSize = 18) },
        text = { RegularText(textResId = message, fontSize = 14) },
        confirmButton = { TextButton(onClick = onConfirm) { RegularText(textResId = Res.string.ok, fontSize = 14) } },
        dismissButton = { TextButton(onClick = onDismiss) { RegularText(textResId = Res.string.cancel, fontSize = 14, color = Color.LightGray) } }
    )
}

/**
 * A labelled outlined text field with an optional error. A non-null error marks the field red and
 * shows the message below it. `modifier` sizes the outer column, and the field fills that width.
 */
@Composable
private fun FormField(
    label: StringResource,
    value: String,
    enabled: Boolean,
    error: StringResource? = null,
    singleLine: Boolean = true,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onValueChange: (String) -> Unit
) {
    Column(modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            singleLine = singleLine,
            isError = error != null,
            label = { RegularText(textResId = label, fontSize = 12) },
            colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color.White, focusedBorderColor = Colors.yellow),
            modifier = Modifier.fillMaxWidth()
        )
        // No error text is drawn when `error` is null, so the field takes no extra height.
        error?.let { RegularText(textResId = it, fontSize = 12, color = Colors.calleliaRed) }
    }
}

/*
 * Builds the device detail screen from DeviceViewModel. Flows for name, online state, options,
 * links and triggers are collected at the top and passed down. The left column lists the options
 * that apply, and the right pane shows the selected option's page. Settings pages read their lists
 * from DeviceSettingsViewModel and report changes through onSettingChanged, onLightChanged and
 * onDropDownChanged. refreshTrigger and incompatibleCheckTrigger make those lists be read again.
 * Dialogs and toasts are driven by view model flags and composed last, over the rest, in
 * DeviceDialogs.
 */
package com.callelia.desktop.ui.screens.devices.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ble_dot
import com.callelia.desktop.generated.resources.ble_update_title
import com.callelia.desktop.generated.resources.cancel
import com.callelia.desktop.generated.resources.close
import com.callelia.desktop.generated.resources.device_disconnected
import com.callelia.desktop.generated.resources.device_offline_hint
import com.callelia.desktop.generated.resources.device_reset_message
import com.callelia.desktop.generated.resources.device_settings_saved
import com.callelia.desktop.generated.resources.dsp_dot
import com.callelia.desktop.generated.resources.edit_device_name_hint
import com.callelia.desktop.generated.resources.file_system_dot
import com.callelia.desktop.generated.resources.firmware_update
import com.callelia.desktop.generated.resources.ic_back
import com.callelia.desktop.generated.resources.ic_pencil
import com.callelia.desktop.generated.resources.ic_trash
import com.callelia.desktop.generated.resources.ic_warning
import com.callelia.desktop.generated.resources.locked_files_hint
import com.callelia.desktop.generated.resources.locked_files_percentage
import com.callelia.desktop.generated.resources.locked_warning
import com.callelia.desktop.generated.resources.locked_warning_hint
import com.callelia.desktop.generated.resources.mounted_storage
import com.callelia.desktop.generated.resources.need_help
import com.callelia.desktop.generated.resources.no
import com.callelia.desktop.generated.resources.ok
import com.callelia.desktop.generated.resources.release_notes
import com.callelia.desktop.generated.resources.remove_device_message
import com.callelia.desktop.generated.resources.remove_device_title
import com.callelia.desktop.generated.resources.rename_failed
import com.callelia.desktop.generated.resources.reset
import com.callelia.desktop.generated.resources.serial_number
import com.callelia.desktop.generated.resources.up_to_date
import com.callelia.desktop.generated.resources.yes
import com.callelia.desktop.ui.controls.ClickableIcon
import com.callelia.desktop.ui.controls.LightText
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel.DeviceSettingsOption
import com.callelia.desktop.ui.screens.devices.detail.settings.DeviceSettingsViewModel
import com.callelia.desktop.ui.screens.devices.detail.settings.DeviceUILightControlType
import com.callelia.desktop.ui.screens.devices.detail.settings.DeviceUISetting
import com.callelia.desktop.ui.screens.devices.detail.settings.DeviceUISettingControlType
import com.callelia.desktop.ui.screens.footage.FootageScreen
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.extensions.openLink
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource

/**
 * One camera: its name (editable), the options down the side (footage, about, the settings its
 * capabilities hold, reset), help links and "forget", and the chosen option's page.
 */
@Composable
fun DeviceScreen(viewModel: DeviceViewModel) {
    val deviceName by viewModel.deviceName.collectAsState()
    val deviceType by viewModel.deviceType.collectAsState()
    val isOnline by viewModel.isOnlineDevice.collectAsState()
    val options by viewModel.deviceOptions.collectAsState()
    val selected by viewModel.selectedDeviceOption.collectAsState()
    val links by viewModel.links.collectAsState()
    // Neither trigger's value is shown on screen. They serve as remember keys, so each change
    // makes the settings lists be read again.
    val refreshTrigger by viewModel.refreshTrigger.collectAsState()
    val incompatibleCheckTrigger by viewModel.settingsViewModel.incompatibleCheckTrigger.collectAsState()
    // settings is a plain reference, not a collected flow, so its getters run again only when
    // something above recomposes.
    val settings = viewModel.settingsViewModel

    Column(Modifier.fillMaxSize().background(Colors.calleliaBlack)) {
        // DeviceTitle receives the values collected here instead of collecting them itself; only
        // the editing flag is collected inside it.
        DeviceTitle(viewModel, deviceName, deviceType, isOnline)
        Row(Modifier.fillMaxSize()) {
            // The side column is a fixed 240 dp wide and scrolls on its own when the options and
            // links overflow.
            Column(Modifier.width(240.dp).fillMaxHeight().background(Colors.dialog).verticalScroll(rememberScrollState()).padding(8.dp)) {
                // ABOUT is always listed, and every other option needs the device online. Settings
                // options also need at least one entry, so an empty category is hidden. Offline,
                // only ABOUT remains.
                options.filter { option ->
                    when (option) {
                        DeviceSettingsOption.ABOUT -> true
                        DeviceSettingsOption.FOOTAGE, DeviceSettingsOption.RESET -> isOnline
                        DeviceSettingsOption.LIGHT_MODES -> isOnline && settings.getLightModes().isNotEmpty()
                        else -> isOnline && settings.getSettings(option).isNotEmpty()
                    }
                }.forEach { option ->
                    SideRow(option.resource.first, option.resource.second, option == selected) { viewModel.onOptionClicked(option) }
                }
                Spacer(Modifier.height(16.dp))
                // The help header sits above the links, separated from the options by the 16 dp
                // spacer.
                LightText(textResId = Res.string.need_help, fontSize = 12, color = Color.Gray, modifier = Modifier.padding(8.dp))
                // Help links open with openLink and are never highlighted, so selected is always
                // false.
                links.forEach { link ->
                    SideRow(link.resource.first, link.resource.second, false) { openLink(link.url) }
                }
                // The yes/no confirmation for removing the device is driven by showDeleteDialog in
                // DeviceDialogs.
                SideRow(Res.string.remove_device_title, Res.drawable.ic_trash, false, viewModel::onDeleteDevice)
            }
            // The page takes the rest of the row's width.
            Box(Modifier.weight(1f).fillMaxHeight()) {
                // The page is chosen by selected alone, so it can show an option that the side
                // list has hidden, for example after the device goes offline.
                when (selected) {
                    DeviceSettingsOption.FOOTAGE -> FootageScreen(viewModel.footageViewModel)
                    DeviceSettingsOption.ABOUT -> AboutPage(viewModel, isOnline)
                    DeviceSettingsOption.LIGHT_MODES -> LightModesPage(settings, refreshTrigger)
                    // RESET draws no page in this pane.
                    DeviceSettingsOption.RESET -> {}
                    else -> {
                        // The list is cached by option and by both triggers, so getSettings runs
                        // once per change rather than on every recomposition.
                        val list = remember(selected, refreshTrigger, incompatibleCheckTrigger) { settings.getSettings(selected) }
                        SettingsPage(settings, list)
                    }
                }
            }
        }
    }
    // DeviceDialogs is composed after the main Column, so its toasts are drawn over the screen.
    DeviceDialogs(viewModel)
}

/**
 * The title row shows the back button, the name or its editor, the device type, and an offline
 * hint. The rename pencil appears only while the device is online.
 */
@Composable
private fun DeviceTitle(viewModel: DeviceViewModel, deviceName: String, deviceType: String, isOnline: Boolean) {
    val isEditing by viewModel.isDeviceNameEditing.collectAsState()
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        ClickableIcon(iconRes = Res.drawable.ic_back, size = 26, tint = Color.White, onHoverColor = Colors.calleliaRed, onClick = viewModel::onBackClicked)
        Spacer(Modifier.width(16.dp))
        if (isEditing) {
            // The editor's text starts from the current name and is remembered only while editing,
            // so cancelling and editing again starts from the name once more.
            var text by remember { mutableStateOf(deviceName) }
            val focus = remember { FocusRequester() }
            // Focus is requested once when the editor appears, so typing can start without a
            // click.
            LaunchedEffect(Unit) { focus.requestFocus() }
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                singleLine = true,
                placeholder = { RegularText(textResId = Res.string.edit_device_name_hint, fontSize = 14, color = Color.Gray) },
                modifier = Modifier.width(280.dp).focusRequester(focus).onKeyEvent {
                    // Only key-down events act, so one Enter press finishes the edit once and not
                    // again on key-up. All other keys go to the field.
                    if (it.type != KeyEventType.KeyDown) false else when (it.key) {
                        Key.Enter -> { viewModel.onFinishEditDeviceName(text); true }
                        Key.Escape -> { viewModel.onCancelEditDeviceName(); true }
                        else -> false
                    }
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color.White, focusedBorderColor = Colors.calleliaRed)
            )
            // OK and Enter both pass the typed text to onFinishEditDeviceName. The name shown
            // afterwards comes back through deviceName.
            TextButton(onClick = { viewModel.onFinishEditDeviceName(text) }) { MediumText(textResId = Res.string.ok, fontSize = 14, color = Colors.calleliaRed) }
            TextButton(onClick = viewModel::onCancelEditDeviceName) { MediumText(textResId = Res.string.cancel, fontSize = 14) }
        } else {
            MediumText(text = deviceName, fontSize = 24)
            Spacer(Modifier.width(8.dp))
            if (isOnline) {
                ClickableIcon(iconRes = Res.drawable.ic_pencil, size = 26, tint = Color.Gray, onHoverColor = Color.White, onClick = viewModel::onStartEditDeviceName)
            }
        }
        Spacer(Modifier.width(16.dp))
        LightText(text = deviceType, fontSize = 16, color = Color.LightGray)
        if (!isOnline) {
            Spacer(Modifier.width(16.dp))
            RegularText(textResId = Res.string.device_offline_hint, fontSize = 14, color = Colors.yellow)
        }
    }
}

/**
 * One clickable side entry with an icon and a label. The selected entry gets the red background.
 */
@Composable
private fun SideRow(text: StringResource, icon: org.jetbrains.compose.resources.DrawableResource, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(6.dp))
            .background(if (selected) Colors.calleliaRed else Color.Transparent)
            .clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(icon), null, Modifier.size(20.dp), tint = Color.White)
        Spacer(Modifier.width(10.dp))
        MediumText(textResId = text, fontSize = 14, textAlign = TextAlign.Start)
    }
}

/**
 * Shows device facts read directly from viewModel.device rather than from flows, so they update
 * only when this page recomposes.
 */
@Composable
private fun AboutPage(viewModel: DeviceViewModel, isOnline: Boolean) {
    val device = viewModel.device
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        InfoRow(Res.string.serial_number, device.info.serial)
        InfoRow(Res.string.dsp_dot, device.info.dspFwVer)
        InfoRow(Res.string.ble_dot, device.info.bleFwVer)
        InfoRow(Res.string.file_system_dot, device.fileSystem.fileSystem)
        // Storage is shown as free space / total space, both formatted by
        // FileUtils.formatFileSize.
        InfoRow(
            Res.string.mounted_storage,
            "${FileUtils.formatFileSize(device.fileSystem.freeSpace)} / ${FileUtils.formatFileSize(device.fileSystem.totalSpace)}"
        )
        InfoRow(Res.string.locked_files_percentage, device.fileSystem.formatLockedPercentage())
        // The locked-files hint is always shown; the yellow warning below it appears only when
        // isLockedFilesWarning returns true.
        LightText(textResId = Res.string.locked_files_hint, fontSize = 12, color = Color.Gray, textAlign = TextAlign.Start)
        if (device.fileSystem.isLockedFilesWarning()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(Res.drawable.ic_warning), null, Modifier.size(20.dp), tint = Colors.yellow)
                Spacer(Modifier.width(8.dp))
                Column {
                    MediumText(textResId = Res.string.locked_warning, fontSize = 14, color = Colors.yellow, textAlign = TextAlign.Start)
                    RegularText(textResId = Res.string.locked_warning_hint, fontSize = 12, textAlign = TextAlign.Start)
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The device counts as up to date only when both firmwares are latest. Each update button
        // needs the device online and its own firmware out of date.
        if (device.isLatestDSP && device.isLatestBLE) {
            RegularText(textResId = Res.string.up_to_date, fontSize = 14, textAlign = TextAlign.Start)
        }
        if (isOnline && !device.isLatestDSP) {
            RedButton(Res.string.firmware_update, viewModel::showFirmwareUpdateScreen)
        }
        if (isOnline && !device.isLatestBLE) {
            RedButton(Res.string.ble_update_title, viewModel::showBleFirmwareUpdatePrompt)
        }
        // Release notes appear only when an update is pending and the firmware version has notes.
        // Each note is shown as its own line of text.
        device.firmwareVersion?.releaseNotes?.takeIf { !device.isLatestDSP || !device.isLatestBLE }?.let { notes ->
            MediumText(textResId = Res.string.release_notes, fontSize = 14, textAlign = TextAlign.Start)
            notes.forEach { RegularText(text = it, fontSize = 12, textAlign = TextAlign.Start) }
        }
    }
}

/**
 * The label sits in a 200 dp column so that values line up down the page.
 */
@Composable
private fun InfoRow(label: StringResource, value: String) {
    Row {
        RegularText(textResId = label, fontSize = 14, color = Color.LightGray, modifier = Modifier.width(200.dp), textAlign = TextAlign.Start)
        MediumText(text = value, fontSize = 14, textAlign = TextAlign.Start)
    }
}

/**
 * Each light mode is shown as a card with switches, and the tooltip from getLightToolTip appears
 * at the top when present.
 */
@Composable
private fun LightModesPage(settings: DeviceSettingsViewModel, refreshTrigger: Long?) {
    // The page is rebuilt from the config after every change.
    var changes by remember { mutableStateOf(0) }
    // changes and refreshTrigger together key the cached list. A switch bumps changes only after
    // onLightChanged has run, so the new read sees the change.
    val lights = remember(changes, refreshTrigger) { settings.getLightModes() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        settings.getLightToolTip()?.let { RegularText(text = it, fontSize = 12, color = Color.LightGray, textAlign = TextAlign.Start) }
        lights.forEach { light ->
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(6.dp)).background(Colors.dialog).padding(12.dp)) {
                // SINGLE_TOGGLE shows one switch beside the title, using the first value, so its
                // values list must hold at least one entry.
                if (light.controlType == DeviceUILightControlType.SINGLE_TOGGLE) {
                    val toggle = light.values.first()
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        MediumText(text = light.title, fontSize = 14, modifier = Modifier.weight(1f), textAlign = TextAlign.Start)
                        // The toggle is copied with the new value and handed back; the light's
                        // list is not changed in place.
                        RedSwitch(toggle.value) { settings.onLightChanged(toggle.copy(value = it)); changes++ }
                    }
                } else {
                    // Other control types show the title above a row of named switches, one for
                    // each value.
                    MediumText(text = light.title, fontSize = 14, textAlign = TextAlign.Start)
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        light.values.forEach { toggle ->
                            RegularText(text = toggle.name, fontSize = 12)
                            RedSwitch(toggle.value) { settings.onLightChanged(toggle.copy(value = it)); changes++ }
                        }
                    }
                }
                // The light's tooltip is shown under its controls in every case.
                RegularText(text = light.toolTip, fontSize = 12, color = Color.Gray, textAlign = TextAlign.Start)
            }
        }
    }
}

/**
 * One card per setting, showing its title, its short tooltip, and the incompatibility reason in
 * yellow when there is one.
 */
@Composable
private fun SettingsPage(settings: DeviceSettingsViewModel, list: List<DeviceUISetting>) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        list.forEach { setting ->
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(6.dp)).background(Colors.dialog).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    MediumText(text = setting.title, fontSize = 14, textAlign = TextAlign.Start)
                    RegularText(text = setting.shortToolTip, fontSize = 12, color = Color.Gray, textAlign = TextAlign.Start)
                    // incompatible is nullable, and only true counts. Null is treated like false
                    // here and in the switch's enabled state.
                    if (setting.incompatible == true) {
                        RegularText(text = setting.incompatibleReason.orEmpty(), fontSize = 12, color = Colors.yellow, textAlign = TextAlign.Start)
                    }
                }
                // Toggles store "1" for on and "0" for off. Any other stored value shows as off.
                if (setting.controlType == DeviceUISettingControlType.TOGGLE) {
                    RedSwitch(setting.value == "1", enabled = setting.incompatible != true) {
                        settings.onSettingChanged(setting.key, if (it) "1" else "0")
                    }
                } else {
                    // Every control type other than TOGGLE uses the dropdown.
                    SettingDropdown(settings, setting)
                }
            }
        }
    }
}

/**
 * A dropdown for one setting. Its open state is kept in local state and also reported to the view
 * model.
 */
@Composable
private fun SettingDropdown(settings: DeviceSettingsViewModel, setting: DeviceUISetting) {
    // The state is keyed on setting, so a new setting object resets the open state to its
    // isExpand.
    var expanded by remember(setting) { mutableStateOf(setting.isExpand) }
    fun expand(value: Boolean) {
        expanded = value
        // Every open and close is also reported through onDropDownChanged.
        settings.onDropDownChanged(setting, value)
    }
    Box {
        TextButton(onClick = { expand(true) }) {
            // The button shows the name of the option whose optionID, as text, equals the value,
            // so value "2" shows the name of option 2. With no match, the raw value is shown.
            MediumText(text = setting.options.firstOrNull { it.optionID.toString() == setting.value }?.optionName ?: setting.value, fontSize = 14)
        }
        DropdownMenu(expanded, { expand(false) }, Modifier.background(Colors.dialog)) {
            // Incompatible options stay in the list but are disabled and greyed, with their reason
            // beneath. Choosing an option closes the menu before the change is sent.
            setting.options.forEach { option ->
                DropdownMenuItem(
                    enabled = option.incompatible != true,
                    onClick = {
                        expand(false)
                        settings.onSettingChanged(setting.key, option.optionID.toString())
                    }
                ) {
                    Column {
                        MediumText(text = option.optionName, fontSize = 14, color = if (option.incompatible == true) Color.Gray else Color.White, textAlign = TextAlign.Start)
                        if (option.incompatible == true) {
                            RegularText(text = option.incompatibleReason, fontSize = 12, color = Color.Gray, textAlign = TextAlign.Start)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the confirmation and error dialogs and the bottom toasts, each driven by its own view
 * model flag.
 */
@Composable
private fun DeviceDialogs(viewModel: DeviceViewModel) {
    val showDeleteDialog by viewModel.showDeleteDialog.collectAsState()
    val showResetDialog by viewModel.showResetDialog.collectAsState()
    val showInvalidName by viewModel.showInvalidNameErrorMessage.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val toastMessage by viewModel.toastMessage.collectAsState()
    val showDisconnectedToast by viewModel.showDisconnectedToast.collectAsState()
    if (showDeleteDialog) {
        Dialog(Res.string.remove_device_title, Res.string.remove_device_message, null, Res.string.yes to viewModel::onConfirmDeleteDevice, Res.string.no to viewModel::onCancelDeleteDevice)
    }
    if (showResetDialog) {
        Dialog(Res.string.reset, Res.string.device_reset_message, null, Res.string.reset to viewModel::onConfirmResetDevice, Res.string.cancel to viewModel::onCancelResetDevice)
    }
    // One dialog covers both rename failures. The invalid-name flag adds the name hint and
    // errorMessage adds its text, and both can show at once. OK calls onDismissErrorDialog.
    if (showInvalidName || errorMessage != null) {
        Dialog(Res.string.rename_failed, if (showInvalidName) Res.string.edit_device_name_hint else null, errorMessage, Res.string.ok to viewModel::onDismissErrorDialog, null)
    }
    // Toasts stack at the bottom centre of the full screen, with the saved toast above the
    // disconnected one.
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
        if (toastMessage) Toast(Res.string.device_settings_saved, viewModel::closeSuccessToast)
        if (showDisconnectedToast) Toast(Res.string.device_disconnected, viewModel::onCloseDisconnectedToast)
    }
}

/**
 * message and text may both be given. With no dismiss pair, dismissing the dialog from outside
 * runs the confirm action, and no dismiss button is drawn.
 */
@Composable
private fun Dialog(title: StringResource, message: StringResource?, text: String?, confirm: Pair<StringResource, () -> Unit>, dismiss: Pair<StringResource, () -> Unit>?) {
    AlertDialog(
        onDismissRequest = dismiss?.second ?: confirm.second,
        title = { MediumText(textResId = title, fontSize = 18) },
        text = { RegularText(textResId = message, text = text, fontSize = 14) },
        confirmButton = { TextButton(onClick = confirm.second) { MediumText(textResId = confirm.first, fontSize = 14, color = Colors.calleliaRed) } },
        dismissButton = dismiss?.let { { TextButton(onClick = it.second) { MediumText(textResId = it.first, fontSize = 14) } } },
        backgroundColor = Colors.dialog
    )
}

/**
 * A small in-screen notice with a Close button that calls onClose. It does not close by itself.
 */
@Composable
private fun Toast(text: StringResource, onClose: () -> Unit) {
    Row(
        Modifier.padding(top = 8.dp).clip(RoundedCornerShape(6.dp)).background(Colors.cancelDialogButton).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MediumText(textResId = text, fontSize = 14)
        TextButton(onClick = onClose) { MediumText(textResId = Res.string.close, fontSize = 14, color = Colors.calleliaRed) }
    }
}

/**
 * A filled button in the brand red, used for the firmware update actions.
 */
@Composable
private fun RedButton(text: StringResource, onClick: () -> Unit) =
    Button(onClick = onClick, colors = ButtonDefaults.buttonColors(backgroundColor = Colors.calleliaRed)) {
        MediumText(textResId = text, fontSize = 14)
    }

/**
 * A switch whose thumb and track turn brand red when checked. With enabled false it takes no
 * input.
 */
@Composable
private fun RedSwitch(checked: Boolean, enabled: Boolean = true, onChange: (Boolean) -> Unit) =
    Switch(checked, onChange, enabled = enabled, colors = SwitchDefaults.colors(checkedThumbColor = Colors.calleliaRed, checkedTrackColor = Colors.calleliaRed))

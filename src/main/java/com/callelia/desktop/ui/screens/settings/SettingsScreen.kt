/*
 * Lays out the settings page and connects each control to the place its value is kept. Account
 * names, version, developer mode, the toast and the cache alert come from view model flows, and
 * the unit system comes from a SettingsManager flow. The other values are copied once from
 * SettingsManager into remembered local state. Each of those controls writes both its local copy
 * and SettingsManager, so the page shows the change at once. Dropdown rows share MenuRow, plain
 * rows share SettingRow, and the toast and the clear-cache dialog are drawn after the page so they
 * sit on top of it.
 */
package com.callelia.desktop.ui.screens.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.callelia.desktop.generated.resources.btn_sign_google
import com.callelia.desktop.generated.resources.btn_sign_strava
import com.callelia.desktop.generated.resources.bug_report_text
import com.callelia.desktop.generated.resources.button_remove_all_files
import com.callelia.desktop.generated.resources.button_remove_temp_files
import com.callelia.desktop.generated.resources.cancel
import com.callelia.desktop.generated.resources.check_for_updates
import com.callelia.desktop.generated.resources.clear_cache
import com.callelia.desktop.generated.resources.clear_cache_message
import com.callelia.desktop.generated.resources.connected_accounts
import com.callelia.desktop.generated.resources.date_format
import com.callelia.desktop.generated.resources.developer_mode
import com.callelia.desktop.generated.resources.display_delete_dialog
import com.callelia.desktop.generated.resources.email
import com.callelia.desktop.generated.resources.export_location
import com.callelia.desktop.generated.resources.found_a_bug
import com.callelia.desktop.generated.resources.ic_back
import com.callelia.desktop.generated.resources.ic_close
import com.callelia.desktop.generated.resources.ic_folder_16
import com.callelia.desktop.generated.resources.ic_trash
import com.callelia.desktop.generated.resources.imperial
import com.callelia.desktop.generated.resources.language
import com.callelia.desktop.generated.resources.metric
import com.callelia.desktop.generated.resources.settings
import com.callelia.desktop.generated.resources.sign_out
import com.callelia.desktop.generated.resources.start_auto_playback
import com.callelia.desktop.generated.resources.strava
import com.callelia.desktop.generated.resources.time_format
import com.callelia.desktop.generated.resources.units
import com.callelia.desktop.generated.resources.version
import com.callelia.desktop.generated.resources.youtube
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.settings.UnitsSystem
import com.callelia.desktop.ui.controls.ClickableIcon
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import javax.swing.JFileChooser
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The program's settings, drawn over the main screen: units, date, time, language, export folder,
 * delete confirmation, auto playback, connected accounts, cache, logs, updates and the version
 * (seven clicks on it switch developer mode).
 */
@Composable
fun SettingsScreen(viewModel: SettingsScreenViewModel) {
    val stravaUserName by viewModel.stravaUserName.collectAsState()
    val youtubeUserName by viewModel.youtubeUserName.collectAsState()
    val showClearCacheAlert by viewModel.showClearCacheAlert.collectAsState()
    val version by viewModel.version.collectAsState()
    val isDevMode by viewModel.isDevMode.collectAsState()
    val toastMessage by viewModel.toastMessage.collectAsState()
    // This is kept as a State object rather than delegated by getValue, because
    // UnitSystemDropdownMenu takes the State itself.
    val unitSystem = SettingsManager.unitSystem.collectAsState()

    // remember reads SettingsManager only when the screen enters the composition. A change made
    // elsewhere while the page is open does not reach these copies until the screen is composed
    // again.
    val dateFormat = remember { mutableStateOf(SettingsManager.getDateFormatter()) }
    val timeFormat = remember { mutableStateOf(SettingsManager.getTimeFormatter()) }
    val language = remember { mutableStateOf(SettingsManager.settings.language) }
    var exportFolder by remember { mutableStateOf(SettingsManager.settings.exportLocation) }
    var askToDelete by remember { mutableStateOf(SettingsManager.settings.askToDelete) }
    // A null stored autoPlayBack shows as unchecked.
    var autoPlayBack by remember { mutableStateOf(SettingsManager.settings.autoPlayBack ?: false) }
    // The email starts empty every time the page opens and is never stored; it is only passed to
    // the log report.
    var email by remember { mutableStateOf("") }

    // The main screen under it takes no clicks
    Column(Modifier.fillMaxSize().background(Colors.calleliaBlack).pointerInput(Unit) {}.padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The back click goes to a handler built from the view model, not straight to a view
            // model method.
            ClickableIcon(Res.drawable.ic_back, 28, Color.White, Colors.calleliaRed, onClick = SettingsBackClickHandler(viewModel))
            MediumText(textResId = Res.string.settings, fontSize = 24)
        }
        // Only this inner column scrolls; the title row above it stays in place.
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
            // Each dropdown has its own expanded flag. MenuRow sets it to true, and the menu
            // receives the same MutableState.
            val unitsExpanded = remember { mutableStateOf(false) }
            // IMPERIAL shows the imperial label, and every other unit system shows the metric
            // label.
            MenuRow(Res.string.units, stringResource(if (unitSystem.value == UnitsSystem.IMPERIAL) Res.string.imperial else Res.string.metric), unitsExpanded) {
                UnitSystemDropdownMenu(unitsExpanded, unitSystem, viewModel).Content()
            }
            val dateExpanded = remember { mutableStateOf(false) }
            // The format pattern is shown lowercased. The menu receives the same dateFormat state,
            // so a change it makes appears in the row straight away.
            MenuRow(Res.string.date_format, dateFormat.value.lowercase(), dateExpanded) { DateFormatMenu(dateExpanded, dateFormat)() }
            val timeExpanded = remember { mutableStateOf(false) }
            // This works the same way as the date row, using the time pattern and its own expanded
            // flag.
            MenuRow(Res.string.time_format, timeFormat.value.lowercase(), timeExpanded) { TimeFormatMenu(timeExpanded, timeFormat)() }
            val languageExpanded = remember { mutableStateOf(false) }
            // The language is shown as stored, with no lowercasing. The menu receives the same
            // state, like the format menus.
            MenuRow(Res.string.language, language.value, languageExpanded) { LanguageDropdownMenu(languageExpanded, language).Content() }

            SettingRow(Res.string.export_location) {
                RegularText(text = exportFolder, fontSize = 14, maxLines = 1)
                ClickableIcon(Res.drawable.ic_folder_16, 20, Color.White, Colors.calleliaRed, Modifier.padding(start = 8.dp)) {
                    // The chooser opens at the current export folder. On a cancel, neither the
                    // shown path nor the setting changes.
                    chooseFolder(exportFolder)?.let {
                        exportFolder = it
                        SettingsManager.updateExportFolder(it)
                    }
                }
            }
            SettingRow(Res.string.display_delete_dialog) {
                // The checkbox sets the local state and the stored setting to the same new value.
                Checkbox(askToDelete, { askToDelete = it; SettingsManager.updateAskToDelete(it) }, colors = checkboxColors())
            }
            SettingRow(Res.string.start_auto_playback) {
                // The stored setting is flipped through toggleAutoPlayBack instead of being given
                // the new checkbox value.
                Checkbox(autoPlayBack, { autoPlayBack = it; SettingsManager.toggleAutoPlayBack() }, colors = checkboxColors())
            }

            MediumText(Modifier.padding(top = 24.dp, bottom = 8.dp), textResId = Res.string.connected_accounts, fontSize = 18)
            // Each service gets its sign-in and sign-out handlers built from the view model. The
            // user name flow decides which of the two is offered.
            AccountRow(Res.string.strava, stravaUserName, Res.drawable.btn_sign_strava, ConnectedAccountsSignInStrava(viewModel), ConnectedAccountsSignOutStrava(viewModel))
            AccountRow(Res.string.youtube, youtubeUserName, Res.drawable.btn_sign_google, ConnectedAccountsSignInYoutube(viewModel), ConnectedAccountsSignOutYoutube(viewModel))

            SettingRow(Res.string.clear_cache) {
                // This only asks the view model to show the clear-cache dialog. The actual removal
                // is chosen in that dialog.
                ClickableIcon(Res.drawable.ic_trash, 24, Color.White, Colors.calleliaRed, onClick = viewModel::onClearCacheClicked)
            }
            SettingRow(Res.string.found_a_bug) {
                OutlinedTextField(
                    email, { email = it }, Modifier.width(260.dp), singleLine = true,
                    placeholder = { RegularText(textResId = Res.string.email, fontSize = 14, color = Color.Gray) },
                    colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color.White, focusedBorderColor = Colors.calleliaRed)
                )
                // A blank email, including one made only of spaces, is sent as null.
                RedButton(Res.string.bug_report_text) { viewModel.sendLogsWithEmail(email.ifBlank { null }) }
            }
            SettingRow(Res.string.version) {
                if (isDevMode) {
                    MediumText(Modifier.padding(end = 16.dp), textResId = Res.string.developer_mode, fontSize = 14, color = Colors.yellow)
                }
                // Each click on the version text is reported to onVersionClicked. The
                // developer-mode label beside it appears while isDevMode is true.
                RegularText(Modifier.clickable(onClick = viewModel::onVersionClicked), text = version, fontSize = 14)
                RedButton(Res.string.check_for_updates, viewModel::onCheckForUpdatesClicked)
            }
        }
    }
    // The toast stays while toastMessage is non-null and closes only through its close icon. It is
    // bottom-centred over the page.
    toastMessage?.let { message ->
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.BottomCenter) {
            Row(Modifier.background(Colors.dialog).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                RegularText(text = message, fontSize = 14)
                ClickableIcon(Res.drawable.ic_close, 20, Color.White, Colors.calleliaRed, Modifier.padding(start = 16.dp), viewModel::closeSuccessToast)
            }
        }
    }
    // The dialog is shown while showClearCacheAlert is true. Dismissing it counts as cancel.
    if (showClearCacheAlert) {
        AlertDialog(
            onDismissRequest = viewModel::cancelClearCache,
            title = { MediumText(textResId = Res.string.clear_cache, fontSize = 18, color = Color.Black) },
            text = { RegularText(textResId = Res.string.clear_cache_message, fontSize = 14, color = Color.Black, textAlign = TextAlign.Start) },
            buttons = {
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                    // The buttons are right-aligned in the order cancel, temporary files, all
                    // files. The two remove buttons call the view model directly, with no further
                    // confirmation.
                    TextButton(viewModel::cancelClearCache) { RegularText(textResId = Res.string.cancel, fontSize = 14, color = Color.Black) }
                    TextButton(viewModel::clearTempFiles) { RegularText(textResId = Res.string.button_remove_temp_files, fontSize = 14, color = Colors.calleliaRed) }
                    TextButton(viewModel::clearAllFiles) { RegularText(textResId = Res.string.button_remove_all_files, fontSize = 14, color = Colors.calleliaRed) }
                }
            }
        )
    }
}

@Composable
private fun SettingRow(title: StringResource, content: @Composable () -> Unit) {
    // SpaceBetween puts the title at the left edge and the controls at the right edge of the row.
    Row(
        Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RegularText(textResId = title, fontSize = 16, textAlign = TextAlign.Start)
        // Several controls in one row, such as the path and the folder icon, are laid out 8dp
        // apart and centred vertically.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}

// A row whose value opens its menu, drawn under the value.
@Composable
private fun MenuRow(title: StringResource, value: String, expanded: MutableState<Boolean>, menu: @Composable () -> Unit) {
    SettingRow(title) {
        Box {
            // A click only sets expanded to true; closing is left to the menu, which holds the
            // same state. The menu sits in the same Box as the value, so its position comes from
            // the value.
            RegularText(Modifier.clickable { expanded.value = true }.padding(8.dp), text = value, fontSize = 14)
            // The menus take their background from the theme's surface
            MaterialTheme(MaterialTheme.colors.copy(surface = Colors.dialog)) { menu() }
        }
    }
}

@Composable
private fun AccountRow(
    title: StringResource,
    userName: String?,
    signInImage: DrawableResource,
    signIn: () -> Unit,
    signOut: () -> Unit
) {
    SettingRow(title) {
        // A non-null user name means the account is connected, so the row shows the name and a
        // sign-out button.
        if (userName != null) {
            RegularText(text = userName, fontSize = 14)
            RedButton(Res.string.sign_out, signOut)
        } else {
            // When signed out, the service's sign-in image is the button, and the service's title
            // serves as its content description.
            Image(painterResource(signInImage), stringResource(title), Modifier.height(36.dp).clickable(onClick = signIn))
        }
    }
}

@Composable
private fun RedButton(title: StringResource, onClick: () -> Unit) {
    // This is the shared red button for sign-out, the bug report and the update check.
    Button(onClick, colors = ButtonDefaults.buttonColors(backgroundColor = Colors.calleliaRed)) {
        MediumText(textResId = title, fontSize = 14)
    }
}

@Composable
private fun checkboxColors() = CheckboxDefaults.colors(checkedColor = Colors.calleliaRed, uncheckedColor = Color.White)

// The system folder chooser; null when the user cancels.
private fun chooseFolder(current: String): String? {
    // The chooser starts in the current export folder and lets the user pick only directories.
    val chooser = JFileChooser(current).apply { fileSelectionMode = JFileChooser.DIRECTORIES_ONLY }
    // showOpenDialog blocks until the chooser closes. Any result other than APPROVE_OPTION,
    // including an error, returns null.
    return if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) chooser.selectedFile.absolutePath else null
}

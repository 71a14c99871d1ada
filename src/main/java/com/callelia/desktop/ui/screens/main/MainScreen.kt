/*
 * Builds the main window from a side menu, a content pane and dialogs drawn over both. The caller
 * owns the current screen and the router: a menu click is only reported through onMenuClicked, and
 * the pane draws whatever the router holds. The highlighted row and the content therefore agree
 * only if the caller updates both. The dialogs read three separate flows: the view model's
 * move-app state, its update-success flag and the HEVC install progress. Each dialog closes by
 * calling back into whichever of these owns its state. MessageDialog is internal, so other code in
 * the module can reuse it.
 */
package com.callelia.desktop.ui.screens.main

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.app_update_success
import com.callelia.desktop.generated.resources.app_update_success_message
import com.callelia.desktop.generated.resources.application_copied_msg
import com.callelia.desktop.generated.resources.application_copied_title
import com.callelia.desktop.generated.resources.application_copy_progress_msg
import com.callelia.desktop.generated.resources.application_copy_progress_title
import com.callelia.desktop.generated.resources.application_dmg_confirm_btn
import com.callelia.desktop.generated.resources.application_dmg_warning_msg
import com.callelia.desktop.generated.resources.application_dmg_warning_title
import com.callelia.desktop.generated.resources.cancel
import com.callelia.desktop.generated.resources.create_video
import com.callelia.desktop.generated.resources.developer_mode
import com.callelia.desktop.generated.resources.devices
import com.callelia.desktop.generated.resources.error
import com.callelia.desktop.generated.resources.hevc_install_failed_title
import com.callelia.desktop.generated.resources.hevc_install_in_progress_title
import com.callelia.desktop.generated.resources.hevc_install_success_msg
import com.callelia.desktop.generated.resources.hevc_install_success_title
import com.callelia.desktop.generated.resources.ic_add_video
import com.callelia.desktop.generated.resources.ic_devices
import com.callelia.desktop.generated.resources.ic_saved_videos
import com.callelia.desktop.generated.resources.ic_settings
import com.callelia.desktop.generated.resources.logo_short
import com.callelia.desktop.generated.resources.ok
import com.callelia.desktop.generated.resources.saved_videos
import com.callelia.desktop.generated.resources.settings
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.Screen
import com.callelia.desktop.utils.win.HEVC
import com.callelia.desktop.utils.win.HEVCProgressState
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource

/**
 * The menu of the tabs and Settings on the left, the selected tab's router (its screen and the
 * children opened over it) on the right, and the dialogs of the move to /Applications, of the
 * codec install and of a finished update.
 */
@Composable
fun MainScreen(
    viewModel: MainScreenViewModel,
    currentScreen: Screen,
    isDevMode: Boolean,
    router: TreeRouter,
    onMenuClicked: (Screen) -> Unit
) {
    // The menu column has a fixed 220dp width, and the content Box takes all the remaining width
    // through weight(1f).
    Row(Modifier.fillMaxSize().background(Colors.calleliaBlack)) {
        Column(Modifier.width(220.dp).fillMaxHeight().padding(vertical = 24.dp)) {
            // A null content description marks the logo as decorative, so accessibility services
            // skip it.
            Image(painterResource(Res.drawable.logo_short), null, Modifier.padding(start = 24.dp, bottom = 32.dp).width(120.dp))
            // There is one row per Screen entry, in declaration order. Adding an enum constant
            // adds a menu row, and menuItem's exhaustive when then needs a branch for it before
            // the code compiles.
            Screen.entries.forEach { screen ->
                val (title, icon) = menuItem(screen)
                // A row is highlighted when its entry equals currentScreen. The click is handed up
                // unchanged, and nothing is changed locally.
                MenuRow(title, icon, screen == currentScreen) { onMenuClicked(screen) }
            }
            // The weighted spacer takes all the free height, which pushes the developer-mode label
            // to the bottom of the column.
            Spacer(Modifier.weight(1f))
            if (isDevMode) {
                MediumText(Modifier.padding(start = 24.dp), textResId = Res.string.developer_mode, fontSize = 12, color = Colors.yellow)
            }
        }
        // The test tag is the enum name of the current screen, for example SETTINGS, so UI tests
        // can tell which tab is shown.
        Box(Modifier.weight(1f).fillMaxHeight().testTag(currentScreen.name)) {
            // The pane shows the router's content, not currentScreen, so it changes only when the
            // caller navigates the router.
            router.Render()
        }
    }
    // These calls sit outside the Row, so the dialogs appear whichever screen the router is
    // showing.
    MoveAppDialogs(viewModel)
    HevcInstallDialog()
    // collectAsState subscribes to the flow and recomposes this screen on every change, so the
    // dialog is shown for exactly as long as the flag is true.
    val isAppUpdateSuccess by viewModel.isAppUpdateSuccess.collectAsState()
    if (isAppUpdateSuccess) {
        // No onCancel is passed, so dismissing the dialog also calls closeSuccessUpdateAppDialog,
        // because MessageDialog falls back to onConfirm.
        MessageDialog(Res.string.app_update_success, Res.string.app_update_success_message, Res.string.ok, viewModel::closeSuccessUpdateAppDialog)
    }
}

/**
 * This is an expression over an enum with no else branch, so the compiler checks that every Screen
 * has a label and an icon.
 */
private fun menuItem(screen: Screen): Pair<StringResource, DrawableResource> = when (screen) {
    Screen.DEVICES -> Res.string.devices to Res.drawable.ic_devices
    Screen.CREATE_VIDEO -> Res.string.create_video to Res.drawable.ic_add_video
    Screen.SAVED_VIDEOS -> Res.string.saved_videos to Res.drawable.ic_saved_videos
    Screen.SETTINGS -> Res.string.settings to Res.drawable.ic_settings
}

@Composable
private fun MenuRow(title: StringResource, icon: DrawableResource, selected: Boolean, onClick: () -> Unit) {
    // One colour tints both the icon and the text: red for the selected tab and white for the
    // others.
    val color = if (selected) Colors.calleliaRed else Color.White
    // clickable comes before padding, so the whole padded row takes the click, not just the icon
    // and text.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(icon), null, Modifier.size(24.dp), tint = color)
        MediumText(textResId = title, fontSize = 16, color = color)
    }
}

@Composable
private fun MoveAppDialogs(viewModel: MainScreenViewModel) {
    // The four dialogs below are all driven by this one state object, which comes through the view
    // model's moveAppMac.
    val state by viewModel.moveAppMac.moveAppState.collectAsState()
    // The first true branch wins, so the order sets the priority. The DMG warning hides a running
    // copy, a running copy hides the copied message, and that hides an error. When all flags are
    // false and the error is empty, nothing is drawn.
    when {
        // Only this dialog has a cancel button. Confirming goes to confirmMoveApplication, while
        // cancelling or dismissing goes to closeMoveAppDialog.
        state.isRunningFromDMG -> MessageDialog(
            Res.string.application_dmg_warning_title, Res.string.application_dmg_warning_msg,
            Res.string.application_dmg_confirm_btn, viewModel::confirmMoveApplication, viewModel::closeMoveAppDialog
        )
        // Dismiss requests are ignored and there are no buttons, so this dialog stays up until
        // isApplicationCopying turns false.
        state.isApplicationCopying -> AlertDialog(
            onDismissRequest = {},
            title = { MediumText(textResId = Res.string.application_copy_progress_title, fontSize = 18, color = Color.Black) },
            text = {
                Column {
                    RegularText(textResId = Res.string.application_copy_progress_msg, fontSize = 14, color = Color.Black)
                    // No progress value is passed, so the bar is indeterminate and only shows that
                    // the copy is still running.
                    LinearProgressIndicator(Modifier.fillMaxWidth().padding(top = 16.dp), color = Colors.calleliaRed)
                }
            },
            buttons = {}
        )
        state.isApplicationCopied -> MessageDialog(
            Res.string.application_copied_title, Res.string.application_copied_msg, Res.string.ok, viewModel::closeMoveAppDialog
        )
        // The error comes as a plain string, so messageRes is null and the text goes through
        // message instead.
        state.moveApplicationError.isNotEmpty() -> MessageDialog(
            Res.string.error, null, Res.string.ok, viewModel::closeMoveAppDialog, message = state.moveApplicationError
        )
    }
}

/** The codec install that a player's or the editor's codec dialog started after leaving its screen. */
@Composable
private fun HevcInstallDialog() {
    // The progress is read from HEVC, not from the view model, so an install started from any
    // screen is shown here.
    val install by HEVC.installProgress.collectAsState()
    when (install.state) {
        // NONE draws nothing, so no dialog appears until an install is under way.
        HEVCProgressState.NONE -> Unit
        // Like the copy dialog, this one ignores dismiss requests and has no buttons, so it stays
        // up until the state leaves IN_PROGRESS.
        HEVCProgressState.IN_PROGRESS -> AlertDialog(
            onDismissRequest = {},
            title = { MediumText(textResId = Res.string.hevc_install_in_progress_title, fontSize = 18, color = Color.Black) },
            text = { LinearProgressIndicator(Modifier.fillMaxWidth().padding(top = 16.dp), color = Colors.calleliaRed) },
            buttons = {}
        )
        // Both SUCCESS and FAILED close through HEVC::closeInstall, which makes the state leave
        // them.
        HEVCProgressState.SUCCESS -> MessageDialog(
            Res.string.hevc_install_success_title, Res.string.hevc_install_success_msg, Res.string.ok, HEVC::closeInstall
        )
        // The failure text is install.error, passed as a raw string with no message resource.
        HEVCProgressState.FAILED -> MessageDialog(
            Res.string.hevc_install_failed_title, null, Res.string.ok, HEVC::closeInstall, message = install.error
        )
    }
}

/** A dialog of a title, a message and a confirm button, with a cancel button when [onCancel] is given. */
@Composable
internal fun MessageDialog(
    title: StringResource,
    messageRes: StringResource?,
    confirm: StringResource,
    onConfirm: () -> Unit,
    onCancel: (() -> Unit)? = null,
    message: String? = null
) {
    // A dismiss, such as a click outside the dialog, calls onCancel when it is given and onConfirm
    // otherwise. A dialog without a cancel button therefore runs its confirm action when
    // dismissed.
    AlertDialog(
        onDismissRequest = onCancel ?: onConfirm,
        title = { MediumText(textResId = title, fontSize = 18, color = Color.Black) },
        text = { RegularText(textResId = messageRes, text = message, fontSize = 14, color = Color.Black, textAlign = TextAlign.Start) },
        confirmButton = { TextButton(onConfirm) { MediumText(textResId = confirm, fontSize = 14, color = Colors.calleliaRed) } },
        dismissButton = onCancel?.let { { TextButton(it) { MediumText(textResId = Res.string.cancel, fontSize = 14, color = Color.Black) } } }
    )
}

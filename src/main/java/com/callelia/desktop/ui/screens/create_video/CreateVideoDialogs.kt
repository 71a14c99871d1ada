/*
 * Shows every file chooser, dialog and toast the create-video view model asks for, reading each
 * request from a collected flow. File choosers depend only on their own flags and can appear
 * alongside a dialog. Dialogs are exclusive: a when shows only the first pending one, in a fixed
 * priority. Each button pairs a string resource with a view-model callback, and PlayerDialog draws
 * it through Confirm or EditorDialog. A toast is picked from loading, error or browser-auth state
 * and closes when clicked.
 */
package com.callelia.desktop.ui.screens.create_video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.AwtWindow
import androidx.compose.ui.window.Popup
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.*
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.ui.controls.ConfirmDialog
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel
import com.callelia.desktop.ui.screens.video_player.PlayerDialog
import java.awt.FileDialog
import java.awt.Frame
import java.io.File
import kotlinx.serialization.builtins.serializer
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** The file choosers, the dialogs and the toasts the view model raises. */
@Composable
internal fun CreateVideoDialogs(viewModel: CreateVideoViewModel) {
    val choose by viewModel.isFileChooseDialogVisible.collectAsState()
    val save by viewModel.isFileSaveDialogVisible.collectAsState()
    val fit by viewModel.isNeedShowFitFileDialog.collectAsState()
    val addVideo by viewModel.showAskAddVideoAlert.collectAsState()
    val askExport by viewModel.showAskExportAlert.collectAsState()
    val overwrite by viewModel.showAskOverwriteAlert.collectAsState()
    val noActivity by viewModel.noActivityFoundDialog.collectAsState()
    val stravaFound by viewModel.stravaActivityFoundDialog.collectAsState()
    val sessionExpired by viewModel.stravaSessionExpiredDialog.collectAsState()
    val error by viewModel.dialogError.collectAsState()
    val unsupported by viewModel.isVideUnsupported.collectAsState()
    val toastError by viewModel.toastError.collectAsState()
    val toastLoading by viewModel.toastLoading.collectAsState()
    // The auth state comes from AuthManager, not from the view model. It drives only the
    // browser-waiting toast.
    val awaitingAuth by AuthManager.awaitingAuth.collectAsState()

    if (choose) {
        // Allows multiple selection and starts in the folder cached under choose_video when one
        // exists. Only names ending in .mp4 or .mov are listed.
        FileChooser(FileDialog.LOAD, true, DataBaseManager.loadFromCache("choose_video", String.serializer()), listOf(".mp4", ".mov")) {
            viewModel.onChooseVideoFiles(it)
        }
    }
    if (save) {
        // Uses save mode with no start folder and no filter. Only the first returned path is used.
        FileChooser(FileDialog.SAVE, false, null, emptyList()) { files ->
            val path = files.firstOrNull()?.let { if (it.endsWith(".mp4", true)) it else "$it.mp4" } ?: ""
            // Adds the extension when it is missing, ignoring case: "clip" becomes "clip.mp4",
            // while "clip.MP4" is kept. Cancelling gives an empty path with overwrite false.
            // Overwrite is true only when a non-empty path already exists on disk.
            viewModel.onSaveVideoFile(path, overwrite = path.isNotEmpty() && File(path).exists())
        }
    }
    if (fit) {
        // Starts in the cached fit_directory folder when one exists and lists .gpx and .fit names.
        FileChooser(FileDialog.LOAD, false, DataBaseManager.loadFromCache("fit_directory", String.serializer()), listOf(".gpx", ".fit")) { files ->
            viewModel.dismissFitFileDialog()
            // The request flag is cleared before the result is handed on. No file chosen means
            // cancelChooseGpxFitFile runs instead.
            files.firstOrNull()?.let { viewModel.chooseGpxFitFile(it) } ?: viewModel.cancelChooseGpxFitFile()
        }
    }

    when {
        // At most one dialog shows: the first matching branch in this order. For example, with
        // both an error and an unsupported video pending, the error shows and the codec prompt
        // waits until it is dismissed. The !! is needed because a delegated state value cannot be
        // smart-cast.
        addVideo != null -> Confirm(addVideo!!, Res.string.cancel to viewModel::onCancelAddVideo,
            Res.string.replace to viewModel::onReplaceVideo, Res.string.add to viewModel::onAddVideoToVideos)
        askExport != null -> Confirm(askExport!!, Res.string.cancel to viewModel::onCancelExport, Res.string.proceed to viewModel::onConfirmExport)
        // The overwrite prompt shares its cancel with export, and replace goes straight to
        // startExportVideo.
        overwrite != null -> Confirm(overwrite!!, Res.string.cancel to viewModel::onCancelExport, Res.string.replace to viewModel::startExportVideo)
        noActivity != null -> EditorDialog(Res.string.no_activity_found, stringResource(noActivity!!),
            Res.string.skip to viewModel::onSkipNoActivityFoundDialog, Res.string.find_activity to viewModel::onConfirmNoActivityFoundDialog)
        // The message is the found-activity text, a newline, then the activity's summary name, or
        // nothing when that is null.
        stravaFound != null -> EditorDialog(Res.string.strava_activity_found_title,
            "${stringResource(Res.string.strava_activity_found_text)}\n${stravaFound?.summary?.name ?: ""}",
            Res.string.close to viewModel::onDismissStravaActivityFoundDialog, Res.string.sync_metrics to viewModel::onConfirmStravaActivityFoundDialog)
        sessionExpired -> EditorDialog(Res.string.strava_session_expired_title, stringResource(Res.string.strava_session_expired_msg),
            Res.string.cancel to viewModel::onCancelStravaReAuth, Res.string.login to viewModel::onConfirmStravaReAuth)
        // Falls back to the generic error title. The message joins the resolved messageRes and the
        // raw message on separate lines and skips whichever is null, so an error with neither
        // shows an empty body.
        error != null -> EditorDialog(error?.titleRes ?: Res.string.error,
            listOfNotNull(error?.messageRes?.let { stringResource(it) }, error?.message).joinToString("\n"),
            Res.string.ok to viewModel::onDismissErrorDialog)
        unsupported -> EditorDialog(Res.string.video_unsupported_title, stringResource(Res.string.video_unsupported_message),
            Res.string.cancel to viewModel::onCancelDownloadCodec, Res.string.install_codec to viewModel::onConfirmDownloadCodec)
    }

    // Loading wins over error, and error wins over the auth prompt. The auth prompt needs
    // isAwaitingAuth to be exactly true, so a null state shows nothing.
    val toast = toastLoading ?: toastError ?: Res.string.authorization_waiting_browser.takeIf { awaitingAuth?.isAwaitingAuth == true }
    if (toast != null) {
        Popup(alignment = Alignment.BottomCenter) {
            // The outer 24dp padding sits outside the background and click area. The inner 12dp
            // lies inside both, so clicks on that inner margin still close the toast.
            Row(
                Modifier.padding(24.dp).background(Colors.dialog).clickable { viewModel.closeToast() }.padding(12.dp).testTag("toast"),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A spinner appears only for the loading toast, and only the error toast is drawn
                // in red.
                if (toast == toastLoading) CircularProgressIndicator(Modifier.size(16.dp), color = Colors.calleliaRed)
                RegularText(textResId = toast, fontSize = 12, color = if (toast == toastError) Colors.calleliaRed else Color.White)
            }
        }
    }
}

/** The system's file dialog; [onResult] gets the chosen paths, none when cancelled. */
@Composable
private fun FileChooser(mode: Int, multiple: Boolean, folder: String?, extensions: List<String>, onResult: (List<String>) -> Unit) =
    AwtWindow(
        create = {
            object : FileDialog(null as Frame?, "", mode) {
                /**
                 * An AWT FileDialog is modal, so super.setVisible(true) returns only after the
                 * dialog closes. The files read next are then the final choice, and an empty array
                 * on cancel gives an empty list.
                 */
                override fun setVisible(value: Boolean) {
                    super.setVisible(value)
                    if (value) onResult(files.map { it.path })
                }
            }.apply {
                isMultipleMode = multiple
                // Without a cached folder, the dialog opens wherever AWT defaults.
                folder?.let { directory = it }
                // Names are lowercased before matching, so "RIDE.FIT" still passes the ".fit"
                // filter.
                if (extensions.isNotEmpty()) setFilenameFilter { _, name -> extensions.any { name.lowercase().endsWith(it) } }
            }
        },
        dispose = FileDialog::dispose
    )

/**
 * Unpacks a ConfirmDialog, resolving its message resource to text and keeping its title resource.
 */
@Composable
private fun Confirm(dialog: ConfirmDialog, vararg buttons: Pair<StringResource, () -> Unit>) =
    EditorDialog(dialog.title, stringResource(dialog.message), *buttons)

/** The player's dialog, with no progress. */
@Composable
private fun EditorDialog(title: StringResource, message: String, vararg buttons: Pair<StringResource, () -> Unit>) =
    PlayerDialog(title, message, null, *buttons)

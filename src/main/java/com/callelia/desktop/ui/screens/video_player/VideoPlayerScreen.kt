/*
 * Builds the video player screen from VideoPlayerViewModel and its controller's player. Render
 * collects the player state, the trimming state and the blank flag, loads the video once on entry
 * and tears the player down on exit. The video box, trim bar, controls bar and dialogs are
 * extension composables on the same view model, so they call its actions and its controller's
 * player directly. All menus share one open-menu state, and dialogs are picked one at a time by
 * priority.
 */
package com.callelia.desktop.ui.screens.video_player

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.RangeSlider
import androidx.compose.material.Slider
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.awt.LocalAwtWindow
import com.callelia.desktop.Colors
import com.callelia.desktop.Constants
import com.callelia.desktop.VLCDisplayMode
import com.callelia.desktop.WindowManager
import com.callelia.desktop.generated.resources.*
import com.callelia.desktop.ui.controls.ClickableIcon
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.footage.FootageType
import com.callelia.desktop.ui.screens.video_player.component.VideoPlayerDisposable
import com.callelia.desktop.ui.screens.video_player.controls.PlaybackSpeedMenuContent
import com.callelia.desktop.ui.screens.video_player.controls.SharePopoverMenuContent
import com.callelia.desktop.ui.screens.video_player.controls.VolumePopoverContent
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController
import com.callelia.desktop.utils.compose.CopyResultState
import com.callelia.desktop.utils.extensions.milliSecondsToUI
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Entry point used from outside; the work is done by the view model's Render extension below.
 */
@Composable
fun VideoPlayerScreen(viewModel: VideoPlayerViewModel) = viewModel.Render()

/**
 * The player: top bar, video surface with the info panel beside it, trim bar while trimming, the
 * controls bar, and the copy, UpRide export, codec and unplugged dialogs.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VideoPlayerViewModel.Render() {
    val player = controller.player
    // Each collected flow recomposes this screen when it changes; nested composables take values
    // from here or collect their own.
    val state by player.state.collectAsState()
    val trimming by player.trimmingState.collectAsState()
    val isPlayerBlank by isPlayerBlank.collectAsState()

    // The JFX panel must exist before load, which hands work to the JavaFX thread.
    LaunchedEffect(Unit) {
        // Only the read matters here; its value is discarded.
        if (!Constants.USE_VLC) controller.component
        // LaunchedEffect(Unit) runs this once per entry to the screen, marked as the first load.
        load(isFirstLoad = true)
    }
    // While the screen is shown, WindowManager.isVideoScreen is true. On leaving, the flag drops,
    // the key listener is removed and the player is disposed, in that order.
    DisposableEffect(Unit) {
        WindowManager.isVideoScreen = true
        onDispose {
            WindowManager.isVideoScreen = false
            controller.removeKeyListener()
            VideoPlayerDisposable(player).dispose()
        }
    }

    Column(Modifier.fillMaxSize().background(Colors.calleliaBlack)) {
        // Full screen hides the top bar, and the info panel below, so the video gets the room.
        if (!state.isFullScreen) {
            Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                ClickableIcon(Res.drawable.ic_back, 24, Color.White, Colors.calleliaRed) { onBackClicked() }
                MediumText(Modifier.padding(start = 12.dp), text = video.name, fontSize = 16)
            }
        }
        // weight(1f) gives this row all the height the top bar, trim bar and controls leave.
        Row(Modifier.weight(1f).fillMaxWidth()) {
            Box(Modifier.weight(1f).fillMaxSize().background(Color.Black).testTag("videoSurface")) {
                // A frame adapter is used only when the controller is a
                // VlcComponentPlayerController and the display mode is FRAME; otherwise it stays
                // null and the Swing panel path is taken.
                val adapter = (controller as? VlcComponentPlayerController)?.player?.takeIf {
                    Constants.VLS_DISPLAY_MODE == VLCDisplayMode.FRAME
                }?.adapter
                // Branches are tried in order. A blank player or no window draws nothing. A frame
                // adapter draws its latest bitmap, turned 180 degrees when isRotate is set, and
                // draws nothing until a bitmap exists. Otherwise the controller's component is
                // hosted in a SwingPanel.
                when {
                    // The Swing panel needs a window to host it; off screen the surface stays black.
                    isPlayerBlank || LocalAwtWindow.current == null -> Unit
                    adapter != null -> adapter.imageBitmap?.let {
                        Image(it, null, Modifier.fillMaxSize().rotate(if (adapter.isRotate) 180f else 0f))
                    }
                    else -> SwingPanel(factory = { controller.component }, modifier = Modifier.fillMaxSize())
                }
            }
            if (state.isVideoInfoShow && !state.isFullScreen) VideoInfoPanel()
        }
        // The trim bar appears only while trimming, between the video and the controls.
        if (trimming.isTrimmingVideo) TrimBar(trimming.previewTrimmingStart, trimming.previewTrimmingEnd, state.duration)
        ControlsBar(state)
    }
    // Called after the column so whichever dialog is picked is composed over the whole player.
    PlayerDialogs()
}

@Composable
private fun VideoPlayerViewModel.VideoInfoPanel() {
    val metadata = video.metadata
    Column(Modifier.width(240.dp).padding(12.dp).testTag("videoInfo"), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        MediumText(textResId = Res.string.video_info, fontSize = 14)
        // Each row prints the label text, a space and the value; a missing codec name shows as
        // "-".
        listOf(
            Res.string.resolution_dot to metadata.formattedResolution(),
            Res.string.duration_dot to metadata.durationFormatted,
            Res.string.size_dot to metadata.sizeFormatted,
            Res.string.bitrate_dot to metadata.bitrateFormatted,
            Res.string.framerate_dot to metadata.framerate,
            Res.string.video_codec_dot to (metadata.videoCodecName ?: "-"),
        ).forEach { (label, value) ->
            RegularText(text = "${stringResource(label)} $value", fontSize = 12)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun VideoPlayerViewModel.TrimBar(start: Long, end: Long, duration: Long) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp).testTag("trimBar")) {
        // Positions are milliseconds held as floats. Dragging converts both ends back with toLong,
        // dropping fractions, and sends them to updatePreviewTrimming. The range is at least
        // 0f..1f, so a duration of 0 still gives a usable slider instead of 0f..0f.
        RangeSlider(
            value = start.toFloat()..end.toFloat(),
            onValueChange = { updatePreviewTrimming(it.start.toLong(), it.endInclusive.toLong()) },
            valueRange = 0f..duration.coerceAtLeast(1L).toFloat(),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            RegularText(text = "${start.milliSecondsToUI()} - ${end.milliSecondsToUI()}", fontSize = 12)
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                // Cancel and trim act on the player's trimming. Edit and the share option go to
                // the view model, the latter with the start and end currently shown.
                TextButton({ controller.player.stopTrimmingVideo() }) { MediumText(textResId = Res.string.cancel, fontSize = 12) }
                TextButton({ controller.player.confirmTrimmingVideo() }) { MediumText(textResId = Res.string.trim_video, fontSize = 12) }
                TextButton({ editVideo() }) { MediumText(textResId = Res.string.edit_video, fontSize = 12) }
                TextButton({ uploadTrimmedToUpRide(start, end) }) {
                    MediumText(textResId = Res.string.up_ride_share_option, fontSize = 12)
                }
            }
        }
    }
}

@Composable
private fun VideoPlayerViewModel.ControlsBar(state: VideoPlayerState) {
    val player = controller.player
    // Read afresh on each recomposition from the state Render passes in.
    val (timestamp, duration, isPlaying) = Triple(state.timestamp, state.duration, state.isPlaying)
    // remember has no key, so the speed and volume held here start from the state on first
    // composition and are not reset when the player state changes later; the menus read and write
    // them.
    val speedState = remember { mutableStateOf(state.playbackSpeed) }
    val volumeState = remember { mutableStateOf(state.volume) }
    // Holds the icon of the open menu, or null. It is shared by all MenuIcons, so opening one
    // closes any other.
    val openMenu = remember { mutableStateOf<DrawableResource?>(null) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // The thumb is clamped to the duration: timestamp 5200 with duration 5000 shows at 5000,
        // and a negative timestamp shows at 0. The range gets the same at-least-1 guard as the
        // trim bar, and each drag change seeks.
        Slider(
            value = timestamp.toFloat().coerceIn(0f, duration.toFloat()),
            onValueChange = { player.seekTo(it.toLong(), false) },
            valueRange = 0f..duration.coerceAtLeast(1L).toFloat(),
            modifier = Modifier.testTag("seekBar"),
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            // The previous and next video arrows appear only when the view model reports a video
            // in that direction.
            if (canGoBack()) ControlIcon(Res.drawable.ic_arrow_prev) { backwardVideo() }
            // Each backward button has a forward twin making the same call with the opposite sign:
            // rewind by -10 or 10, nextFrame by -1 or 1.
            ControlIcon(Res.drawable.ic_rew_back_10_sec) { player.rewind(-10) }
            ControlIcon(Res.drawable.ic_rew_back) { player.nextFrame(-1) }
            // The icon and the action both follow isPlaying, so one button pauses a playing video
            // and plays a paused one.
            ControlIcon(if (isPlaying) Res.drawable.ic_pause else Res.drawable.ic_play, "playPause") {
                if (isPlaying) player.pause() else player.play()
            }
            ControlIcon(Res.drawable.ic_rew_next) { player.nextFrame(1) }
            ControlIcon(Res.drawable.ic_rew_next_10_sec) { player.rewind(10) }
            if (canGoForward()) ControlIcon(Res.drawable.ic_arrow_next) { forwardVideo() }
            RegularText(Modifier.testTag("time"), text = "${timestamp.milliSecondsToUI()} / ${duration.milliSecondsToUI()}", fontSize = 12)
            // weight(1f) with end arrangement pushes the remaining controls to the right edge.
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(14.dp, Alignment.End)) {
                MenuIcon(Res.drawable.ic_play_speed, openMenu) {
                    // The menu content gets the player's setter and the remembered speed state, so
                    // the chosen value survives closing the menu.
                    with(PlaybackSpeedMenuContent(player::setPlaybackSpeed, speedState)) { Content() }
                }
                MenuIcon(Res.drawable.ic_volume, openMenu) {
                    with(VolumePopoverContent(player::setVolume, volumeState)) { Content() }
                    // The mute toggle lives inside the volume menu, and its icon follows isMuted.
                    ControlIcon(if (state.isMuted) Res.drawable.ic_volume_off else Res.drawable.ic_volume) { player.toggleSound() }
                }
                // Hidden while a snapshot is in progress, so a second one cannot be started from
                // here until the first is done.
                if (!state.isSnapshotInProgress) ControlIcon(Res.drawable.ic_camera) { player.takeSnapshot() }
                // Rotation is offered only when Constants.USE_VLC is set.
                if (Constants.USE_VLC) ControlIcon(Res.drawable.ic_rotate_video) { player.rotateVideo() }
                ControlIcon(Res.drawable.ic_info) { player.toggleVideoInfo() }
                ControlIcon(Res.drawable.ic_trim_video, "trim") {
                    // A video with an incident time starts startTrimmingVideoForUpride; any other
                    // video starts plain trimming.
                    if (video.metadata.incidentTime != null) player.startTrimmingVideoForUpride() else player.startTrimmingVideo()
                }
                ControlIcon(Res.drawable.ic_edit) { editVideo() }
                // The copy button is not offered for footage of type SAVED_VIDEOS.
                if (footageType != FootageType.SAVED_VIDEOS) ControlIcon(Res.drawable.ic_video_copy, "copy") { onCopyVideoClicked() }
                MenuIcon(Res.drawable.ic_share, openMenu) {
                    // The share content gets a callback that clears openMenu, letting it close the
                    // menu itself.
                    with(SharePopoverMenuContent({ openMenu.value = null }, ::shareVideo)) { Content() }
                }
                ControlIcon(if (state.isFullScreen) Res.drawable.ic_full_screen_off else Res.drawable.ic_full_screen_on) {
                    player.toggleFullScreen()
                }
            }
        }
    }
}

/** A control that opens a menu; [openMenu] holds the icon of the one menu open. */
@Composable
private fun MenuIcon(icon: DrawableResource, openMenu: MutableState<DrawableResource?>, content: @Composable ColumnScope.() -> Unit) = Box {
    // The icon itself is the menu's key: clicking stores it, the menu is expanded while the stored
    // icon equals it, and dismissing stores null. Two MenuIcons given the same icon would open
    // together.
    ControlIcon(icon) { openMenu.value = icon }
    DropdownMenu(openMenu.value == icon, { openMenu.value = null }, Modifier.background(Colors.dialog), content = content)
}

@Composable
private fun ControlIcon(icon: DrawableResource, tag: String = "", onClick: () -> Unit) =
    ClickableIcon(icon, 24, Color.White, Colors.calleliaRed, Modifier.padding(vertical = 8.dp).testTag(tag), onClick)

@Composable
private fun VideoPlayerViewModel.PlayerDialogs() {
    // The copy flow is read through its nested state field; the other flows are read directly.
    val copy = copyFileState.collectAsState().value.state
    val export by upRideExportState.collectAsState()
    val unsupported by isVideoUnsupported.collectAsState()
    val unplugged by showDeviceUnpluggedDialog.collectAsState()
    // Branch order is priority, so only one dialog shows at a time: copy progress, copy success,
    // copy failure, export progress, unsupported video, then device unplugged. Copy progress is a
    // percentage, so 45 becomes 0.45 for the bar.
    when {
        copy.showDialog -> PlayerDialog(Res.string.copy_video_progress_title, copy.fileName, copy.progressState.progress / 100f,
            Res.string.cancel to ::onCancelVideoCopy)
        copy.resultState == CopyResultState.SUCCESS -> PlayerDialog(Res.string.copy_video, stringResource(Res.string.video_copied_message), null,
            Res.string.ok to ::onCloseCopiedVideo, Res.string.export_location to ::onOpenCopiedVideo)
        copy.resultState == CopyResultState.FAILURE -> PlayerDialog(Res.string.copy_video, copy.fileName, null,
            Res.string.close to ::onCloseCopiedVideo)
        // No title resource here; the export's own title string is passed by name instead.
        export.showDialog -> PlayerDialog(null, export.message, export.progress.toFloat(), Res.string.cancel to ::cancelUpRideExport, title = export.title)
        unsupported -> PlayerDialog(Res.string.video_unsupported_title, stringResource(Res.string.video_unsupported_message), null,
            Res.string.cancel to ::onCancelDownloadCodec, Res.string.install_codec to ::onConfirmDownloadCodec)
        // The unplugged dialog has an empty message and a single OK button.
        unplugged -> PlayerDialog(Res.string.device_disconnected, "", null, Res.string.ok to ::onDismissDeviceUnpluggedDialog)
    }
}

/** A title, a message, an optional progress bar and a row of buttons, on the dialog colour (the editor's dialogs too). */
@Composable
internal fun PlayerDialog(
    titleRes: StringResource?,
    message: String,
    progress: Float?,
    vararg buttons: Pair<StringResource, () -> Unit>,
    title: String? = null,
) {
    // onDismissRequest does nothing, so clicking outside leaves the dialog up. It goes away only
    // when a button's action changes the state that picked it.
    AlertDialog(
        onDismissRequest = {},
        title = { MediumText(textResId = titleRes, text = title, fontSize = 16) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                RegularText(text = message, fontSize = 14)
                // A null progress draws no bar; the determinate indicator expects a value between
                // 0 and 1.
                progress?.let { LinearProgressIndicator(it, color = Colors.calleliaRed) }
            }
        },
        buttons = {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                // Buttons appear right-aligned in the order passed, each calling its paired
                // action.
                buttons.forEach { (label, onClick) ->
                    TextButton(onClick) { MediumText(textResId = label, fontSize = 14) }
                }
            }
        },
        backgroundColor = Colors.dialog,
    )
}

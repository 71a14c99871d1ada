/*
 * Builds the video-editing screen from the StateFlows of one CreateVideoViewModel. Each composable
 * collects only the flows it needs and sends every click, drag, seek or drop back as a view-model
 * call, so the screen holds no editing state of its own. The player is an AWT component embedded
 * through SwingPanel, with a Compose overlay stacked over it inside a Swing panel, and
 * LocalPlayerSurface lets a host replace that embedding. While the view model publishes a picture
 * of the player, that picture is drawn in place of the live component. The timeline, trim and clip
 * controls all read the player's state and trimming flows, so they recompose whenever the player
 * reports a change.
 */
package com.callelia.desktop.ui.screens.create_video

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RangeSlider
import androidx.compose.material.Slider
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.ComposePanel
import androidx.compose.ui.awt.RenderSettings
import androidx.compose.ui.awt.SwingPanel
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.DragData
import androidx.compose.ui.draganddrop.dragData
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.Constants
import com.callelia.desktop.generated.resources.*
import com.callelia.desktop.ui.controls.ClickableIcon
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.create_video.overlay.ActivityOverlay
import com.callelia.desktop.ui.screens.create_video.overlay.DensityParams
import com.callelia.desktop.ui.screens.create_video.overlay.TramlineOverlay
import com.callelia.desktop.ui.screens.create_video.view_models.ActivityDataSourceStateOption
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel.MenuOption
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.utils.extensions.milliSecondsToUI
import com.callelia.desktop.utils.video_overlay.ActivityOverlayHelper
import java.awt.BorderLayout
import javax.swing.JPanel
import org.jetbrains.skia.Image as SkiaImage

/**
 * The "Create video" tab: the menu, the player with the overlay preview, the timeline controls,
 * the trim bar and the clip strip, the panel of the chosen menu entry (or the advanced sync view)
 * and every dialog the view model raises. Clips can be dropped on it.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CreateVideoScreen(viewModel: CreateVideoViewModel) {
    val selected by viewModel.selectedMenuOption.collectAsState()
    val advancedSync by viewModel.advancedSync.collectAsState()
    val videos by viewModel.videos.collectAsState()
    // Collected here so the trim bar appears and disappears with the player's trimming mode,
    // without the column having to ask the player.
    val trimming by viewModel.controller.player.trimmingState.collectAsState()
    // Remembered once, so the same target object survives recompositions; it captures the view
    // model from the first composition.
    val dropTarget = remember {
        object : DragAndDropTarget {
            override fun onDrop(event: DragAndDropEvent): Boolean {
                // Only a file list is accepted. Any other drag data returns false, which tells
                // Compose the drop was not consumed, and the view model is never called.
                val files = (event.dragData() as? DragData.FilesList)?.readFiles() ?: return false
                viewModel.didDragAndDropVideos(files)
                return true
            }
        }
    }

    // The JFX panel must exist before a clip loads, which hands work to the JavaFX thread.
    LaunchedEffect(Unit) { if (!Constants.USE_VLC) viewModel.controller.component }

    // The whole row is the drop target, and shouldStartDragAndDrop accepts every drag, so all
    // filtering happens in onDrop.
    Row(
        Modifier.fillMaxSize().background(Colors.calleliaBlack)
            .dragAndDropTarget(shouldStartDragAndDrop = { true }, target = dropTarget)
    ) {
        MenuColumn(viewModel, selected)
        Column(Modifier.weight(1f).fillMaxHeight()) {
            // Advanced sync wins over everything else, even an empty clip list. Without it, an
            // empty list shows an import prompt whose whole area opens the file chooser.
            if (advancedSync) {
                AdvancedSyncView(viewModel)
            } else if (videos.isEmpty()) {
                Box(Modifier.weight(1f).fillMaxWidth().clickable { viewModel.openChooseVideoFile() }, contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        MediumText(textResId = Res.string.please_import_video, fontSize = 16)
                        RegularText(textResId = Res.string.import_video_message, fontSize = 12)
                    }
                }
            } else {
                Box(Modifier.weight(1f).fillMaxWidth().background(Color.Black)) {
                    // The overlay preview is handed in as the overlay, so it is stacked over the
                    // live video or its picture.
                    PlayerSurface(viewModel, viewModel.controller) { OverlayPreview(viewModel) }
                }
                TimelineBar(viewModel)
                // The trim bar exists only while the player's trimming state says a clip is being
                // trimmed.
                if (trimming.isTrimmingVideo) TrimBar(viewModel)
                ClipStrip(viewModel)
            }
        }
        // The side panel exists only while an option is selected. Options other than the three
        // matched, such as EXPORT_VIDEO, still get the 320 dp column, but it is empty.
        selected?.let { option ->
            Column(Modifier.width(320.dp).fillMaxHeight().background(Colors.dialog).padding(12.dp).testTag("panel_${option.name}")) {
                when (option) {
                    MenuOption.METRICS_OVERLAY -> MetricsPanel(viewModel)
                    MenuOption.TRAMLINE_OVERLAY -> TramlinePanel(viewModel)
                    MenuOption.EXPORT_SETTINGS -> ExportSettingsPanel(viewModel)
                    else -> Unit
                }
            }
        }
    }
    // Called after the row on every composition, whatever branch the column above took.
    CreateVideoDialogs(viewModel)
}

/**
 * Builds the left menu: a back button, then one entry per view-model option, with EXPORT_VIDEO
 * always appended last. Clicking an entry's background passes null when it is already selected,
 * which closes the side panel. Otherwise it passes the option.
 */
@Composable
private fun MenuColumn(viewModel: CreateVideoViewModel, selected: MenuOption?) {
    val options by viewModel.menuOptions.collectAsState()
    val highlight by viewModel.highLightAdvancedSync.collectAsState()
    Column(Modifier.width(120.dp).fillMaxHeight().padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ClickableIcon(Res.drawable.ic_back, 24, Color.White, Colors.calleliaRed) { viewModel.onBackClicked() }
        (options + MenuOption.EXPORT_VIDEO).forEach { option ->
            val (label, icon) = option.resource
            // METRICS_OVERLAY is also highlighted while highLightAdvancedSync is true, even when
            // another option or none is selected.
            val isSelected = option == selected || (highlight && option == MenuOption.METRICS_OVERLAY)
            Column(
                Modifier.fillMaxWidth()
                    .background(if (isSelected) Colors.calleliaRed else Color.Transparent)
                    .clickable { viewModel.onMenuOptionClicked(if (option == selected) null else option) }
                    .padding(8.dp)
                    .testTag("menu_${option.name}"),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon's own click always passes the option and never null. So clicking the
                // icon of the selected entry keeps it selected, unlike clicking the rest of the
                // entry.
                ClickableIcon(icon, 24, Color.White, Color.White) { viewModel.onMenuOptionClicked(option) }
                RegularText(textResId = label, fontSize = 12)
            }
        }
    }
}

/**
 * Shows a player's AWT component with an overlay over it, which needs a window to live in; a host
 * that draws the screen off-screen provides another surface.
 */
internal val LocalPlayerSurface = staticCompositionLocalOf<@Composable (java.awt.Component, @Composable () -> Unit) -> Unit> {
    { component, overlay -> SwingPanel(Color.Black, factory = { OverlaidComponent(component, overlay) }, modifier = Modifier.fillMaxSize().testTag("videoSurface")) }
}

/**
 * The component under the overlay: the window draws nothing over the video panel, so the overlay
 * has a transparent panel of its own, drawn through Swing over the component. Mouse events pass
 * through it to the component.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun OverlaidComponent(component: java.awt.Component, overlay: @Composable () -> Unit) = object : JPanel(null) {
    // The two overlap: a repaint of the video repaints the overlay over it
    override fun isOptimizedDrawingEnabled() = false
    // Gives every child, both the overlay wrapper and the player component, the panel's full
    // bounds, so they overlap exactly. The null layout manager leaves all positioning to this
    // override.
    override fun doLayout() = components.forEach { it.setBounds(0, 0, width, height) }
}.apply {
    // The fully transparent background lets the video show through wherever the overlay draws
    // nothing.
    val overlayPanel = ComposePanel(renderSettings = RenderSettings.SwingGraphics()).apply {
        background = java.awt.Color(0, 0, 0, 0)
        setContent(overlay)
    }
    // Because contains always returns false, the wrapper never takes mouse hits. It is added
    // first, and in Swing the lowest child index is painted on top.
    add(object : JPanel(BorderLayout()) { override fun contains(x: Int, y: Int) = false }.apply { isOpaque = false; add(overlayPanel) })
    // Added second, so it is painted beneath the overlay wrapper.
    add(component)
}

/** The player's AWT surface, or the picture taken of it while it is hidden (advanced sync), under [overlay]. */
@Composable
internal fun PlayerSurface(viewModel: CreateVideoViewModel, controller: ComponentPlayerRenderer, overlay: @Composable () -> Unit = {}) {
    val image by viewModel.playerImage.collectAsState()
    val picture = image
    // The picture is used only for the view model's own controller. Any other controller always
    // shows its live component.
    if (picture != null && controller === viewModel.controller) {
        // Read and decoded once per picture value. If decoding throws, the bitmap is null, so no
        // image is drawn but the overlay still is.
        val bitmap = remember(picture) { runCatching { SkiaImage.makeFromEncoded(picture.readBytes()).toComposeImageBitmap() }.getOrNull() }
        bitmap?.let { Image(it, null, Modifier.fillMaxSize()) }
        overlay()
    } else {
        LocalPlayerSurface.current(controller.component, overlay)
    }
}

/** The overlay of the current second over the video, as the export will burn it in. */
@Composable
private fun OverlayPreview(viewModel: CreateVideoViewModel) {
    val overlay by viewModel.overlaySettings.collectAsState()
    val tramline by viewModel.tramlineSettings.collectAsState()
    val source by viewModel.activityDataSourceState.collectAsState()
    val second by viewModel.currentVideoTimeStamp.collectAsState()
    val density = LocalDensity.current.density
    Box(Modifier.fillMaxSize().testTag("overlayPreview")) {
        // Activity metrics are drawn only when the data source state is FOUND. A negative
        // timestamp is clamped to 0 before it reaches the overlay.
        if (source.option == ActivityDataSourceStateOption.FOUND) {
            ActivityOverlay(
                overlay, viewModel.activityViewModel, second.coerceAtLeast(0), viewModel.mapViewModel,
                DensityParams(isPNGGeneration = false, scale = 1.0, localDensity = density)
            )
        }
        if (tramline.showTramline) {
            // A new helper is built on every recomposition, with its scale computed for a 1920 by
            // 1080 frame at the current density. Half of that scale is passed to the tramline
            // overlay, drawn in portrait at full alpha.
            val helper = ActivityOverlayHelper().apply { calculateScaleFactor(1920, 1080, density, false) }
            TramlineOverlay(tramline, overlay.unit, helper.scale / 2, portrait = true, overlayAlpha = 1f)
        }
    }
}

/**
 * Builds the timeline slider and the transport controls. Position and total cover the whole clip
 * sequence and are formatted by milliSecondsToUI.
 */
@Composable
private fun TimelineBar(viewModel: CreateVideoViewModel) {
    val state by viewModel.controller.player.state.collectAsState()
    val videos by viewModel.videos.collectAsState()
    // Plain functions of the view model: read again on each player state and clip list.
    val total = remember(state, videos) { viewModel.totalTimelineDuration() }
    val position = remember(state, videos) { viewModel.currentTimelinePosition() }
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // The value is clamped into the range, and the range's top is at least 1, so an empty or
        // zero-length timeline gives a 0..1 slider resting at 0 rather than an empty range.
        // Dragging seeks without starting playback, with the float truncated to a Long.
        Slider(
            value = position.toFloat().coerceIn(0f, total.toFloat()),
            onValueChange = { viewModel.seekOnTimeline(it.toLong(), autoPlay = false) },
            valueRange = 0f..total.coerceAtLeast(1L).toFloat(),
            modifier = Modifier.testTag("timeline")
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            @Composable
            fun Control(icon: org.jetbrains.compose.resources.DrawableResource, tag: String, onClick: () -> Unit) =
                ClickableIcon(icon, 24, Color.White, Colors.calleliaRed, Modifier.padding(vertical = 6.dp).testTag(tag), onClick)
            // Both skips use rewindOnTimeline with a signed offset: -10 goes back and 10 goes
            // forward. Frame steps likewise pass -1 and 1.
            Control(Res.drawable.ic_rew_back_10_sec, "rewind") { viewModel.rewindOnTimeline(-10) }
            Control(Res.drawable.ic_rew_back, "prevFrame") { viewModel.frameStepOnTimeline(-1) }
            // Pause goes straight to the player, but play goes through the view model's timeline
            // play.
            Control(if (state.isPlaying) Res.drawable.ic_pause else Res.drawable.ic_play, "playPause") {
                if (state.isPlaying) viewModel.controller.player.pause() else viewModel.playOnTimeline()
            }
            Control(Res.drawable.ic_rew_next, "nextFrame") { viewModel.frameStepOnTimeline(1) }
            Control(Res.drawable.ic_rew_next_10_sec, "forward") { viewModel.rewindOnTimeline(10) }
            RegularText(text = "${position.milliSecondsToUI()} / ${total.milliSecondsToUI()}", fontSize = 12)
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(14.dp, Alignment.End)) {
                Control(if (state.isMuted) Res.drawable.ic_volume_off else Res.drawable.ic_volume, "sound") { viewModel.controller.player.toggleSound() }
                Control(Res.drawable.ic_camera, "snapshot") { viewModel.controller.player.takeSnapshot() }
                // Rotation is offered only when Constants.USE_VLC is set.
                if (Constants.USE_VLC) Control(Res.drawable.ic_rotate_video, "rotate") { viewModel.controller.player.rotateVideo() }
                Control(Res.drawable.ic_full_screen_on, "fullScreen") { viewModel.controller.player.toggleFullScreen() }
            }
        }
    }
}

/** The trim handles of the active clip, over its incident highlights (min. 10 s, as the view model keeps it). */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TrimBar(viewModel: CreateVideoViewModel) {
    val state by viewModel.controller.player.state.collectAsState()
    val trimming by viewModel.controller.player.trimmingState.collectAsState()
    // The duration is at least 1, so neither the highlight positions nor the slider range divide
    // by or span zero.
    val duration = state.duration.coerceAtLeast(1L)
    // Recomputed only when the player's video changes, not on every position update.
    val highlights = remember(state.video) { viewModel.incidentHighlightRangesForActiveClip() }
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp).testTag("trimBar")) {
        Canvas(Modifier.fillMaxWidth().height(4.dp)) {
            // Each range maps linearly across the width and is stroked twice the canvas height.
            // For example, duration 60000 with range 15000..30000 on a 400 px canvas spans x from
            // 100 to 200.
            highlights.forEach { range ->
                drawLine(Colors.calleliaRed, Offset(size.width * range.first / duration, 0f), Offset(size.width * range.last / duration, 0f), size.height * 2)
            }
        }
        // Only the handle whose value actually changed is reported, so dragging one handle never
        // resends the other. Values are truncated to Long before they are compared and sent.
        RangeSlider(
            value = trimming.previewTrimmingStart.toFloat()..trimming.previewTrimmingEnd.toFloat(),
            onValueChange = {
                if (it.start.toLong() != trimming.previewTrimmingStart) viewModel.updateStartTrimmingVideo(it.start.toLong())
                if (it.endInclusive.toLong() != trimming.previewTrimmingEnd) viewModel.updateEndTrimmingVideo(it.endInclusive.toLong())
            },
            valueRange = 0f..duration.toFloat()
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            RegularText(text = "${trimming.previewTrimmingStart.milliSecondsToUI()} - ${trimming.previewTrimmingEnd.milliSecondsToUI()}", fontSize = 12)
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                // Cancel and apply go to the view model. The bar stays until the trimming state
                // says trimming has ended.
                TextButton({ viewModel.cancelTrimmingVideo() }) { MediumText(textResId = Res.string.cancel, fontSize = 12) }
                TextButton({ viewModel.applyTrimmingVideo() }) { MediumText(textResId = Res.string.trim_video, fontSize = 12) }
            }
        }
    }
}

/** The clips in timeline order: select, move, trim, delete. */
@Composable
private fun ClipStrip(viewModel: CreateVideoViewModel) {
    val videos by viewModel.videos.collectAsState()
    val active by viewModel.activeVideoUuid.collectAsState()
    // A trim changes the clip in place, and the player's trimming state with it
    val trimming by viewModel.controller.player.trimmingState.collectAsState()
    LazyRow(Modifier.fillMaxWidth().height(72.dp).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keyed by uuid, so an item's state follows its clip when the order changes.
        itemsIndexed(videos, key = { _, video -> video.uuid }) { index, video ->
            fun move(to: Int) = viewModel.onVideosReordered(videos.toMutableList().apply { add(to, removeAt(index)) })
            Row(
                Modifier.width(220.dp).fillMaxHeight()
                    .border(1.dp, if (video.uuid == active) Colors.calleliaRed else Color.Gray)
                    .clickable { viewModel.setActiveVideo(video) }
                    .padding(4.dp)
                    .testTag("clip_$index"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    MediumText(text = video.name, fontSize = 12, maxLines = 1)
                    // Keyed on the trimming state as well as the clip, so the shown duration is
                    // recomputed after a trim.
                    RegularText(text = remember(video, trimming) { video.trimmedDuration() }.milliSecondsToUI(), fontSize = 11)
                }
                // The first clip has no left arrow and the last has no right arrow, so move never
                // gets an out-of-range target.
                if (index > 0) ClickableIcon(Res.drawable.ic_arrow_prev, 16, Color.White, Colors.calleliaRed) { move(index - 1) }
                if (index < videos.lastIndex) ClickableIcon(Res.drawable.ic_arrow_next, 16, Color.White, Colors.calleliaRed) { move(index + 1) }
                ClickableIcon(Res.drawable.ic_trim_video, 16, Color.White, Colors.calleliaRed) {
                    // The active clip is already loaded: its handles stand, trimming only opens.
                    if (video.uuid == active) viewModel.controller.player.setTrimmingMode(true) else viewModel.switchToClipForTrimming(index)
                }
                ClickableIcon(Res.drawable.ic_trash, 16, Color.White, Colors.calleliaRed) { viewModel.onVideoDeleteClicked(video) }
            }
        }
        // The add button is always the strip's last item, after every clip, and opens the same
        // file chooser as the empty-state prompt.
        item {
            ClickableIcon(Res.drawable.ic_add_video, 32, Color.White, Colors.calleliaRed, Modifier.padding(12.dp)) { viewModel.openChooseVideoFile() }
        }
    }
}

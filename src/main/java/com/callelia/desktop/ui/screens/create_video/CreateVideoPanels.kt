/*
 * Draws the create-video editor's side panels: metrics and data source, Strava activity search,
 * tramline calibration, export settings, and the advanced sync view. Each panel collects
 * view-model flows for what it shows and sends every user action back through a view-model call.
 * The exception is the export panel, which edits exportSettings in place, saves it and forces a
 * redraw with a local counter. The panels extend ColumnScope so their weight(1f) fills the height
 * left in the caller's column. The private helpers give every panel the same toggle, choice,
 * picker, colour, slider and date rows.
 */
package com.callelia.desktop.ui.screens.create_video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Slider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.*
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.ECameraModel
import com.callelia.desktop.models.settings.ExportFrameRate
import com.callelia.desktop.models.settings.ExportQuality
import com.callelia.desktop.models.settings.MapStyle
import com.callelia.desktop.models.settings.MapZoom
import com.callelia.desktop.models.settings.MetricsDashboard
import com.callelia.desktop.models.settings.TramlineWidth
import com.callelia.desktop.ui.controls.ClickableIcon
import com.callelia.desktop.ui.controls.ColorDialog
import com.callelia.desktop.ui.controls.DropDownRowItem
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.create_video.overlay.RouteMap
import com.callelia.desktop.ui.screens.create_video.view_models.ActivityDataSourceStateOption
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel
import com.callelia.desktop.utils.extensions.milliSecondsToUI
import com.callelia.desktop.utils.extensions.toColorInt
import java.time.LocalDate
import org.jetbrains.compose.resources.StringResource

/**
 * Shows the data source choice and matching result, offset controls, and the dashboard, graph, map
 * and GPS-label toggles. Its whole content switches to the Strava activity list while that list is
 * requested.
 */
@Composable
internal fun ColumnScope.MetricsPanel(viewModel: CreateVideoViewModel) {
    val overlay by viewModel.overlaySettings.collectAsState()
    val source by viewModel.activityDataSourceState.collectAsState()
    val showStrava by viewModel.showStravaActivities.collectAsState()
    val highlight by viewModel.highLightAdvancedSync.collectAsState()
    // Returns early, so the Strava list replaces the whole panel. The flows above are still
    // collected, keeping both views subscribed.
    if (showStrava) {
        StravaActivities(viewModel)
        return
    }
    Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        MediumText(textResId = Res.string.data_source, fontSize = 14)
        // The selected title maps back to its enum entry. Titles come from the same entries list,
        // so first always finds a match, and a shared title would resolve to the earlier entry.
        Choice(ActivityDataSource.entries.map { it.title }, overlay.dataSource.title) { title ->
            viewModel.updateDataSource(ActivityDataSource.entries.first { it.title == title })
        }
        val info = source.info
        when (source.option) {
            ActivityDataSourceStateOption.LOADING -> RegularText(textResId = Res.string.please_wait, fontSize = 12)
            ActivityDataSourceStateOption.NOT_FOUND -> RegularText(textResId = Res.string.no_activity_found, fontSize = 12)
            ActivityDataSourceStateOption.FOUND -> Column(Modifier.testTag("matchedActivity")) {
                RegularText(textResId = Res.string.matched_activity, fontSize = 12, textAlign = TextAlign.Start)
                // Missing fields are skipped, so an activity with only a name shows one line.
                listOfNotNull(info?.name, info?.city, info?.date, info?.fileName).forEach {
                    MediumText(text = it, fontSize = 12, textAlign = TextAlign.Start)
                }
            }
            ActivityDataSourceStateOption.NONE -> Unit
        }
        // The Strava browse button is offered only while the data source is STRAVA.
        if (overlay.dataSource == ActivityDataSource.STRAVA) {
            TextButton({ viewModel.showStravaActivities(true) }) { MediumText(textResId = Res.string.strava_activities, fontSize = 12) }
        }
        // Offset and advanced sync controls need a matched activity, so they stay hidden while
        // loading or when nothing is found.
        if (source.option == ActivityDataSourceStateOption.FOUND) {
            RegularText(textResId = Res.string.adjust_activity_offset, fontSize = 12, textAlign = TextAlign.Start)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each press moves the offset by one second: 3 s becomes 2 s, and + moves it back
                // to 3 s. This panel sets no limit.
                TextButton({ viewModel.updateAdjustActivityOffset(overlay.adjustActivityOffset - 1) }) { MediumText(text = "-", fontSize = 14) }
                MediumText(Modifier.testTag("offset"), text = "${overlay.adjustActivityOffset} s", fontSize = 12)
                TextButton({ viewModel.updateAdjustActivityOffset(overlay.adjustActivityOffset + 1) }) { MediumText(text = "+", fontSize = 14) }
            }
            // The highlight is cleared before advanced sync opens, so the red background
            // disappears after the first use.
            TextButton(
                { viewModel.closeHighLightAdvancedSync(); viewModel.showAdvancedSync() },
                Modifier.background(if (highlight) Colors.calleliaRed else Color.Transparent)
            ) { MediumText(textResId = Res.string.advanced_activity_sync, fontSize = 12) }
        }
        Toggle(Res.string.show_metrics_dashboard, overlay.showDashboard, "dashboardToggle") { viewModel.showDashboardToggle() }
        if (overlay.showDashboard) {
            // Keyed on the data source state, so the available metrics are fetched again only when
            // that state changes, not on every recomposition.
            val available = remember(source) { viewModel.activityViewModel.getAvailableMetricsDashboard() }
            // SPEED never gets its own toggle here, although it can still be chosen as the focus
            // graph.
            available.filter { it.metric != MetricsDashboard.SPEED }.forEach { metric ->
                Toggle(null, metric.metric in overlay.metricsDashboard, title = metric.metric.title) {
                    // Removes the metric when it is already on the dashboard, otherwise adds it.
                    // Pressing the same row twice returns to the original set.
                    viewModel.updateMetricsDashboard(
                        if (metric.metric in overlay.metricsDashboard) overlay.metricsDashboard - metric.metric else overlay.metricsDashboard + metric.metric
                    )
                }
            }
        }
        Toggle(Res.string.show_focus_graph, overlay.showFocusGraph, "graphToggle") { viewModel.showGraphToggle() }
        // Unlike the dashboard list, the graph picker lists every MetricsDashboard entry and
        // passes its title string to the view model.
        if (overlay.showFocusGraph) Picker(Res.string.focus_graph, MetricsDashboard.entries.map { it.title }, overlay.focusGraph.title, viewModel::updateFocusGraph)
        Toggle(Res.string.show_map, overlay.showMap, "mapToggle") { viewModel.showMapToggle() }
        // The map style, zoom and two colour rows appear only while the map is shown.
        if (overlay.showMap) {
            Picker(Res.string.map_style, MapStyle.entries.map { it.title }, overlay.mapStyle.title, viewModel::updateMapStyle)
            Picker(Res.string.map_zoom, MapZoom.entries.map { it.title }, overlay.mapZoom.title, viewModel::updateMapZoom)
            ColorChoice(Res.string.rider_color, overlay.riderColor, viewModel::changeRiderColor)
            ColorChoice(Res.string.path_color, overlay.pathColor, viewModel::changePathColor)
        }
        Toggle(Res.string.show_gps_labels, overlay.showGPSLabels, "gpsToggle") { viewModel.showGpsPositionToggle() }
    }
}

/** The athlete's Strava activities of a date range; one picked is matched to the clips. */
@Composable
private fun ColumnScope.StravaActivities(viewModel: CreateVideoViewModel) {
    val activities by viewModel.activities.collectAsState()
    val loading by viewModel.isActivitiesLoading.collectAsState()
    val range by viewModel.stravaActivitiesDateRange.collectAsState()
    val loadingId by viewModel.loadingStravaListActivityId.collectAsState()
    val picked by viewModel.manuallySelectedStravaActivity.collectAsState()
    // The text fields hold free text of their own, starting from the current range, or empty when
    // a bound is null.
    var from by remember { mutableStateOf(range.first?.toString() ?: "") }
    var to by remember { mutableStateOf(range.second?.toString() ?: "") }
    // Runs once on entry, loading activities for the range already stored in the view model.
    LaunchedEffect(Unit) { viewModel.didSelectActivitiesDates(range.first, range.second) }
    // Also runs on first composition. Afterwards it overwrites the typed text whenever the view
    // model's range changes.
    LaunchedEffect(range) { from = range.first?.toString() ?: ""; to = range.second?.toString() ?: "" }
    Row(verticalAlignment = Alignment.CenterVertically) {
        ClickableIcon(Res.drawable.ic_back, 20, Color.White, Colors.calleliaRed) { viewModel.showStravaActivities(false) }
        MediumText(Modifier.padding(start = 8.dp), textResId = Res.string.strava_activities, fontSize = 14)
    }
    RegularText(textResId = Res.string.date_range, fontSize = 12, textAlign = TextAlign.Start)
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        DateField(Modifier.weight(1f), from) { from = it }
        DateField(Modifier.weight(1f), to) { to = it }
    }
    // Text in the yyyy-mm-dd form parses to a date. Anything else, including an empty field, is
    // sent as null.
    TextButton({ viewModel.didSelectActivitiesDates(from.toDateOrNull(), to.toDateOrNull()) }) {
        MediumText(textResId = Res.string.find_activity, fontSize = 12)
    }
    if (loading) CircularProgressIndicator(color = Colors.calleliaRed)
    Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
        // The empty message waits until loading ends, so it never shows beside the spinner.
        if (!loading && activities.isEmpty()) RegularText(textResId = Res.string.no_activities_found, fontSize = 12)
        // A row is red when it is the manually picked activity or the one the view model reports
        // as selected, so two rows can be red at once.
        activities.forEach { activity ->
            Row(
                Modifier.fillMaxWidth()
                    .background(if (picked?.stravaActivityId == activity.id || viewModel.selectedStravaActivity() == activity.id) Colors.calleliaRed else Color.Transparent)
                    .clickable { viewModel.selectManuallyStravaActivity(activity) }
                    .padding(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    MediumText(text = activity.name ?: "-", fontSize = 12, textAlign = TextAlign.Start)
                    RegularText(text = activity.startDateLocal ?: "", fontSize = 11, textAlign = TextAlign.Start)
                }
                // The small spinner marks only the row whose id matches the activity currently
                // loading.
                if (loadingId == activity.id) CircularProgressIndicator(Modifier.size(16.dp), color = Color.White)
            }
        }
    }
}

/**
 * Shows tramline toggles, the camera profile, the width picker and three measurement sliders. All
 * values and titles are converted through the overlay's unit.
 */
@Composable
internal fun ColumnScope.TramlinePanel(viewModel: CreateVideoViewModel) {
    val tramline by viewModel.tramlineSettings.collectAsState()
    val overlay by viewModel.overlaySettings.collectAsState()
    val unit = overlay.unit
    Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        MediumText(textResId = Res.string.tramline_calibration, fontSize = 14)
        RegularText(textResId = Res.string.tramline_overlay_hint, fontSize = 12, textAlign = TextAlign.Start)
        Toggle(Res.string.tramline, tramline.showTramline, "tramlineToggle") { viewModel.showTramlineToggle() }
        // No tag is given, so this switch gets an empty test tag.
        Toggle(Res.string.show_tramline_labels, tramline.showTramlineLabels) { viewModel.showTramlineLabelsToggle() }
        Picker(Res.string.camera_profile, ECameraModel.entries.map { it.title }, tramline.cameraModel.title) { title ->
            viewModel.updateCameraModel(ECameraModel.entries.first { it.title == title })
        }
        // Options and the selected title are both built with the same unit, and the picked title
        // is mapped back through fromTitle.
        Picker(Res.string.tramline_width, TramlineWidth.getPickerValues(unit).map { it.getTitle(unit) }, tramline.tramlineWidth.getTitle(unit)) {
            viewModel.updateTramlineWidth(TramlineWidth.fromTitle(it))
        }
        // The slider ranges 10..120, 30..200 and -60..60 apply to the unit-converted values these
        // getters return.
        Measure(Res.string.handlebar_width, tramline.getHandlebarWidthValue(unit), tramline.getHandlebarWidth(unit), 10.0..120.0, viewModel::updateHandlebarWidth)
        Measure(Res.string.camera_height, tramline.getCameraHeightValue(unit), tramline.getCameraHeight(unit), 30.0..200.0, viewModel::updateCameraHeight)
        Measure(Res.string.offset_from_center, tramline.getCenterOffsetValue(unit), tramline.getCenterOffset(unit), -60.0..60.0, viewModel::updateCenterOffset)
    }
}

/** The export settings; only the bumper has a view-model call, the rest are set and saved here. */
@Composable
internal fun ColumnScope.ExportSettingsPanel(viewModel: CreateVideoViewModel) {
    val bumper by viewModel.showCalleliaBumper.collectAsState()
    // exportSettings is a plain object: this counter redraws the panel after each change.
    var changes by remember { mutableIntStateOf(0) }
    // Reading the counter inside also makes this composition depend on it. Without that read,
    // changes++ would not redraw the panel.
    val settings = viewModel.exportSettings.also { changes }
    // The order is edit, then save, then redraw, so the redrawn panel shows values that are
    // already saved.
    fun change(block: () -> Unit) {
        block()
        viewModel.saveSettings()
        changes++
    }
    Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        MediumText(textResId = Res.string.export_settings, fontSize = 14)
        RegularText(textResId = Res.string.export_settings_hint, fontSize = 12, textAlign = TextAlign.Start)
        // Options are resolution strings, and fromResolution maps the picked string back to its
        // entry.
        Picker(Res.string.export_quality, ExportQuality.entries.map { it.resolution }, settings.exportQuality.resolution) {
            change { settings.exportQuality = ExportQuality.fromResolution(it) }
        }
        Picker(Res.string.export_frame_rate, ExportFrameRate.entries.map { it.frameRate }, settings.exportFrameRate.frameRate) {
            change { settings.exportFrameRate = ExportFrameRate.fromFrameRate(it) }
        }
        // "1.5" parses to 1.5. Double.toString(2.0) gives "2.0", so a stored speed that is in the
        // list always matches its option.
        Picker(Res.string.playback_speed, listOf("0.5", "1.0", "1.5", "2.0", "4.0"), settings.playbackSpeed.toString()) {
            change { settings.playbackSpeed = it.toDouble() }
        }
        Toggle(Res.string.gpu_processing, settings.gpuProcessing) { change { settings.gpuProcessing = !settings.gpuProcessing } }
        Toggle(Res.string.mute_export_audio, settings.muteExportAudio) { change { settings.muteExportAudio = !settings.muteExportAudio } }
        // The bumper is the only switch backed by a flow and a view-model toggle, with no change
        // call.
        Toggle(Res.string.callelia_bumper, bumper, "bumperToggle") { viewModel.calleliaBumperToggle() }
    }
    // The export button sits outside the scrolling column, so it stays visible at the bottom of
    // the panel.
    TextButton({ viewModel.onMenuOptionClicked(CreateVideoViewModel.MenuOption.EXPORT_VIDEO) }, Modifier.fillMaxWidth().background(Colors.calleliaRed)) {
        MediumText(textResId = Res.string.export_video, fontSize = 14)
    }
}

/** The clip and the activity map side by side, each with its own slider; saving keeps the offsets. */
@Composable
internal fun ColumnScope.AdvancedSyncView(viewModel: CreateVideoViewModel) {
    // Without an advanced sync view model, nothing is drawn.
    val sync = viewModel.advancedSyncViewModel ?: return
    val videoSlider by sync.videoSliderState.collectAsState()
    val mapSlider by sync.mapSliderState.collectAsState()
    val data by sync.dataList.collectAsState()
    Row(Modifier.weight(1f).fillMaxWidth().testTag("advancedSync")) {
        Column(Modifier.weight(1f).fillMaxHeight().padding(8.dp)) {
            MediumText(textResId = Res.string.advanced_sync_step_1, fontSize = 14)
            RegularText(textResId = Res.string.advanced_sync_step_1_message, fontSize = 12)
            Box(Modifier.weight(1f).fillMaxWidth().background(Color.Black)) {
                // Uses the dedicated sync controller when present, otherwise the editor's main
                // player controller.
                PlayerSurface(viewModel, viewModel.advancedSyncController ?: viewModel.controller)
            }
            // The duration is raised to at least 1, so an unloaded clip gives the range 0..1
            // instead of an empty one. The float value is truncated to a Long before moveVideo.
            Slider(videoSlider.position.toFloat(), { sync.moveVideo(it.toLong()) }, valueRange = 0f..videoSlider.duration.coerceAtLeast(1L).toFloat())
            RegularText(text = videoSlider.position.milliSecondsToUI(), fontSize = 12)
        }
        Column(Modifier.weight(1f).fillMaxHeight().padding(8.dp)) {
            MediumText(textResId = Res.string.advanced_sync_step_2, fontSize = 14)
            RegularText(textResId = Res.string.advanced_sync_step_2_message, fontSize = 12)
            Box(Modifier.weight(1f).fillMaxWidth()) {
                RouteMap(sync.mapViewModel, Modifier.fillMaxSize())
                Column(Modifier.align(Alignment.TopEnd).padding(8.dp)) {
                    ClickableIcon(Res.drawable.zoom_in, 24, Color.White, Colors.calleliaRed) { sync.zoomIn() }
                    ClickableIcon(Res.drawable.zoom_out, 24, Color.White, Colors.calleliaRed) { sync.zoomOut() }
                }
            }
            // The map slider uses the same rule: a zero duration becomes a 0..1 range.
            Slider(mapSlider.timestamp.toFloat(), { sync.moveMap(it.toLong()) }, valueRange = 0f..mapSlider.duration.coerceAtLeast(1L).toFloat())
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                data.forEach { RegularText(text = "${it.title}: ${it.value}", fontSize = 12) }
            }
        }
    }
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
        // Cancelling passes null for both offsets.
        TextButton({ viewModel.closeAdvancedSync(null, null) }) { MediumText(textResId = Res.string.cancel, fontSize = 14) }
        TextButton({
            // saveOffsets runs before the offsets are read and handed to closeAdvancedSync.
            sync.saveOffsets()
            viewModel.closeAdvancedSync(sync.getMapOffset(), sync.getVideoOffset())
        }) { MediumText(textResId = Res.string.save, fontSize = 14) }
    }
}

/**
 * Clicking the row and clicking the switch both call onToggle. The label is a resource or a plain
 * title, and the tag defaults to empty.
 */
@Composable
private fun Toggle(label: StringResource?, checked: Boolean, tag: String = "", title: String? = null, onToggle: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
        RegularText(Modifier.weight(1f), textResId = label, text = title, fontSize = 12, textAlign = TextAlign.Start)
        Switch(checked, { onToggle() }, Modifier.testTag(tag), colors = SwitchDefaults.colors(checkedThumbColor = Colors.calleliaRed))
    }
}

/**
 * A row of text buttons. The one whose string equals selected is painted red.
 */
@Composable
private fun Choice(options: List<String>, selected: String, onSelect: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        options.forEach { option ->
            TextButton({ onSelect(option) }, Modifier.background(if (option == selected) Colors.calleliaRed else Color.Transparent)) {
                MediumText(text = option, fontSize = 11)
            }
        }
    }
}

/**
 * A label with the current value as a button that opens a dropdown. The open flag is local to each
 * picker.
 */
@Composable
private fun Picker(label: StringResource, options: List<String>, selected: String, onSelect: (String) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        RegularText(Modifier.weight(1f), textResId = label, fontSize = 12, textAlign = TextAlign.Start)
        Box {
            TextButton({ open = true }) { MediumText(text = selected, fontSize = 12) }
            DropdownMenu(open, { open = false }, Modifier.background(Colors.dialog)) {
                options.forEach { option ->
                    DropDownRowItem(label = option, checked = option == selected) {
                        // The menu closes before onSelect runs, so a choice that redraws the panel
                        // finds the menu already shut.
                        open = false
                        onSelect(option)
                    }
                }
            }
        }
    }
}

/**
 * A label with a swatch in the current colour. Clicking anywhere on the row opens the colour
 * dialog.
 */
@Composable
private fun ColorChoice(label: StringResource, hex: String, onSelect: (String) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().clickable { open = true }, verticalAlignment = Alignment.CenterVertically) {
        RegularText(Modifier.weight(1f), textResId = label, fontSize = 12, textAlign = TextAlign.Start)
        Box(Modifier.size(20.dp).background(Color(hex.toColorInt())))
    }
    if (open) {
        // Alpha is dropped and the RGB is formatted as six uppercase hex digits, so opaque red
        // 0xFFFF0000 becomes "#FF0000".
        ColorDialog(hex, { open = false }, Color(hex.toColorInt())) { color ->
            onSelect("#%06X".format(color.toArgb() and 0xFFFFFF))
        }
    }
}

/**
 * A label, the formatted text and a slider. Every move is rounded to a whole number, so 42.6
 * becomes 43.0 before onChange.
 */
@Composable
private fun Measure(label: StringResource, value: Double, text: String, range: ClosedFloatingPointRange<Double>, onChange: (Double) -> Unit) {
    Column {
        Row {
            RegularText(Modifier.weight(1f), textResId = label, fontSize = 12, textAlign = TextAlign.Start)
            MediumText(text = text, fontSize = 12)
        }
        Slider(value.toFloat(), { onChange(it.toDouble().let(Math::round).toDouble()) },
            valueRange = range.start.toFloat()..range.endInclusive.toFloat())
    }
}

/**
 * A single-line date field. The fixed 140dp width is applied after the weight modifier passed in.
 */
@Composable
private fun DateField(modifier: Modifier, value: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value, onChange, modifier.width(140.dp), singleLine = true,
        placeholder = { RegularText(text = "yyyy-mm-dd", fontSize = 11, color = Color.Gray) },
        colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color.White, focusedBorderColor = Colors.calleliaRed)
    )
}

/**
 * Surrounding spaces are trimmed. Any parse failure becomes null instead of throwing.
 */
private fun String.toDateOrNull(): LocalDate? = runCatching { LocalDate.parse(trim()) }.getOrNull()

/*
 * Lays out the ride overlay for one second inside a BoxWithConstraints frame.
 * ActivityOverlayHelper supplies a scale for the frame's pixel size, and local helpers turn its
 * reference sizes and frame percentages into dp and font sizes. The GPS label, focus graph,
 * dashboard and map are each read from ActivityViewModel only when their settings flag is on, and
 * each is pinned to a corner of the box. RouteMap draws MapViewModel's flows on top of the live
 * tile map. It re-reads the map's scale and centroid so the route stays on the tiles as the map
 * moves or zooms.
 */
package com.callelia.desktop.ui.screens.create_video.overlay

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.create_video.view_models.ActivityViewModel
import com.callelia.desktop.ui.screens.create_video.view_models.MapViewModel
import com.callelia.desktop.utils.video_overlay.ActivityOverlayHelper
import ovh.plrapps.mapcompose.ui.MapUI

/**
 * The activity overlay of one second of the ride over a frame of the box's size: the metrics
 * dashboard, the focus graph above it, the GPS position label and the map, each as the overlay
 * settings ask. Sizes follow ActivityOverlayHelper's reference layout scaled to the frame. The
 * preview shows the live map; the export passes the map picture it drew ([mapImage]).
 */
@Composable
fun ActivityOverlay(
    overlaySettings: VideoOverlaySettings,
    activityViewModel: ActivityViewModel,
    second: Int,
    mapViewModel: MapViewModel,
    densityParams: DensityParams,
    modifier: Modifier = Modifier.fillMaxSize(),
    mapImage: ImageBitmap? = null
) {
    // The frame size comes from the constraints in px, so the overlay follows whatever size the
    // caller gives it, whether for the preview or the export.
    BoxWithConstraints(modifier) {
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        // A new helper is made on every composition. calculateScaleFactor must run before
        // helper.scale is read by px, font and the sizes below.
        val helper = ActivityOverlayHelper().apply {
            calculateScaleFactor(width, height, densityParams.localDensity, densityParams.isPNGGeneration)
        }
        // Reference px to dp at this frame's size.
        fun px(value: Number): Dp = (value.toDouble() * helper.scale / densityParams.localDensity).dp
        // frame converts a px length measured on the frame itself, not a reference size, into dp.
        // For example, 96 px at density 2 becomes 48 dp.
        fun frame(value: Double): Dp = (value / densityParams.localDensity).dp
        // font scales a reference font size the same way as px, then truncates it to a whole
        // number and never returns less than 1. For example, reference 24 at scale 0.5 and density
        // 2 gives 6.
        fun font(value: Int): Int = (value * helper.scale / densityParams.localDensity).toInt().coerceAtLeast(1)
        // left and bottom are shared by the graph, dashboard and map, so all three keep the same
        // margins from the frame's edges. The map reuses left as its right margin.
        val left = frame(width * ActivityOverlayHelper.DASHBOARD_LEFT_OFFSET_PERCENT)
        val bottom = frame(height * ActivityOverlayHelper.DASHBOARD_BOTTOM_OFFSET_PERCENT)

        // The label is skipped when the setting is off and also when the view model has no
        // position for this second.
        if (overlaySettings.showGPSLabels) {
            // Latitude and longitude are printed with five decimals through String.format, which
            // uses the default locale's decimal separator.
            activityViewModel.getPosition(second)?.let { position ->
                MediumText(
                    modifier = Modifier.padding(
                        start = frame(width * ActivityOverlayHelper.POSITION_LEFT_OFFSET_PERCENT),
                        top = frame(height * ActivityOverlayHelper.POSITION_TOP_OFFSET_PERCENT)
                    ),
                    text = "%.5f, %.5f".format(position.latitude, position.longitude),
                    fontSize = font(ActivityOverlayHelper.POSITION_FONT_SIZE)
                )
            }
        }

        if (overlaySettings.showFocusGraph) {
            // The graph data is fetched once and used both for drawing and for the
            // containsNegative check.
            val data = activityViewModel.getGraphArray(overlaySettings.focusGraph, second)
            // The graph uses the same left margin as the dashboard, with its own bottom offset
            // taken from the frame height.
            Column(
                Modifier.align(Alignment.BottomStart)
                    .padding(start = left, bottom = frame(height * ActivityOverlayHelper.GRAPH_BOTTOM_OFFSET_PERCENT / 100.0))
                    .testTag("focusGraph")
            ) {
                RegularText(text = overlaySettings.focusGraph.title, fontSize = font(ActivityOverlayHelper.DASHBOARD_GRAPH_FONT_SIZE))
                // highlightedIndex marks this second's point in data. containsNegative is true if
                // any value is below zero, so [3, -1, 2] gives true.
                GraphView(
                    modifier = Modifier.size(px(ActivityOverlayHelper.DASHBOARD_GRAPH_WIDTH), px(ActivityOverlayHelper.DASHBOARD_GRAPH_HEIGHT)),
                    data = data,
                    highlightedIndex = activityViewModel.getGraphHighlightPoint(second),
                    dotSize = (ActivityOverlayHelper.DASHBOARD_GRAPH_DOT_SIZE * helper.scale).toFloat(),
                    containsNegative = data.any { it < 0 }
                )
            }
        }

        if (overlaySettings.showDashboard) {
            // getDashboard takes the second, the unit system and the chosen metrics, and returns
            // the formatted strings and progress values read below.
            val dashboard = activityViewModel.getDashboard(second, overlaySettings.unit, overlaySettings.metricsDashboard)
            // The dashboard has a fixed reference size scaled to the frame, corners rounded by 20
            // reference px, and a black background at 60% opacity behind the metrics.
            Row(
                Modifier.align(Alignment.BottomStart)
                    .padding(start = left, bottom = bottom)
                    .size(px(ActivityOverlayHelper.DASHBOARD_WIDTH), px(ActivityOverlayHelper.DASHBOARD_HEIGHT))
                    .clip(RoundedCornerShape(px(20)))
                    .background(Color.Black.copy(alpha = 0.6f))
                    .testTag("dashboard"),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Metric is a local composable so that both side metrics share the scaled ring and
                // text sizes. It reads helper and font from the enclosing scope.
                @Composable
                fun Metric(progress: Int, value: String, metric: String) {
                    // The ring and the text are stacked at the same Box centre. A progress of 2
                    // gives 2 / 3f ≈ 0.67, so two of the three segments fill.
                    Box(contentAlignment = Alignment.Center) {
                        // Metric weights run 1..3.
                        SegmentProgressBar(
                            progress = progress / 3f,
                            totalSegments = 3,
                            filledColor = Colors.yellow,
                            radius = (45 * helper.scale).toFloat(),
                            segmentWidth = (6 * helper.scale).toFloat(),
                            segmentHeight = (10 * helper.scale).toFloat(),
                        )
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            MediumText(text = value, fontSize = font(ActivityOverlayHelper.DASHBOARD_VALUE_TITLE_FONT_SIZE))
                            RegularText(text = metric, fontSize = font(ActivityOverlayHelper.DASHBOARD_VALUE_SUBTITLE_FONT_SIZE))
                        }
                    }
                }
                // A side metric is drawn only when its name is non-empty. A dashboard with one
                // side metric therefore shows speed and that metric, spread by SpaceEvenly.
                if (dashboard.leftMetric.isNotEmpty()) Metric(dashboard.leftProgress, dashboard.leftValue, dashboard.leftMetric)
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Speed is the central figure, with its font at twice the speed reference
                    // size.
                    MediumText(text = dashboard.speed, fontSize = font(ActivityOverlayHelper.DASHBOARD_SPEED_FONT_SIZE * 2))
                    RegularText(text = dashboard.speedUnit, fontSize = font(ActivityOverlayHelper.DASHBOARD_METRIC_FONT_SIZE))
                }
                if (dashboard.rightMetric.isNotEmpty()) Metric(dashboard.rightProgress, dashboard.rightValue, dashboard.rightMetric)
            }
        }

        if (overlaySettings.showMap) {
            // The map sits at the bottom end as a square of MAP_SIZE reference px, using the same
            // margins and corner radius as the dashboard.
            val mapModifier = Modifier.align(Alignment.BottomEnd)
                .padding(end = left, bottom = bottom)
                .size(px(ActivityOverlayHelper.MAP_SIZE))
                .clip(RoundedCornerShape(px(20)))
            // When a picture is supplied it replaces the live map, so MapUI is not composed for
            // export frames.
            if (mapImage != null) {
                Image(mapImage, null, mapModifier)
            } else {
                // The marker radius is 10 reference px, scaled and divided by density, and passed
                // as a float to the map's Canvas.
                RouteMap(mapViewModel, mapModifier, markerRadius = (10 * helper.scale / densityParams.localDensity).toFloat())
            }
        }
    }
}

/** The live tile map of [mapViewModel] with its route and rider marker drawn on top. */
@Composable
fun RouteMap(mapViewModel: MapViewModel, modifier: Modifier, markerRadius: Float = 8f) {
    // Every flow is collected, so a change to the style, route, colours or marker recomposes the
    // map.
    val style by mapViewModel.mapStyle.collectAsState()
    val route by mapViewModel.route.collectAsState()
    val pathColor by mapViewModel.pathColor.collectAsState()
    val marker by mapViewModel.marker.collectAsState()
    val markerColor by mapViewModel.markerColor.collectAsState()
    // scale and centroid come from MapState. They are collected here and checked inside the Canvas
    // before anything is projected.
    val scale by mapViewModel.state.scaleState.collectAsState()
    val centroid by mapViewModel.state.centroidState.collectAsState()
    Box(modifier) {
        // A new style draws new tiles, so the map is built again.
        key(style) { MapUI(Modifier.fillMaxSize(), mapViewModel.state) }
        // The canvas covers the same area as MapUI. It projects through toViewOffset, which places
        // the map's centroid at the view's centre.
        Canvas(Modifier.fillMaxSize()) {
            // Read so the route and marker follow every move and zoom of the map.
            if (scale <= 0 || centroid.x.isNaN()) return@Canvas
            // The route is one open path: the first point starts it and each later point adds a
            // straight segment. An empty route gives an empty path.
            val path = Path()
            route.forEachIndexed { i, point ->
                val o = mapViewModel.toViewOffset(point, size.width, size.height)
                if (i == 0) path.moveTo(o.x, o.y) else path.lineTo(o.x, o.y)
            }
            // The line is half the marker radius wide, so the line and the marker grow together
            // with the scale.
            drawPath(path, pathColor, style = Stroke(width = markerRadius / 2))
            // The marker is drawn after the route so it stays on top of it.
            marker?.let { drawCircle(markerColor, markerRadius, mapViewModel.toViewOffset(it, size.width, size.height)) }
        }
    }
}

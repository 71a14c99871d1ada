/*
 * Draws tramline guides over a video frame. TramlineHelper is built from the settings and the
 * frame's px size, and returns lines as fractions of the frame, which are scaled to px on a
 * Canvas. The whole box fades by overlayAlpha. The optional label sits at the left line's midpoint
 * and, in landscape, is rotated to that line's slope.
 */
package com.callelia.desktop.ui.screens.create_video.overlay

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.models.settings.UnitsSystem
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.utils.video_overlay.TramlineHelper
import kotlin.math.atan2

/**
 * The tramline lines of TramlineHelper drawn over a frame of the box's size, with the width label
 * beside the left line when the labels are on. [portrait] keeps the label upright; otherwise it
 * follows the line. Line width and label size grow with [scaleFactor].
 */
@Composable
fun TramlineOverlay(
    tramlineSettings: VideoTramlineSettings,
    units: UnitsSystem,
    scaleFactor: Double,
    portrait: Boolean,
    overlayAlpha: Float,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    BoxWithConstraints(modifier.alpha(overlayAlpha)) {
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        // TramlineHelper divides by half the height, so a frame under 2 px has no lines.
        if (width < 2 || height < 2) return@BoxWithConstraints
        // The width in metres is computed here from the settings and passed alongside the width
        // setting itself and the units.
        val helper = TramlineHelper(
            tramlineSettings.tramlineWidth, width, height, units,
            tramlineSettings.tramlineWidth.getWidthInMeters(units),
            tramlineSettings.handlebarWidthCm, tramlineSettings.cameraHeightCm,
            tramlineSettings.centerOffsetCm, tramlineSettings.cameraModel
        )
        // Each line holds four fractions: start x, start y, end x and end y. Each is multiplied by
        // the canvas width or height.
        val lines = helper.getLines(false)
        val density = LocalDensity.current.density
        Canvas(Modifier.fillMaxSize()) {
            // The stroke is 4 px at scaleFactor 1, so 6 px at 1.5.
            lines.forEach { line ->
                drawLine(
                    Colors.yellow,
                    Offset((line[0] * size.width).toFloat(), (line[1] * size.height).toFloat()),
                    Offset((line[2] * size.width).toFloat(), (line[3] * size.height).toFloat()),
                    strokeWidth = (4 * scaleFactor).toFloat()
                )
            }
        }
        if (tramlineSettings.showTramlineLabels) {
            // lines[0] is taken as the left line, so getLines must return at least one line
            // whenever labels are on.
            val left = lines[0]
            val x = ((left[0] + left[2]) / 2 * width).toFloat()
            val y = ((left[1] + left[3]) / 2 * height).toFloat()
            // The angle is measured in px so the frame's aspect ratio counts. For example, a line
            // from (0.2, 1.0) to (0.4, 0.5) on a 1000 x 500 px frame has dx 200 and dy -250, which
            // gives about -51 degrees.
            val angle = Math.toDegrees(atan2((left[3] - left[1]) * height, (left[2] - left[0]) * width)).toFloat()
            // offset takes dp, so the px midpoint is divided by density. The font is 16 scaled by
            // scaleFactor and divided by density, with a floor of 8.
            MediumText(
                modifier = Modifier
                    .offset((x / density).dp, (y / density).dp)
                    .rotate(if (portrait) 0f else angle),
                text = helper.text,
                fontSize = (16 * scaleFactor / density).toInt().coerceAtLeast(8),
                color = Colors.yellow
            )
        }
    }
}

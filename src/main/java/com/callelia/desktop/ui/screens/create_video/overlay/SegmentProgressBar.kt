/*
 * Draws a gauge of short radial ticks spread along an arc, filling a leading share of them to show
 * progress. Angles are in degrees and measured clockwise, because canvas y points down. With the
 * defaults, 135 degrees is bottom-left.
 */
package com.callelia.desktop.ui.screens.create_video.overlay

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun SegmentProgressBar(
    progress: Float,      // 0f..1f
    totalSegments: Int = 20,
    filledColor: Color = Color.Yellow,
    emptyColor: Color = Color.White,
    radius: Float = 100f,
    segmentWidth: Float = 3f,
    segmentHeight: Float = 30f,
    startAngle: Float = 135f,  // Start from bottom-left
    sweepAngle: Float = 200f   // Total sweep
) {
    val size = (2 * radius).dp

    Canvas(modifier = Modifier.size(size)) {
        // With the defaults, each tick is 10 degrees apart, so the ticks fall at 135 to 325
        // degrees. The last tick sits one step short of the full sweep.
        val segmentAngle = sweepAngle / totalSegments
        // Truncation means progress 0.5 fills 10 of 20 ticks, while 0.49 fills only 9.
        val filledSegments = (progress * totalSegments).toInt()

        for (i in 0 until totalSegments) {
            val angle = startAngle + i * segmentAngle
            val isFilled = i < filledSegments
            val color = if (isFilled) filledColor else emptyColor

            val rad = Math.toRadians(angle.toDouble())
            // Each tick runs radially, centred on the radius: with a radius of 100 and a height of
            // 30, it spans 85 to 115 px from the centre.
            val x1 = center.x + (radius - segmentHeight / 2) * cos(rad).toFloat()
            val y1 = center.y + (radius - segmentHeight / 2) * sin(rad).toFloat()
            val x2 = center.x + (radius + segmentHeight / 2) * cos(rad).toFloat()
            val y2 = center.y + (radius + segmentHeight / 2) * sin(rad).toFloat()

            drawLine(
                color = color,
                start = Offset(x1, y1),
                end = Offset(x2, y2),
                strokeWidth = segmentWidth
            )
        }
    }
}

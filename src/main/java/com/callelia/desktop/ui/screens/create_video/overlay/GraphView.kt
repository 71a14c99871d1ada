/*
 * Draws the data as a line graph inside a canvas with a 15 dp inset on every edge. Points are
 * spaced evenly across the width, and values are scaled so that min to max fills the inner height.
 * The y axis is flipped so that larger values sit higher. Consecutive points are joined with
 * round-capped lines, and one point can be marked with a dot.
 */
package com.callelia.desktop.ui.screens.create_video.overlay

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Composable
fun GraphView(
    modifier: Modifier,
    data: List<Double>,
    highlightedIndex: Int = -1,
    dotSize: Float,
    lineColor: Color = Color.White,
    dotColor: Color = Color(0xFF00BFFF),
    containsNegative: Boolean = false
) {
    Canvas(modifier = modifier) {
        if (data.isEmpty()) return@Canvas

        val padding = 15.dp.toPx()  // Consistent padding from edges
        val graphWidth = size.width - (2 * padding)
        val graphHeight = size.height - (2 * padding)
        // The first and last points sit exactly on the left and right padding edges.
        val xStep = graphWidth / (data.size - 1)

        // Without negatives the baseline is 0, so [2, 5, 3] spans 0 to 5. With negatives, [-2, 3]
        // spans -2 to 3, and [1, 4] still spans 0 to 4.
        val min = if (containsNegative) data.minOrNull()?.coerceAtMost(0.0) ?: 0.0 else 0.0
        val max = if (containsNegative) data.maxOrNull()?.coerceAtLeast(0.0) ?: 0.0 else data.maxOrNull() ?: 0.0
        val yScale = graphHeight / (max - min)

        for (i in 0 until data.size - 1) {
            val startX = padding + i * xStep
            // The value is measured in pixels up from the bottom padding: with min -2, max 3 and a
            // graph height of 100, yScale is 20, and the value 3 maps to padding + 100.
            val startY = padding + (data[i] - min) * yScale
            val endX = padding + (i + 1) * xStep
            val endY = padding + (data[i + 1] - min) * yScale
            drawLine(
                color = lineColor,
                start = Offset(startX, size.height - startY.toFloat()),  // Flip Y
                end = Offset(endX, size.height - endY.toFloat()),  // Flip Y
                strokeWidth = 1.dp.toPx(),
                cap = StrokeCap.Round
            )
        }

        // The default of -1 falls outside the indices, so no dot is drawn.
        if (highlightedIndex in data.indices) {
            val xPos = padding + highlightedIndex * xStep
            val yPos = padding + (data[highlightedIndex] - min) * yScale
            drawCircle(
                color = dotColor,
                radius = dotSize,
                center = Offset(xPos, size.height - yPos.toFloat())  // Flip Y
            )
        }
    }
}

/*
 * Turns an output frame size into one overlay scale relative to a 2560x1440 reference, and holds
 * dashboard, graph, position and map layout constants in pixels, font sizes and fractions.
 * calculateScaleFactor must run before scale or size is read, because until then they hold 1.0 and
 * a zero size.
 */
package com.callelia.desktop.utils.video_overlay

import androidx.compose.ui.geometry.Size
import kotlin.math.min

class ActivityOverlayHelper() {

    var scale = 1.0
    var size = Size(0F, 0F)

    companion object {
        const val DEFAULT_SIZE_WIDTH = 2560.0
        const val DEFAULT_SIZE_HEIGHT = 1440.0
        private const val TESTING_FACTOR = 2.0

        const val DASHBOARD_WIDTH = 440
        const val DASHBOARD_HEIGHT = 140
        const val DASHBOARD_LEFT_OFFSET_PERCENT = 0.03515625
        const val DASHBOARD_BOTTOM_OFFSET_PERCENT = 0.04861111111111111
        const val GRAPH_BOTTOM_OFFSET_PERCENT = 25
        const val DASHBOARD_SPEED_FONT_SIZE = 32
        const val DASHBOARD_METRIC_FONT_SIZE = 19
        const val DASHBOARD_VALUE_TITLE_FONT_SIZE = 27
        const val DASHBOARD_VALUE_SUBTITLE_FONT_SIZE = 19
        const val DASHBOARD_GRAPH_FONT_SIZE = 18
        const val DASHBOARD_GRAPH_WIDTH = 440
        const val DASHBOARD_GRAPH_HEIGHT = 100
        const val DASHBOARD_GRAPH_DOT_SIZE = 8

        const val POSITION_FONT_SIZE = 16
        const val POSITION_LEFT_OFFSET_PERCENT = 0.03515625
        const val POSITION_TOP_OFFSET_PERCENT = 0.010416666666666666
        const val MAP_SIZE = 300
    }

    fun calculateScaleFactor(w: Int, h: Int, density: Float, isPNGGeneration: Boolean) {
        val defaultResolutionSize = Size(DEFAULT_SIZE_WIDTH.toFloat(), DEFAULT_SIZE_HEIGHT.toFloat())
        size = Size(w.toFloat(), h.toFloat())
        val scaleX = size.width / defaultResolutionSize.width
        val scaleY = size.height / defaultResolutionSize.height
        // The smaller axis ratio keeps the overlay within both dimensions, doubled by
        // TESTING_FACTOR; e.g. 1920x1080 gives min(0.75, 0.75) * 2.0 = 1.5, and 1920x1200 also
        // gives 1.5.
        scale = min(scaleX, scaleY) * TESTING_FACTOR
    }
}

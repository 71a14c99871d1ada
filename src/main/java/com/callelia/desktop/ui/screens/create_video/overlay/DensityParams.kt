/*
 * Holds a PNG-generation flag, a scale factor and a local density value.
 */
package com.callelia.desktop.ui.screens.create_video.overlay

data class DensityParams(
    val isPNGGeneration: Boolean,
    val scale: Double,
    val localDensity: Float
)

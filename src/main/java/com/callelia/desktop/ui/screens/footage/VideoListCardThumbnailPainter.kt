package com.callelia.desktop.ui.screens.footage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * Creates one painter per call site on first composition and keeps it; a different value passed in
 * a later recomposition creates a new painter.
 */
internal object VideoListCardThumbnailPainter {
    @Composable
    operator fun invoke(value: ImageBitmap): Painter = remember(value) { BitmapPainter(value) }
}

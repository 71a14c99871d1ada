package com.callelia.desktop.ui.screens.footage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * Builds the painter once per call site and keeps it while the image stays the same; a different
 * image passed later at the same site creates a new painter.
 */
internal object PhotoThumbnailPainter {
    @Composable
    operator fun invoke(image: ImageBitmap): Painter = remember(image) { BitmapPainter(image) }
}

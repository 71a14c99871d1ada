package com.callelia.desktop.ui.screens.footage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * Creates one painter per call site and reuses it while the image stays the same; a different image
 * argument creates a new painter.
 */
internal object VideoCardThumbnailPainter {
    @Composable

    operator fun invoke(image: ImageBitmap): Painter = remember(image) { BitmapPainter(image) }

}

package com.callelia.desktop.ui.screens.footage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * Creates one painter per call site on first composition and reuses it afterwards; a later image
 * argument is not used.
 */
internal object VideoCardThumbnailPainter {
    @Composable

    operator fun invoke(image: ImageBitmap): Painter = remember { BitmapPainter(image) }

}

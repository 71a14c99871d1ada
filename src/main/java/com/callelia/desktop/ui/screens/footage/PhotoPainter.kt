package com.callelia.desktop.ui.screens.footage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/** Compose [Painter] wrapping a decoded photo [ImageBitmap]. */
@Composable
fun PhotoPainter(bitmap: ImageBitmap): Painter = remember(bitmap) { BitmapPainter(bitmap) }

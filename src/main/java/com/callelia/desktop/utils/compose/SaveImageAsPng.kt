/*
 * Writes a Skia image to a file as PNG bytes.
 */
package com.callelia.desktop.utils.compose

import java.io.File

import kotlin.io.writeBytes

import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image

internal suspend fun saveImageAsPng(image: Image, file: File) {
    // If encoding returns null, nothing is deleted or written.
    image.encodeToData(EncodedImageFormat.PNG, 20)?.let { imageData ->
        file.apply {
            delete()
            writeBytes(imageData.bytes)
        }
    }
}

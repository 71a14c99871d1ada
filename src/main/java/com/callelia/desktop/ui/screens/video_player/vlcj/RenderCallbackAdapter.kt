/*
 * Receives decoded frames from vlcj through callback buffers and publishes the latest one as
 * Compose ImageBitmap state. vlcj asks getBufferFormat for a format first. That records the first
 * valid source size and whether it is near 16:9, then requests RV32, which uses 4 bytes per pixel.
 * Each display call copies the first native buffer into a byte array on the calling thread. It
 * then queues the Skia bitmap build and the state update on the Swing event thread.
 */
package com.callelia.desktop.ui.screens.video_player.vlcj

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asComposeImageBitmap
import java.nio.ByteBuffer
import javax.swing.SwingUtilities
import kotlin.math.abs
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ImageInfo
import uk.co.caprica.vlcj.player.base.MediaPlayer
import uk.co.caprica.vlcj.player.embedded.videosurface.callback.BufferFormat
import uk.co.caprica.vlcj.player.embedded.videosurface.callback.BufferFormatCallback
import uk.co.caprica.vlcj.player.embedded.videosurface.callback.RenderCallback
import uk.co.caprica.vlcj.player.embedded.videosurface.callback.format.RV32BufferFormat

class RenderCallbackAdapter : BufferFormatCallback, RenderCallback {

    /**
     * A new bitmap replaces this for each frame, and Compose readers recompose on every change.
     */
    var imageBitmap by mutableStateOf<ImageBitmap?>(null)
        private set
    var isRotate by mutableStateOf(false)

    /**
     * Stays null until the first format with positive sizes arrives, and is never recomputed after
     * that.
     */
    var isAspectCloseEnough: Boolean? = null
    /**
     * Set once, to the first valid format's width.
     */
    var weight: Int = 0
    var height: Int = 0

    override fun allocatedBuffers(buffers: Array<ByteBuffer>) { }

    private fun newFormatSize(
        displayWidth: Int,
        displayHeight: Int
    ) {
        if (displayHeight > 0 && displayWidth > 0) {
            // Only determined once, from the first valid format
            if (isAspectCloseEnough == null) {
                val imageAspect = displayWidth.toFloat() / displayHeight
                val targetAspect = 16f / 9f
                // If the image aspect is within 0.01 of 16:9, mark it as true
                isAspectCloseEnough = abs(imageAspect - targetAspect) < 0.01f
                weight = displayWidth
                height = displayHeight
            }
        }
    }

    override fun display(
        mediaPlayer: MediaPlayer?,
        nativeBuffers: Array<ByteBuffer?>?,
        bufferFormat: BufferFormat?
    ) {
        if (nativeBuffers.isNullOrEmpty() || bufferFormat == null) return

        val buffer = nativeBuffers[0]
        // Reading starts from position 0. A null first buffer throws here.
        buffer!!.rewind()

        // Example: 1920 * 1080 * 4 = 8,294,400 bytes. A shorter buffer drops the frame.
        val expectedSize = bufferFormat.width * bufferFormat.height * 4
        if (buffer.remaining() < expectedSize) return

        // The later task works on this copy instead of reading the native buffer after display
        // returns.
        val byteArray = ByteArray(expectedSize)
        buffer.get(byteArray)

        SwingUtilities.invokeLater {
            updateImageBitmapInternal(
                byteArray,
                bufferFormat.width,
                bufferFormat.height
            )
        }
    }

    private fun updateImageBitmapInternal(pixelData: ByteArray, width: Int, height: Int) {
        val bitmap = Bitmap()
        bitmap.allocPixels(ImageInfo.makeS32(width, height, ColorAlphaType.PREMUL))
        // The row stride is width * 4 because the RV32 rows are tightly packed.
        bitmap.installPixels(bitmap.imageInfo, pixelData, width * 4)

        // Add a safety check here in case the bitmap is empty
        if (bitmap.width > 0 && bitmap.height > 0) {
            imageBitmap = bitmap.asComposeImageBitmap()
        }
    }

    override fun getBufferFormat(sourceWidth: Int, sourceHeight: Int): BufferFormat {
        newFormatSize(sourceWidth, sourceHeight)
        // This must match the 4-bytes-per-pixel size used in display.
        return RV32BufferFormat(sourceWidth, sourceHeight)
    }
}

/*
 * Loads images off the main thread and turns video frames into bitmaps. Each AsyncImage runs its
 * load lambda on the IO dispatcher and draws nothing until a value arrives, then converts it to a
 * Painter with painterFor. The loadFFMpegAsFile helpers ask FFMpegUtils to write a JPEG preview
 * into a temp file. The loadFFMpeg helpers read that file back and decode it into an ImageBitmap.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.utils.FFMpegUtils
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.extensions.toFFMpegTimeStamp
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.decodeToImageBitmap

@Composable
fun <T> AsyncImage(
    load: suspend () -> T,
    painterFor: @Composable (T) -> Painter,
    contentDescription: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // With no key, the producer runs once while this call stays in composition, so a new load
    // lambda does not trigger a reload.
    val image by produceState<T?>(null) {
        value = withContext(Dispatchers.IO) { load() }
    }

    image?.let {
        Image(
            painter = painterFor(it),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}

@Composable
fun <T> AsyncImage(
    key: Any?,
    load: suspend () -> T,
    painterFor: @Composable (T) -> Painter,
    contentDescription: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // A change of key restarts the load. The state is not reset to null, so the previous image
    // stays drawn until the new value arrives.
    val image by produceState<T?>(null, key1 = key) {
        value = withContext(Dispatchers.IO) { load() }
    }

    image?.let {
        Image(
            painter = painterFor(it),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}
suspend fun loadFFMpeg(video: Video, maxWidth: Long = 1024): ImageBitmap {
    val thumbnailFile = loadFFMpegAsFile(video, maxWidth)
    // The whole JPEG is read into memory before decoding, and use closes the stream even if
    // reading fails.
    val bytes = FileInputStream(thumbnailFile).use { it.readAllBytes() }
    return bytes.decodeToImageBitmap()
}

suspend fun loadFFMpeg(videoPath: String, timeStamp: Long, maxWidth: Long = 1024): ImageBitmap {
    val thumbnailFile = loadFFMpegAsFile(videoPath, timeStamp, maxWidth)
    val bytes = FileInputStream(thumbnailFile).use { it.readAllBytes() }
    return bytes.decodeToImageBitmap()
}

suspend fun loadFFMpegAsFile(videoPath: String, timeStamp: Long, maxWidth: Long = 1024): File {
    val videoFile = File(videoPath)
    // The name depends only on the video's base name and timeStamp, so clip.mp4 at 5000 always
    // maps to preview_clip_5000.jpg.
    val outputFile = FileUtils.getTempFile("preview_${videoFile.nameWithoutExtension}_$timeStamp.jpg")
    val formattedTimeStamp = timeStamp.toFFMpegTimeStamp()
    val videoThumbnail = FFMpegUtils.getVideoThumbnail(videoFile, outputFile, maxWidth, formattedTimeStamp)
    return videoThumbnail
}

suspend fun loadFFMpegAsFile(video: Video, maxWidth: Long = 1024): File {
    val videoFile = File(video.filePath)
    // No timestamp is passed here, so the frame choice is left to FFMpegUtils. The file is named
    // only by the creation time.
    val outputFile = FileUtils.getTempFile("${video.metadata.createdInMillis}.jpg")
    val videoThumbnail = FFMpegUtils.getVideoThumbnail(videoFile, outputFile, maxWidth)
    return videoThumbnail
}

fun loadImageBitmap(file: File?): ImageBitmap {
    // A null or missing file gives an empty 0×0 bitmap instead of failing on open.
    if (file == null)
        return ImageBitmap(0,0)
    if (!file.exists())
        return ImageBitmap(0,0)
    return FileInputStream(file).use { it.readAllBytes() }.decodeToImageBitmap()
}

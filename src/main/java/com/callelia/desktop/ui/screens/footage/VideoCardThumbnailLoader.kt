/*
 * Wraps a video as a suspend thumbnail loader; each invocation calls loadFFMpeg for that video,
 * with no caching here.
 */
package com.callelia.desktop.ui.screens.footage

import androidx.compose.ui.graphics.ImageBitmap

import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.controls.loadFFMpeg

internal class VideoCardThumbnailLoader(private val video: Video) : suspend () -> ImageBitmap {
    override suspend operator fun invoke(): ImageBitmap = loadFFMpeg(video)
}

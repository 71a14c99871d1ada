/*
 * Accepts MP4 files, except those whose base name ends in _thm in any case, and wraps each parsed
 * video as media, or yields null.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.models.video.Video
import java.io.File

class VideoHandler : MediaHandler {
    override fun isSupported(file: File): Boolean {
        val ext = file.extension.lowercase()
        return ext == "mp4" && !file.nameWithoutExtension.endsWith("_thm", ignoreCase = true)
    }

    override suspend fun parse(file: File): Media? {
        val video = Video.getVideoFromFile(file)
        return video?.let { VideoMedia(it) }
    }
}

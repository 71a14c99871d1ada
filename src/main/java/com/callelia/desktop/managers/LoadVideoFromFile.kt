/*
 * Rebuilds a Video from a File; a null result is passed through unchanged.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.video.Video
import java.io.File

internal suspend fun loadVideoFromFile(videoFile: File): Video? {
    return Video.getVideoFromFile(videoFile)
}

/*
 * Turns a Video into a File by suspending until loadFFMpegAsFile returns its result.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.controls.loadFFMpegAsFile
import java.io.File

internal suspend fun loadVideoFile(video: Video): File {
    return loadFFMpegAsFile(video)
}

/*
 * Runs loadVideoFromFile under DeviceIOManager.withIO for the given device path, at NORMAL
 * priority, returning its nullable Video.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.video.Video
import java.io.File

suspend fun loadVideoOnIO(ioDevicePath: String, videoFile: File): Video? =
    DeviceIOManager.withIO(ioDevicePath, IOPriority.NORMAL) {
        loadVideoFromFile(videoFile)
    }

/*
 * Runs loadVideoFile under DeviceIOManager.withIO for the given device path, at LOW priority.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.video.Video
import java.io.File

suspend fun loadVideoFileOnIO(ioDevicePath: String, video: Video): File =
    DeviceIOManager.withIO(ioDevicePath, IOPriority.LOW) {
        loadVideoFile(video)
    }

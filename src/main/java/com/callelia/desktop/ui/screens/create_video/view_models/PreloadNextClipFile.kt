package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.AppFileLogger
import java.io.File
import java.io.FileInputStream

/** Reads the start of the file so it is in the file cache before it is played. */
internal suspend fun preloadNextClipFile(path: String) {
    try {
        val file = File(path)
        if (!file.exists() || !file.isFile) return

        // Data is read only to pull it into the cache; the bytes are dropped and the buffer is
        // reused each pass.
        FileInputStream(file).use { input ->
            val buffer = ByteArray(64 * 1024)
            var totalRead = 0
            // Stops once at least PRELOAD_READ_BYTES are read, so it may read up to one buffer
            // past it; a short file ends at EOF.
            while (totalRead < PRELOAD_READ_BYTES) {
                val read = input.read(buffer)
                if (read <= 0) break
                totalRead += read
            }
        }
        AppFileLogger.logVerbose("Preloaded next clip file cache: $path")
    } catch (ex: Exception) {
        AppFileLogger.logVerbose("Preload failed: ${ex.message}")
    }
}

package com.callelia.desktop.managers

import com.callelia.desktop.models.video.Video
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun CoroutineScope.processVideoFile(
    results: MutableList<Video>,
    manager: VideosManager,
    incidentsForReview: AtomicInteger,
    videoFile: File,
    ioDevicePath: String?
) {
    try {
        // Load and prepare each get their own limit. A load that times out gives null, so the file
        // is skipped but still counted as completed.
        val video = withTimeoutOrNull(PER_FILE_TIMEOUT_MS) { loadVideoOnIO(ioDevicePath!!, videoFile) }
        if (video != null) {
            withTimeoutOrNull(PER_FILE_TIMEOUT_MS) { loadVideoFileOnIO(ioDevicePath!!, video) }
            // Many async tasks add to this shared list at once, so each add locks on the list
            // itself.
            synchronized(results) {
                results.add(video)
            }
            manager.listener?.didAddedVideo(video)
            if (video.metadata.isReviewed == false) incidentsForReview.incrementAndGet()
        }
    } catch (e: Exception) {
        println("Error processing video: ${videoFile.name}, ${e.message}")
    } finally {
        // This runs after success, timeout or exception, so each file advances the device's
        // completed count exactly once.
        DeviceIOManager.incrementCompleted(ioDevicePath!!)
    }
}

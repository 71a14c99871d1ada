package com.callelia.desktop.managers

import com.callelia.desktop.models.video.Video
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * This starts one child coroutine per file in the caller's scope. awaitAll returns only after
 * every child finishes, so the results are complete afterwards.
 */
internal suspend fun CoroutineScope.fetchAllVideos(
    files: List<File>,
    results: MutableList<Video>,
    manager: VideosManager,
    incidentsForReview: AtomicInteger,
    ioDevicePath: String?
) = files.map { videoFile ->
    async {
        processVideoFile(results,manager,incidentsForReview,videoFile,ioDevicePath)
    }
}.awaitAll()

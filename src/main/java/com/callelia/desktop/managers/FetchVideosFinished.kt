package com.callelia.desktop.managers

import com.callelia.desktop.models.video.Video
import java.util.concurrent.atomic.AtomicInteger

internal fun fetchVideosFinished(
    incidentsForReview: AtomicInteger,
    manager: VideosManager,
    results: MutableList<Video>
) {
    // This runs after all file tasks have joined, so the count is final.
    val finalCount = incidentsForReview.get()
    manager.setOriginalVideos(results)

    manager.listener?.didEndFetchVideos(results, finalCount)
}

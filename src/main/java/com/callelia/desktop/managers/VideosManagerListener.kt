package com.callelia.desktop.managers

import com.callelia.desktop.models.video.Video

interface VideosManagerListener {
    fun didStartFetchVideos()
    /**
     * incidentsForReview counts fetched videos whose metadata is marked not reviewed. It is 0 when
     * omitted.
     */
    fun didEndFetchVideos(videos: List<Video>, incidentsForReview: Int = 0)

    fun didDeletedVideo(name: String)
    fun didAddedVideo(video: Video)
    fun didChangedVideo(video: Video)
}

/*
 * Adds dropped files to the view model's video list, converting each URI string to a file through
 * its path part, and merges only if at least one video parsed.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.models.video.Video

import java.io.File
import java.net.URI

internal suspend fun CreateVideoViewModel.addDroppedVideos(files: List<String>) {
    var isVideoAdded = false
    for (file in files) {
        val video = Video.getVideoFromFile(File(URI(file).path))
        if (video != null) {
            _videos.value = _videos.value + video
            isVideoAdded = true
        }
    }
    if (isVideoAdded) {
        findActivesAndMergeVideos()
    }
}

package com.callelia.desktop.ui.screens.footage

import com.callelia.desktop.managers.IncidentsReviewStore
import com.callelia.desktop.models.video.Video

import java.io.File

/**
 * Sets the `isReviewed` flag for an incident video, persists it to the
 * video file, and updates UI state / shared counts.
 */
internal suspend fun FootageViewModel.applyIncidentReviewed(
    currentVideo: Video,
    newReviewed: Boolean,
    currentState: FootageState,
    index: Int
) {
    Video.setReviewedStatus(File(currentVideo.filePath), newReviewed)
    val updatedVideos = currentState.videos.toMutableList()
    // The caller's index must point at currentVideo inside currentState.videos, or a different
    // entry is overwritten.
    updatedVideos[index] = currentVideo.copy(
        metadata = currentVideo.metadata.copy(isReviewed = newReviewed)
    )
    // This replaces the whole state from the caller's snapshot, so any state changes made since
    // that snapshot are discarded.
    _footageState.value = currentState.copy(videos = updatedVideos)
    optimisticReplaceReviewed(currentVideo.filePath, newReviewed)
    // Marking a video reviewed lowers the pending count by one, and unmarking it raises the count.
    val delta = if (newReviewed) -1 else 1
    deviceKey()?.let { IncidentsReviewStore.delta(it, delta) }
}

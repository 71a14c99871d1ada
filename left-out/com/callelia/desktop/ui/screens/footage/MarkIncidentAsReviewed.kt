package com.callelia.desktop.ui.screens.footage

import com.callelia.desktop.managers.IncidentsReviewStore
import com.callelia.desktop.models.video.Video

import java.io.File

/**
 * Marks an incident video as reviewed (or toggles it back), persists the
 * flag, updates the local copy and keeps the shared [IncidentsReviewStore]
 * count in sync.
 */
internal suspend fun FootageViewModel.markIncidentAsReviewed(video: Video) {
    // The file is written before the in-memory state, so the list reflects the persisted flag.
    Video.setReviewedStatus(File(video.filePath), !video.metadata.isReviewed)
    optimisticReplaceReviewed(video.filePath, !video.metadata.isReviewed)
    // The delta is based on the previous flag: unreviewing adds one to the count, and reviewing
    // removes one.
    val delta = if (video.metadata.isReviewed) 1 else -1
    deviceKey()?.let { IncidentsReviewStore.delta(it, delta) }
}

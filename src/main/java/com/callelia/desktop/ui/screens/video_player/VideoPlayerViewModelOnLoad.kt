/*
 * Prepares the player after a video loads. With scrubbing it waits briefly, seeks to the start
 * time and marks the file reviewed. Outside the trimming menu it may auto-play and stops there.
 * Otherwise it waits for a known duration, enters trimming mode and parks the paused player at the
 * start of the trim range.
 */
package com.callelia.desktop.ui.screens.video_player

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.utils.IncidentHighlights

import kotlinx.coroutines.delay

internal suspend fun VideoPlayerViewModel.onLoad(
    shouldScrub: Boolean,
    startTime: Long,
) {
    if (shouldScrub) {
        // Short pause before seeking to the incident position.
        delay(INCIDENT_SEEK_DELAY_MS)
        try {
            controller.player.seekTo(startTime, true)
            Video.setReviewedStatus(java.io.File(video.filePath), true)
        } catch (e: java.io.IOException) {
            AppFileLogger.log("Incident seek failed: ${e.message}")
        }
    }

    if (!startInTrimmingMenu) {
        // Auto-play happens only after an incident seek and when the setting is exactly true.
        if (shouldScrub && SettingsManager.settings.autoPlayBack == true) {
            controller.player.play()
        }
        return
    }

    // Wait until the player reports a duration, giving up after a fixed number of tries.
    var tries = 0
    // At most 60 tries of 25 ms, about 1.5 s in all.
    while (tries < SECONDS && controller.player.state.value.duration <= 0L) {
        delay(SHORT_DELAY_MS)
        tries++
    }
    val durationMs = controller.player.state.value.duration

    if (durationMs <= 0L) {
        // Duration never became available.
        return
    }

    try {
        controller.player.startTrimmingVideo()

        // Initialize trim range to the incident segment when available, else full video.
        var rangeStart = 0L
        var rangeEnd = durationMs
        val incidentRangeMs = IncidentHighlights.rangesFor(video).firstOrNull()
        if (incidentRangeMs != null) {
            // A 10 000 ms video with incident 8 000..12 000 gives 8 000..10 000; an empty or
            // inverted result keeps the full video.
            val s = incidentRangeMs.first.coerceIn(0L, durationMs)
            val e = incidentRangeMs.last.coerceIn(0L, durationMs)
            if (e > s) {
                rangeStart = s
                rangeEnd = e
            }
        }
        controller.player.updatePreviewTrimming(rangeStart, rangeEnd)
        controller.player.seekTo(rangeStart, true)
        controller.player.pause()
    } catch (e: java.io.IOException) {
        AppFileLogger.log("Trimming setup failed: ${e.message}")
    }
}

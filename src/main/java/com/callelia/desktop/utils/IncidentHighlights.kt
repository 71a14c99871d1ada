/*
 * Turns a video's incident time into clamped millisecond highlight ranges around it.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.models.video.Video

/**
 * Builds highlight ranges around a video's incident moment.
 */
object IncidentHighlights {

    /**
     * Each timestamp gets a window of 20000 ms on each side, clipped to the clip: a 5 s incident
     * in a 30000 ms video yields 0..25000, and empty ranges are dropped.
     */
    fun rangesFor(video: Video): List<LongRange> {
        val durationMs = video.metadata.durationInMillis
        val windowMs = DELAY_LENGTH * MS_TO_S
        if (durationMs <= 0L) return emptyList()

        val safeDurationMs = durationMs
        return incidentTimestampsMs(video, safeDurationMs)
            .asSequence()
            .distinct()
            .mapNotNull { t ->
                val tMs = t.coerceIn(0L, safeDurationMs)
                val start = (tMs - windowMs).coerceAtLeast(0L)
                val end = (tMs + windowMs).coerceAtMost(safeDurationMs)
                if (end > start) start..end else null
            }
            .toList()
    }

    private fun incidentTimestampsMs(video: Video, durationMs: Long): List<Long> {
        if (durationMs <= 0L) return emptyList()

        val incidentTimeSeconds = video.metadata.incidentTime
        // Metadata stores seconds, so 12 becomes 12000 ms; null or non-positive times give no
        // highlight.
        if (incidentTimeSeconds != null && incidentTimeSeconds > 0L) {
            val tMs = incidentTimeSeconds * MS_TO_S
            return listOf(tMs.coerceIn(0L, durationMs))
        }

        return emptyList()
    }
}

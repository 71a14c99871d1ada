/*
 * Holds one slice of a video: its position, start, length, end, file path, overlays and source
 * Video.
 */
package com.callelia.desktop.models.video

import java.time.Duration

data class VideoChunk(
    val index: Int,
    val start: Duration,
    val duration: Duration,
    val end: Duration,
    val path: String,
    var overlays: ArrayList<VideoOverlay> = arrayListOf(),
    var video: Video? = null
)

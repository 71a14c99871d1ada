package com.callelia.desktop.models.video

import java.time.Duration

/**
 * Part of a recorded video with its duration.
 *
 * @property chunkIndex Index of the recording chunk.
 * @property overlayIndex Index of the overlay within the chunk.
 */
data class VideoOverlay(var path: String, val duration: Duration, val chunkIndex: Int, val overlayIndex: Int)

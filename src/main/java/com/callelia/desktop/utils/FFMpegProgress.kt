/*
 * Immutable snapshot of one ffmpeg run: percent done, media time reached, total length and
 * estimated real time left.
 */
package com.callelia.desktop.utils

import java.time.Duration

data class FFMpegProgress(
    val progress: Double = 0.0,
    val current: Duration = Duration.ZERO,
    val total: Duration = Duration.ZERO,
    val estimate: Duration = Duration.ZERO,
)

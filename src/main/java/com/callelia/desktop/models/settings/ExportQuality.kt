/*
 * Defines export sizes with a label, width, height and base bitrate. fromResolution looks an entry
 * up by label and falls back to MAXIMUM. getMaximumQuality overwrites the fields of the receiving
 * constant, and because enum constants are shared, every later reader of that constant sees the
 * new values.
 */
package com.callelia.desktop.models.settings

import com.callelia.desktop.models.video.Video
import kotlinx.serialization.Serializable

@Serializable
enum class ExportQuality(
    val resolution: String,
    var width: Int,
    var height: Int,
    var baseBitrate: Long
) {
    MAXIMUM("Maximum (lossless)",3840, 2160, 35_000L),
    QUALITY_3840X2160("3840x2160", 3840, 2160, 35000),
    QUALITY_2560X1440("2560x1440", 2560, 1440, 16000),
    QUALITY_1920X1080("1920x1080", 1920, 1080, 8000),
    QUALITY_1280X720("1280x720", 1280, 720, 5000),
    QUALITY_854X480("854x480", 854, 480, 2500);

    fun getMaximumQuality(videos: List<Video>) {
        var maxWidth = 0
        var maxHeight = 0
        var maxBaseBitrate = 0L

        videos.forEach { video ->
            maxWidth = maxOf(maxWidth, video.metadata.width)
            maxHeight = maxOf(maxHeight, video.metadata.height)
            // A resolution that matches no label maps to MAXIMUM, so it contributes 35000.
            val videoExportQuality = fromResolution(video.metadata.resolution)
            maxBaseBitrate = maxOf(maxBaseBitrate, videoExportQuality.baseBitrate)
        }

        // With an empty list, width, height and bitrate all become 0.
        height = maxHeight
        width = maxWidth
        baseBitrate = maxBaseBitrate
    }

    companion object{
        fun fromResolution(resolution: String): ExportQuality{
            return ExportQuality.entries.firstOrNull{ it.resolution == resolution } ?: MAXIMUM
        }
    }
}

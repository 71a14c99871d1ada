/*
 * Holds serializable video export options with defaults, flattens them into string pairs, and
 * derives the frame rate and bitrate strings used for FFmpeg.
 */
package com.callelia.desktop.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class VideoExportSettings(
    var calleliaBumper: Boolean = true,
    var gpuProcessing: Boolean = true,
    var muteExportAudio: Boolean = false,
    var exportQuality: ExportQuality = ExportQuality.QUALITY_1920X1080,
    var exportFrameRate: ExportFrameRate = ExportFrameRate.AUTO_DETECT,
    var playbackSpeed: Double = 1.0
) {

    /**
     * Booleans and the speed are stored as their toString text, while the two enums are stored by
     * constant name.
     */
    fun toHashMap(): HashMap<String, String> {
        return hashMapOf(
            "calleliaBumper" to "$calleliaBumper",
            "gpuProcessing" to "$gpuProcessing",
            "muteExportAudio" to "$muteExportAudio",
            "exportQuality" to exportQuality.name,
            "exportFrameRate" to exportFrameRate.name,
            "playbackSpeed" to "$playbackSpeed"
        )
    }

    val fFMpegFrameRate: Int get() {
        return when (exportFrameRate) {
            ExportFrameRate.FPS_30 -> 30
            ExportFrameRate.FPS_60 -> 60
            ExportFrameRate.FPS_120 -> 120
            // Auto-detect yields 0 rather than a concrete rate.
            ExportFrameRate.AUTO_DETECT -> 0
        }
    }

    /**
     * Calculate FFmpeg bitrate string based on frame rate
     */
    fun getFFMpegBitRate(frameRate: Int ): String {
        val baseBitrate = exportQuality.baseBitrate
        // Bitrate scales linearly from a 30 fps base, so a base of 8000 at 60 fps gives 16000.
        val adjustedBitrate = baseBitrate * (frameRate.toDouble() / 30.0)
        // toInt drops any fraction before the k suffix is added.
        return "${adjustedBitrate.toInt()}k"
    }
}

/*
 * Pairs each export frame-rate choice with its fps value and display label. AUTO_DETECT carries 0
 * fps.
 */
package com.callelia.desktop.models.settings

import kotlinx.serialization.Serializable

@Serializable
enum class ExportFrameRate(val fps: Int, val frameRate: String) {
    AUTO_DETECT(0,"Auto Detect"),
    FPS_30(30,"30 frames per second"), FPS_60(60,"60 frames per second"), FPS_120(120,"120 frames per second");
    companion object{
        fun fromFrameRate(resolution: String): ExportFrameRate{
            // Matching is on the label text, e.g. "60 frames per second" gives FPS_60. Any other
            // text gives AUTO_DETECT.
            return ExportFrameRate.entries.firstOrNull{ it.frameRate == resolution } ?: AUTO_DETECT
        }
    }
}

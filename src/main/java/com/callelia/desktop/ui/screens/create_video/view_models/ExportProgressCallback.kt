package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.utils.FFMpegProgress
import com.callelia.desktop.utils.FFMpegUtils

/**
 * Maps ffmpeg chunk-generation progress (a percentage) into the [base, base + weight] sub-range
 * of the overall export progress [0..1].
 */
internal class ExportProgressCallback(
    private val viewModel: CreateVideoViewModel,
    private val base: Double,
    private val weight: Double,
) : FFMpegUtils.FFMpegProgressCallback {
    override fun onProcessDidStart(process: Process?) {}

    override fun onProgress(progress: FFMpegProgress) {
        // Progress arrives as a percentage, so 50 becomes 0.5; with base 0.2 and weight 0.4 that
        // reports 0.4 overall, clamped to [0, 1].
        val p = (progress.progress / 100.0).coerceIn(0.0, 1.0)
        viewModel._ffMpegVideoExporter.value.updateGenerateChunksProgress((base + (p * weight)).coerceIn(0.0, 1.0))
    }

    override fun onComplete() {}
}

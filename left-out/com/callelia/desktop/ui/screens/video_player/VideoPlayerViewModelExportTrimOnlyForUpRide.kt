/*
 * Exports a trimmed copy of a video on the IO dispatcher and returns whether a file exists at the
 * output path afterwards. It deletes any old output, runs FFMpegUtils.convertVideo with maximum
 * quality, audio kept and CPU processing over the start/end range, and forwards progress to the
 * caller. While the conversion runs, the started process is held in the view model's
 * upRideExportProcess, which the finally block clears on every exit.
 */
package com.callelia.desktop.ui.screens.video_player

import com.callelia.desktop.models.settings.ExportQuality
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.utils.FFMpegProgress
import com.callelia.desktop.utils.FFMpegUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoPlayerViewModel.exportTrimOnlyForUpRide(
    outputPath: String,
    inputVideo: Video,
    startMs: Long,
    endMs: Long,
    onProgress: (Double) -> Unit,
): Boolean =
    withContext(Dispatchers.IO) {
        try {
            val out = java.io.File(outputPath)
            // Removing a stale file keeps the final existence check from reporting an old export
            // as success.
            if (out.exists()) out.delete()
            val defaults =
                VideoExportSettings().apply {
                    exportQuality = ExportQuality.MAXIMUM
                    muteExportAudio = false
                    gpuProcessing = false
                }
            val callback =
                object : FFMpegUtils.FFMpegProgressCallback {
                    override fun onProcessDidStart(process: Process?) {
                        upRideExportProcess = process
                    }
                    override fun onProgress(progress: FFMpegProgress) {
                        // Scales percent to a fraction, so 50 becomes 0.5.
                        onProgress.invoke(progress.progress / PERCENTAGE_VAL)
                    }
                    override fun onComplete() {}
                }
            FFMpegUtils.convertVideo(
                inputVideo,
                outputPath,
                defaults,
                startMs,
                endMs,
                false,
                false,
                callback,
            )
            // Success means only that the file is present.
            java.io.File(outputPath).exists()
        } catch (e: Exception) {
            // Any exception becomes false rather than propagating to the caller.
            false
        } finally {
            upRideExportProcess = null
        }
    }

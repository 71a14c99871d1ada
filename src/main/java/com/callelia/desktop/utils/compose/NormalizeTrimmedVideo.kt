/*
 * Passes a trimmed span of a source video, with export settings and a progress callback, to the
 * FFmpeg step that normalizes clips for concatenation.
 */
package com.callelia.desktop.utils.compose

import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.utils.FFMpegUtils

suspend fun normalizeTrimmedVideo(
    sourceVideo: Video,
    outputFilePath: String,
    exportSettings: VideoExportSettings,
    startMs: Long,
    endMs: Long,
    callback: FFMpegUtils.FFMpegProgressCallback
) {
    // All arguments pass through unchanged, and this wrapper does no checks of its own on startMs
    // or endMs.
    FFMpegUtils.normalizeVideoForConcat(
        sourceVideo = sourceVideo,
        outFilePath = outputFilePath,
        settings = exportSettings,
        startMs = startMs,
        endMs = endMs,
        callback = callback
    )
}

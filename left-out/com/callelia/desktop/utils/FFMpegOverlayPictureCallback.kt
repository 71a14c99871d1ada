/*
 * Forwards ffmpeg process start, progress parsed from each output line, and completion to an
 * FFMpegProgressCallback, adding no logging or cleanup of its own.
 */
package com.callelia.desktop.utils

class FFMpegOverlayPictureCallback internal constructor(
    private val callback: FFMpegUtils.FFMpegProgressCallback,
    private val progressParser: FFMpegProgressParser,
) : CommandUtils.CommandOutputCallback {

    override fun didStart(process: Process) {
        callback.onProcessDidStart(process)
    }

    override fun onOutput(line: String) {
        val progress = progressParser.parseProgress(line)
        callback.onProgress(progress)
    }

    override fun onComplete() {
        callback.onComplete()
    }
}

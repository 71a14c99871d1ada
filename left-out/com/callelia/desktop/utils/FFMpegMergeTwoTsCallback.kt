/*
 * Relays ffmpeg command events to an FFMpegProgressCallback, turning every output line into an
 * FFMpegProgress with the supplied parser, printing it and completion to stdout, and passing
 * process start and completion through unchanged.
 */
package com.callelia.desktop.utils

class FFMpegMergeTwoTsCallback internal constructor(
    private val callback: FFMpegUtils.FFMpegProgressCallback,
    private val progressParser: FFMpegProgressParser,
) : CommandUtils.CommandOutputCallback {

    override fun didStart(process: Process) {
        callback.onProcessDidStart(process)
    }

    override fun onOutput(line: String) {
        val progress = progressParser.parseProgress(line)
        println("FFMpeg progress: $progress")
        callback.onProgress(progress)
    }

    override fun onComplete() {
        println("Command execution completed.")
        callback.onComplete()
    }
}

/*
 * Relays ffmpeg output to an FFMpegProgressCallback as parsed FFMpegProgress values and passes
 * process start through; on completion it first deletes the temporary list file it was given, then
 * reports completion.
 */
package com.callelia.desktop.utils

import java.io.File

class FFMpegMergeVideosCallback internal constructor(
    private val callback: FFMpegUtils.FFMpegProgressCallback,
    private val progressParser: FFMpegProgressParser,
    private val tempFileList: File,
) : CommandUtils.CommandOutputCallback {

    override fun didStart(process: Process) {
        callback.onProcessDidStart(process)
    }

    override fun onOutput(line: String) {
        val progress = progressParser.parseProgress(line)
        callback.onProgress(progress)
    }

    override fun onComplete() {
        // Deletion happens before the caller is notified, so the list file is already gone when
        // its onComplete runs; the result of delete is not checked.
        tempFileList.delete()
        callback.onComplete()
    }
}

/*
 * Closed set of video-sharing states: idle, preparing, rejected as too large, uploading with byte
 * counts, failed, or succeeded with a video id.
 */
package com.callelia.desktop.ui.screens.share

sealed class ShareVideoState {

    data object Initial : ShareVideoState()
    data object Preparing : ShareVideoState()
    data object FileTooLarge : ShareVideoState()

    data class InProgress(val progress: Int, val uploadedBytes: Long, val totalBytes: Long) : ShareVideoState()
    data class Failed(val error: String?, val isForbidden: Boolean) : ShareVideoState()

    data class Success(val videoId: String) : ShareVideoState() {
        /**
         * Built from the video id on every read rather than stored.
         */
        val videoLink: String
            get() = "https://youtu.be/$videoId"
    }
}

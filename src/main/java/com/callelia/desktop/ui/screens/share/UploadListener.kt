/*
 * Callbacks for one upload: initiation start and end, percent and byte progress, completion with
 * the video id, an error, or an expired session.
 */
package com.callelia.desktop.ui.screens.share

/**
 * The stages of one upload, as YouTubeUploader reports them.
 */
interface UploadListener {
    fun onInitiationStarted()
    fun onInitiationComplete()
    fun onProgress(progress: Int, uploadedBytes: Long, totalBytes: Long)
    fun onUploadComplete(videoId: String)
    fun onError(exception: Exception)
    fun onSessionExpired()
}

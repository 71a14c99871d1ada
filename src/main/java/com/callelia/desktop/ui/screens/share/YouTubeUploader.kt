/*
 * Uploads a local video file to YouTube with the given title, description and privacy setting,
 * plus two fixed tags. uploadVideo restores the stored YouTube token, builds a client that sends
 * it as a bearer header, and wraps the file as a streamed media body. It then runs the insert
 * request on a new thread and relays the uploader's state changes to the optional listener. The
 * thread and its cancel flag are kept in fields, so cancel acts on the most recently started
 * upload. uploadVideo returns once that thread starts, so completion and failure arrive only
 * through listener callbacks.
 */
package com.callelia.desktop.ui.screens.share

import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.network.hostUrl
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.InputStreamContent
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.youtube.YouTube
import com.google.api.services.youtube.model.Video
import com.google.api.services.youtube.model.VideoSnippet
import com.google.api.services.youtube.model.VideoStatus

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicBoolean

class YouTubeUploader {

    /**
     * Overwritten on every uploadVideo call, so an earlier upload that is still running can no
     * longer be reached by cancel.
     */
    private var uploadJob: Thread? = null
    /**
     * Shared with the progress listener and the upload thread of the same call; cancel sets it
     * from the caller's thread.
     */
    private var uploadCancelled: AtomicBoolean? = null

    /**
     * Get a YouTube service object for making API requests.
     * @param accessToken The OAuth 2.0 access token.
     * @return A YouTube service object.
     */
    private fun getYouTubeService(accessToken: String): YouTube {
        val httpTransport = GoogleNetHttpTransport.newTrustedTransport()
        val jsonFactory = GsonFactory.getDefaultInstance()
        // Every request carries the same token, and nothing here renews it during a long upload.
        val credential = HttpRequestInitializer { request ->
            request.headers.authorization = "Bearer $accessToken"
        }
        return YouTube.Builder(httpTransport, jsonFactory, credential)
            .setApplicationName("CalleliaPlus")
            .setRootUrl(hostUrl("https://youtube.googleapis.com/"))
            .build()
    }

    suspend fun uploadVideo(filePath: String, title: String, description: String, privacy: String, listener: UploadListener? = null) {
        listener?.onInitiationStarted()

        // If restoring fails, the listener hears onSessionExpired and no YouTube client is built.
        val isTokenRefreshed = AuthManager.restoreYoutubeToken()

        if (!isTokenRefreshed) {
            listener?.onSessionExpired()
            return
        }
        
        val accessToken = AuthManager.getYoutubeToken() ?: run {
            listener?.onSessionExpired()
            return
        }
        
        val youtube = getYouTubeService(accessToken)

        val videoFile = File(filePath)
        val fileLength = videoFile.length()
        // The file is opened on the IO dispatcher so the suspending caller's thread does not block
        // on the open.
        val mediaContent = InputStreamContent("video/*", kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            Files.newInputStream(videoFile.toPath())
        })
        // Gives the uploader a known total, which its progress fraction and the byte counts below
        // depend on.
        mediaContent.length = fileLength

        val videoSnippet = VideoSnippet().apply {
            setTitle(title)
            setDescription(description)
            tags = listOf("CalleliaPlus", "Callelia")
        }
        val videoStatus = VideoStatus().apply {
            privacyStatus = privacy
            setMadeForKids(false)
        }
        val video = Video().apply {
            snippet = videoSnippet
            status = videoStatus
        }

        // The part names tell the API which sections of the Video object are being written.
        val uploadRequest = youtube.videos().insert(listOf("snippet", "status"), video, mediaContent)
        val cancelFlag = AtomicBoolean(false)

        uploadRequest.mediaHttpUploader.progressListener = MediaHttpUploaderProgressListener { uploader ->
            if (cancelFlag.get()) throw IOException("Upload cancelled")
            when (uploader?.uploadState) {
                MediaHttpUploader.UploadState.INITIATION_STARTED -> {
                    println("Upload initialization started...")
                    listener?.onInitiationStarted()
                }
                MediaHttpUploader.UploadState.INITIATION_COMPLETE -> {
                    println("Upload initialization completed.")
                    listener?.onInitiationComplete()
                }
                MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                    // For example, a fraction of 0.25 on a 40,000,000-byte file gives 25 percent
                    // and 10,000,000 bytes.
                    val progress = (uploader.progress * 100).toInt()
                    val uploadedBytes = (uploader.progress * fileLength).toLong()
                    println("Uploading... $progress% ($uploadedBytes / $fileLength bytes)")
                    listener?.onProgress(progress, uploadedBytes, fileLength)
                }
                MediaHttpUploader.UploadState.MEDIA_COMPLETE -> {
                    println("Upload completed.")
                }
                MediaHttpUploader.UploadState.NOT_STARTED -> {
                    println("Upload has not started.")
                }
                // A null uploader state produces no output and no callback.
                null -> {}
            }
        }

        uploadCancelled = cancelFlag
        uploadJob = Thread {
            try {
                val response = uploadRequest.execute()
                // Covers a cancel that lands after the last progress report, so no completion is
                // reported.
                if (cancelFlag.get()) return@Thread
                listener?.onUploadComplete(response.id)
                println("Video uploaded: https://www.youtube.com/watch?v=${response.id}")
            } catch (e: Exception) {
                listener?.onError(e)
                e.printStackTrace()
            }
        }
        // Starts the upload in the background; uploadVideo returns without waiting for it.
        uploadJob?.start()
    }

    /**
     * This marks the upload as cancelled so it stops at the next progress report and reports no
     * completion, then interrupts the upload thread; it does nothing if no upload has started.
     */
    fun cancel() {
        try {
            uploadCancelled?.set(true)
            uploadJob?.interrupt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

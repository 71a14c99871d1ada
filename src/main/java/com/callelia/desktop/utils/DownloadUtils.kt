/*
 * Downloads a URL to a file on the IO dispatcher and reports DownloadState snapshots through a
 * callback. startDownload resets the shared state, opens the connection and streams 8 KiB chunks
 * to the file, recomputing progress and a smoothed time estimate after each chunk. cancelDownload
 * cancels that job and disconnects the shared connection. A start while isDownloading is true is
 * ignored.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.utils.compose.ProgressThrottle
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DownloadUtils() {
    data class DownloadState(
        val progress: Float = 0f,
        val downloadedBytes: Long = 0L,
        val totalBytes: Long = 0L,
        val estimatedTime: Long = 0L,
        val isDownloading: Boolean = false,
        val isSuccessFinished: Boolean = false,
        val error: String? = null
    )

    /**
     * Every update replaces this with a copy, and its isDownloading flag is the guard against a
     * second concurrent start.
     */
    private var state = DownloadState()
    private var downloadJob: Job? = null
    /**
     * Kept in a field so cancelDownload can disconnect it; it stays uninitialized until a started
     * coroutine opens it.
     */
    private lateinit var connection: HttpURLConnection
    private val smoothingFactor = 0.1 // Adjust this for more or less smoothing
    /**
     * Exponential moving average of bytes per second, used only for the remaining-time estimate.
     */
    private var smoothedSpeed = 0.0
    private val progressThrottle = ProgressThrottle(500)

    fun startDownload(
        url: String,
        outputFile: File,
        onUpdate: ((DownloadState) -> Unit)? = null
    ) {
        if (state.isDownloading) {
            return
        }

        progressThrottle.reset()

        // A fresh state clears any earlier error, progress or success flag before the first
        // callback.
        state = DownloadState(isDownloading = true)
        onUpdate?.invoke(state)

        println("Starting download from: $url")

        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.apply {
                    connectTimeout = 10000
                    readTimeout = 10000
                    connect()
                    // Any non-2xx status throws, so it reaches the catch below as an error state.
                    if (responseCode !in 200..299) {
                        throw IOException("HTTP error: $responseCode $responseMessage")
                    }

                    val contentLength = contentLengthLong
                    // Without a positive Content-Length the connection is closed and the
                    // download ends with an error.
                    if (contentLength <= 0) {
                        disconnect()
                        throw IOException("Unknown content length")
                    }

                    state = state.copy(totalBytes = contentLength)
                    println("Total size: ${state.totalBytes} bytes")

                    getInputStream().use { input ->
                        FileOutputStream(outputFile).use { output ->
                            val buffer = ByteArray(8192)
                            var bytesRead: Int
                            var downloadedBytes = 0L
                            val startTime = System.currentTimeMillis()

                            while (input.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                                downloadedBytes += bytesRead
                                // Progress is a fraction here; 512000 of 1024000 bytes gives 0.5,
                                // which is stored below as 50.
                                val progress = downloadedBytes.toFloat() / contentLength

                                // Average speed since the first read; if no whole millisecond has
                                // passed, elapsed is 0 and the sample counts as 0.
                                val elapsedTime = (System.currentTimeMillis() - startTime) / 1000.0
                                val currentSpeed = if (elapsedTime > 0) downloadedBytes / elapsedTime else 0.0
                                // The average starts at 0 with factor 0.1, so a first sample of
                                // 1000 B/s gives 100 B/s and early estimates run high.
                                smoothedSpeed = (smoothedSpeed * (1 - smoothingFactor)) + (currentSpeed * smoothingFactor)

                                // Seconds left: 5,000,000 remaining bytes at 1,000,000 B/s gives
                                // 5.
                                val estimatedTime = if (smoothedSpeed > 0) {
                                    ((contentLength - downloadedBytes) / smoothedSpeed).toLong()
                                } else {
                                    0L
                                }

                                state = state.copy(
                                    progress = progress * 100,
                                    downloadedBytes = downloadedBytes,
                                    estimatedTime = estimatedTime
                                )
                                val currentTime = System.currentTimeMillis()
                                // State changes on every chunk, but logging and onUpdate run only
                                // when the throttle lets the call through.
                                progressThrottle.throttleUpdate(currentTime) {
                                    println(
                                        "Downloaded: ${state.downloadedBytes}/${state.totalBytes} bytes, " +
                                                "Progress: ${state.progress}%, " +
                                                "Estimated time: ${state.estimatedTime}s"
                                    )
                                    onUpdate?.invoke(state)
                                }
                            }
                        }
                    }

                    // Mark download as complete
                    if (isActive) {
                        // The isActive check skips the success report after a cancel, because
                        // cancelDownload has already sent its own update.
                        println("Download complete")
                        state = state.copy(isDownloading = false, isSuccessFinished = true)
                        onUpdate?.invoke(state)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure during cancellation, such as a read broken by the disconnect, is not
                // reported as an error.
                if (isActive) {
                    state = state.copy(isDownloading = false, error = e.message)
                    onUpdate?.invoke(state)
                }
            }
        }
    }

    fun cancelDownload(onUpdate: (DownloadState) -> Unit) {
        if (downloadJob != null) {
            downloadJob?.cancel()
            // Disconnecting can break a read that is in progress, which ends the coroutine's loop.
            if (::connection.isInitialized) {
                connection.disconnect()
            }
            state = state.copy(isDownloading = false)
            onUpdate(state)
            println("Download canceled")
        }
    }
}

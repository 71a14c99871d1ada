/*
 * Checks the file size, then opens a CIO client for this one call and closes it with `use`. It
 * posts the text fields and the video as multipart form data. The video is streamed from the file
 * as a channel, and progress goes to `onProgress`. The response body is parsed into a result. An
 * oversized file returns at once, without any request.
 */
package com.callelia.desktop.ui.screens.share

import com.callelia.desktop.models.up_ride.UpRideUploadResponse
import com.callelia.desktop.network.hostUrl
import com.callelia.desktop.utils.extensions.isFileLargerThan
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.util.cio.readChannel
import java.io.File
import java.time.LocalDateTime
import kotlinx.serialization.json.Json

/**
 * Sends an incident report to UpRide: the video and its fields as one multipart POST.
 */
class UpRideUploader {

    /**
     * Unknown keys in the response are ignored, so extra fields from the server do not break
     * decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun postIncidentToUpRide(
        file: File,
        title: String,
        description: String,
        incidentType: String?,
        incidentLanguage: String?,
        lat: Double?,
        long: Double?,
        incidentDate: LocalDateTime,
        replyEmail: String,
        onProgress: (bytesSentTotal: Long, contentLength: Long) -> Unit
    ): UpRideUploadResult {
        // The size check runs before the client is built, so an oversized file never opens a
        // connection.
        if (file.isFileLargerThan(MAX_FILE_SIZE_MB)) return UpRideUploadResult.FileTooLarge
        // No request timeout: a video of up to the size limit may take long to send.
        return HttpClient(CIO) { engine { requestTimeout = 0 } }.use { client ->
            val response = client.submitFormWithBinaryData(
                url = hostUrl("https://upride.example/api/incidents"),
                formData = formData {
                    append("title", title)
                    append("description", description)
                    // Null incident type, language and coordinates are left out of the form
                    // entirely instead of being sent empty.
                    incidentType?.let { append("incidentType", it) }
                    incidentLanguage?.let { append("incidentLanguage", it) }
                    lat?.let { append("lat", it) }
                    long?.let { append("long", it) }
                    // LocalDateTime prints in ISO form, for example "2024-05-01T08:30".
                    append("incidentDate", incidentDate.toString())
                    append("replyEmail", replyEmail)
                    // The part's length is the file size, and the channel is opened from the file
                    // when the body is written, so the video is not loaded into memory first.
                    append("video", ChannelProvider(file.length()) { file.readChannel() }, Headers.build {
                        append(HttpHeaders.ContentType, "video/mp4")
                        append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                    })
                }
            ) {
                // When the total content length is unknown, the file size stands in as the total.
                onUpload { bytesSentTotal, contentLength -> onProgress(bytesSentTotal, contentLength ?: file.length()) }
            }
            // The body is read whatever the HTTP status is. Exceptions from the request itself are
            // not caught here and reach the caller.
            val body = response.bodyAsText()
            try {
                UpRideUploadResult.Success(json.decodeFromString(UpRideUploadResponse.serializer(), body))
            } catch (e: Exception) {
                // If decoding fails, including on an error body, the result is a Failure that
                // carries the status, the raw body and the exception.
                UpRideUploadResult.Failure("${response.status}: $body", e)
            }
        }
    }

    companion object {
        /**
         * The size limit in megabytes, passed to `isFileLargerThan`.
         */
        private const val MAX_FILE_SIZE_MB = 256
    }
}

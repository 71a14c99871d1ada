package com.callelia.desktop.ui.screens.share

import com.callelia.desktop.models.up_ride.UpRideUploadResponse

/**
 * Closed outcome of an upload: success with its response, failure, or an oversize file.
 */
sealed class UpRideUploadResult {
    data class Success(val response: UpRideUploadResponse) : UpRideUploadResult()
    /**
     * The cause may be omitted and is then null.
     */
    data class Failure(val message: String, val cause: Throwable? = null) : UpRideUploadResult()
    data object FileTooLarge : UpRideUploadResult()
}

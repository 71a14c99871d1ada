/*
 * Decodes the upload reply; every field defaults to null so partial bodies still parse.
 */
package com.callelia.desktop.models.up_ride

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key additional_errors maps onto additionalErrors.
 */
@Serializable
data class UpRideUploadResponse(
    val code: String? = null,
    val message: String? = null,
    val data: Data? = null,
    @SerialName("additional_errors")
    val additionalErrors: List<String>? = null
)

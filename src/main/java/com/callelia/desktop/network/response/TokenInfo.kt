package com.callelia.desktop.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An OAuth token answer; expirationTime is the absolute expiry in epoch millis that the app adds.
 */
@Serializable
data class TokenInfo(
    @SerialName("access_token")
    var accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("expires_in")
    val expiresIn: Long = 0,
    var expirationTime: Long? = null,
)

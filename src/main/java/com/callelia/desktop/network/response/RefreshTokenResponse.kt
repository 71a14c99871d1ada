/*
 * Decodes a token refresh answer. access_token is required, and a missing expires_in field decodes
 * as 0.
 */
package com.callelia.desktop.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("expires_in")
    val expiresIn: Long = 0,
)

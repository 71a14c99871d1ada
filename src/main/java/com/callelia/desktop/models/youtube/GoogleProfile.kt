/*
 * Describes a Google account profile that kotlinx.serialization decodes from JSON.
 */
package com.callelia.desktop.models.youtube

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only hd has a default, while email, name and sub are non-null; SerialName maps the snake_case
 * JSON keys.
 */
@Serializable
data class GoogleProfile(val email: String,
                         @SerialName("email_verified") val isEmailVerified: Boolean?,
                         @SerialName("family_name") val familyName: String?,
                         @SerialName("given_name") val givenName: String?,
                         val hd: String? = null,
                         val name: String,
                         val picture: String?,
                         val sub: String)

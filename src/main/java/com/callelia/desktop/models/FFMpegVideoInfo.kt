/*
 * Deserializable holder for JSON with optional "streams" and "format" keys; any absent key stays
 * null.
 */
package com.callelia.desktop.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FFMpegVideoInfo(val streams: List<FFMpegStream>? = null, @SerialName("format") val metadata: FFMpegMetadata? = null)

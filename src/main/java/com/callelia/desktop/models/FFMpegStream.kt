/*
 * Decodes one stream entry from JSON, mapping snake_case keys onto properties.
 */
package com.callelia.desktop.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only codec_type is required; absent optional keys take their null defaults.
 */
@Serializable
data class FFMpegStream(
    @SerialName("codec_type") val type: String,
    val width: Int? = null,
    val height: Int? = null,
    @SerialName("avg_frame_rate") val framerate: String? = null,
    @SerialName("codec_name") val codecName: String? = null
)

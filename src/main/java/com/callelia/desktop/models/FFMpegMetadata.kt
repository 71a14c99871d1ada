/*
 * Holds format-level media metadata decoded by kotlinx.serialization, with snake_case JSON keys
 * mapped onto camelCase properties.
 */
package com.callelia.desktop.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except tags is required, so decoding fails if any is missing. Times, size and bit
 * rate stay strings for callers to parse.
 */
@Serializable
data class FFMpegMetadata(
    val filename: String,
    @SerialName("nb_streams")
    val nbStreams: Long,
    @SerialName("nb_programs")
    val nbPrograms: Long,
    @SerialName("format_name")
    val formatName: String,
    @SerialName("format_long_name")
    val formatLongName: String,
    @SerialName("start_time")
    val startTime: String,
    val duration: String,
    val size: String,
    @SerialName("bit_rate")
    val bitRate: String,
    @SerialName("probe_score")
    val probeScore: Long,
    val tags: FFMpegTags? = null
)

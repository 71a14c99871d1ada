/*
 * Holds a set of media tags decoded with kotlinx.serialization, where each SerialName maps a
 * snake_case key such as major_brand to a camelCase property.
 */
package com.callelia.desktop.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String that defaults to null, so a missing tag decodes as null
 * instead of failing. Flag-like tags such as is_reviewed stay as strings and are not parsed.
 */
@Serializable
data class FFMpegTags(
    @SerialName("major_brand")
    val majorBrand: String? = null,
    @SerialName("minor_version")
    val minorVersion: String? = null,
    @SerialName("compatible_brands")
    val compatibleBrands: String? = null,
    val encoder: String? = null,
    @SerialName("creation_time")
    val creationTime: String? = null,
    val comment: String? = null,
    @SerialName("original_format")
    val originalFormat: String? = null,
    @SerialName("is_reviewed")
    val isReviewed: String? = null,
    @SerialName("is_saved_video")
    val isSavedVideo: String? = null
)

/*
 * Holds optional place fields decoded from JSON, mapping snake_case keys onto camelCase
 * properties; absent keys stay null.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Properties(
    @SerialName("full_address") val fullAddress: String? = null,
    val name: String? = null,
    @SerialName("place_formatted") val placeFormatted: String? = null,
)

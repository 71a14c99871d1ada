/*
 * Decoded reply whose missing features key yields an empty list.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import kotlinx.serialization.Serializable

@Serializable
data class GeoCodingResponse(
    val features: List<Feature> = emptyList()
)

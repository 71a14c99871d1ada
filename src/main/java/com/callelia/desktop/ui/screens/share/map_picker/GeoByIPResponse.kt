/*
 * Decoded reply; any missing status, description or data field stays null.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import kotlinx.serialization.Serializable

@Serializable
data class GeoByIPResponse(
    val status: String? = null,
    val description: String? = null,
    val data: GeoByIPData? = null
)

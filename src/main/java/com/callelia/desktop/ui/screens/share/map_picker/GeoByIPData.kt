/*
 * Serializable wrapper whose optional geo field holds IP-derived location, decoding to null when
 * that key is absent.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import kotlinx.serialization.Serializable

@Serializable
data class GeoByIPData(
    val geo: GeoByIP? = null,
)

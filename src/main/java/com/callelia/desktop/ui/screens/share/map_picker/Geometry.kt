/*
 * Serializable holder for coordinate numbers; a missing field decodes as empty.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import kotlinx.serialization.Serializable

@Serializable
data class Geometry(
    val coordinates: List<Double> = emptyList(),
)

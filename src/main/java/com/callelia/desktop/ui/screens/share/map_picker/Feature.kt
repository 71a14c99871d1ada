package com.callelia.desktop.ui.screens.share.map_picker

import kotlinx.serialization.Serializable

/**
 * One place of a geocoding answer; its coordinates are [longitude, latitude].
 */
@Serializable
data class Feature(
    val geometry: Geometry? = null,
    val properties: Properties? = null,
) {
    /**
     * The address as the geocoder wrote it, else the name and the place it lies in.
     */
    fun fullAddress(): String? = properties?.fullAddress
        ?: listOfNotNull(properties?.name, properties?.placeFormatted).joinToString(", ").ifEmpty { null }
}

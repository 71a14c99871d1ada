/*
 * Lists the map zoom presets, each with an index, a display title and a level factor.
 */
package com.callelia.desktop.models.settings

import kotlinx.serialization.Serializable

@Serializable
enum class MapZoom(val index: Int)
{
    STREET(0), NEIGHBORHOOD(1), SUBURB(2), CITY(3);

    val title: String
        get() = when (this) {
            STREET -> "Street"
            NEIGHBORHOOD -> "Neighborhood"
            SUBURB -> "Suburb"
            CITY -> "City"
        }

    /**
     * Level falls in declaration order, from 0.6 for STREET to 0.04 for CITY.
     */
    val level: Float
        get() = when (this) {
            STREET -> 0.6f
            NEIGHBORHOOD -> 0.2f
            SUBURB -> 0.1f
            CITY -> 0.04f
        }
}

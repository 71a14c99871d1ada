/*
 * Lists the selectable map styles. Each has an index and a display title; kotlinx.serialization
 * stores a constant by its name, not by index.
 */
package com.callelia.desktop.models.settings

import kotlinx.serialization.Serializable

@Serializable
enum class MapStyle(val index: Int)
{
    STREET(0),
    STREET_DARK(1),
    STREET_SATELLITE(2),
    SATELLITE(3),
    OUTDOORS(4);

    val title: String
        get() = when (this) {
            STREET -> "Street"
            STREET_DARK -> "Street Dark"
            STREET_SATELLITE -> "Street Satellite"
            SATELLITE -> "Satellite"
            OUTDOORS -> "Outdoors"
        }
}

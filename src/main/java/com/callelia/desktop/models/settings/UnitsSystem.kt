/*
 * Lists the two measurement systems, each with an index and a display title; TramlineWidth
 * branches on them.
 */
package com.callelia.desktop.models.settings

import kotlinx.serialization.Serializable

@Serializable
enum class UnitsSystem(val index: Int)
{
    METRIC(0), IMPERIAL(1);

    val title: String
        get() = when (this) {
            METRIC -> "Metric"
            IMPERIAL -> "Imperial"
        }
}

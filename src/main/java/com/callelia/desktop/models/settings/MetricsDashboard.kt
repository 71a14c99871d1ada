/*
 * Lists the metrics the dashboard can show, each with an index and a title. Serialization uses the
 * constant name, so renaming a constant changes its serialized form.
 */
package com.callelia.desktop.models.settings

import kotlinx.serialization.Serializable

@Serializable
enum class MetricsDashboard(val index: Int)
{
    CADENCE(0),
    ELEVATION(1),
    GRADIENT(2),
    HR(3),
    POWER(4),
    SPEED(5),
    DISTANCE(6);

    val title: String
        get() = when (this) {
            CADENCE -> "Cadence"
            ELEVATION -> "Elevation"
            GRADIENT -> "Gradient"
            HR -> "Heart Rate"
            POWER -> "Power"
            SPEED -> "Speed"
            DISTANCE -> "Distance"
        }
}

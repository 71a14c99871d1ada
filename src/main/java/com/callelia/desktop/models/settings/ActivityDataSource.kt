/*
 * Lists the sources of activity data, each with an integer index and a display title.
 */
package com.callelia.desktop.models.settings

import kotlinx.serialization.Serializable

@Serializable
enum class ActivityDataSource(val index: Int) {
    STRAVA(0), FIT(1), NONE(2);
    val title: String get() = when(this) {
        STRAVA -> "Strava"
        FIT -> "GPX / FIT file"
        NONE -> "None"
    }
}

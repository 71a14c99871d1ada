/*
 * Defines the incident categories, each pairing the string used by the API with a user-facing
 * title. Each category also maps to a longer explanatory description and a coloured map marker
 * drawable.
 */
package com.callelia.desktop.models.up_ride

import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ic_upride_marker_blue
import com.callelia.desktop.generated.resources.ic_upride_marker_green
import com.callelia.desktop.generated.resources.ic_upride_marker_orange
import com.callelia.desktop.generated.resources.ic_upride_marker_red
import com.callelia.desktop.generated.resources.ic_upride_marker_yellow
import org.jetbrains.compose.resources.DrawableResource

/**
 * apiName is the exact string exchanged with the server, e.g. CLOSE_CALL sends "close-call", so
 * renaming it changes the wire format; title is only display text.
 */
enum class UpRideIncidentType(val apiName: String, val title: String) {
    CRASH(apiName = "crash", title = "Crash"),
    CLOSE_CALL(apiName = "close-call", title = "Close call"),
    DANGER(apiName = "danger", title = "Bad road/path"),
    PUNISHMENT_PASS(apiName = "punishment-pass", title = "Close pass/Bad driving"),
    ANIMAL(apiName = "animal", title = "Animal encounter");

    /**
     * The exhaustive when means a new constant will not compile until it gets a description here
     * and an icon below.
     */
    fun description(): String {
        return when (this) {
            CRASH -> "Any incident where a cyclist comes off their bike or collides with another party or object."
            CLOSE_CALL -> "Any incident that almost results in a crash."
            DANGER -> "Video of road hazards, potholes, obstacles, hazardous conditions and badly designed infrastructure. Not necessarily an accident or close call."
            PUNISHMENT_PASS -> "Any incident where a vehicle moves in close proximity to a cyclist. Intentional or otherwise."
            ANIMAL -> "Any incident caused by or involving an animal."
        }
    }

    /**
     * Each category gets its own marker colour, e.g. DANGER draws the blue marker, taken from the
     * generated Compose resources.
     */
    fun icon(): DrawableResource {
        return when (this) {
            CRASH -> Res.drawable.ic_upride_marker_yellow
            CLOSE_CALL -> Res.drawable.ic_upride_marker_red
            DANGER -> Res.drawable.ic_upride_marker_blue
            PUNISHMENT_PASS -> Res.drawable.ic_upride_marker_orange
            ANIMAL -> Res.drawable.ic_upride_marker_green
        }
    }
}

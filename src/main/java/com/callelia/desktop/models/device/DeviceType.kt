/*
 * Serializable enum of known device models plus OTHER, each mapped through computed getters to a
 * date-time pattern, display title, SKU string and Compose drawables for normal and hovered
 * states. Every getter is a when with an else branch, so a newly added constant compiles without
 * edits and silently takes the unknown defaults until branches are written for it.
 */
package com.callelia.desktop.models.device

import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.img_device_unknown
import com.callelia.desktop.generated.resources.img_fly12
import com.callelia.desktop.generated.resources.img_fly12_on
import com.callelia.desktop.generated.resources.img_fly12ce
import com.callelia.desktop.generated.resources.img_fly12ce_on
import com.callelia.desktop.generated.resources.img_fly12sport
import com.callelia.desktop.generated.resources.img_fly12sport_on
import com.callelia.desktop.generated.resources.img_fly6ce
import com.callelia.desktop.generated.resources.img_fly6ce_on
import com.callelia.desktop.generated.resources.img_fly6ce3
import com.callelia.desktop.generated.resources.img_fly6ce3_on
import com.callelia.desktop.generated.resources.img_fly6cegen2
import com.callelia.desktop.generated.resources.img_fly6pro
import com.callelia.desktop.generated.resources.img_fly6pro_on

import kotlinx.serialization.Serializable

import org.jetbrains.compose.resources.DrawableResource

@Serializable
enum class DeviceType {
    /**
     * kotlinx serialization encodes enum constants by name, so renaming or removing one breaks
     * values already serialized with it.
     */
    FLY12CE, FLY12, FLY12SPORT, FLY6CE, FLY6CEGEN2, FLY6CE3, FLY6PRO, OTHER;

    /**
     * Only FLY12SPORT and FLY6PRO use the all-numeric dot-separated pattern; every other constant,
     * OTHER included, gets the month-abbreviation pattern.
     */
    val dateTimeFormat: String
        get() = when(this) {
            FLY12SPORT, FLY6PRO -> {
                "yyyy.MM.dd.HH:mm:ss"
            }
            else -> {
                "MMM-dd-yyyy HH:mm:ss"
            }
        }

    val title: String
        get() = when(this) {
            FLY12SPORT -> "Fly12 Sport"
            FLY6PRO -> "Fly6 Pro"
            FLY12 -> "Fly12"
            FLY12CE -> "Fly12 CE"
            FLY6CE -> "Fly6 CE"
            FLY6CE3 -> "Fly6 GEN 3"
            // FLY6CEGEN2 shares the title of FLY6CE, so users cannot tell the two apart by title.
            FLY6CEGEN2 -> "Fly6 CE"
            else -> "Unknown"
        }

    val sku: String
        get() = when(this) {
            FLY12SPORT -> "ce123"
            FLY6PRO -> "ce604"
            FLY12CE -> "ce122"
            // Both models map to the same SKU; FLY12 has no branch and returns "unknown" like
            // OTHER.
            FLY6CE, FLY6CEGEN2 -> "ce601"
            FLY6CE3 -> "ce603"
            else -> "unknown"
        }

    val image: DrawableResource
        get() = when(this) {
            FLY12SPORT -> Res.drawable.img_fly12sport
            FLY6PRO -> Res.drawable.img_fly6pro
            FLY12 -> Res.drawable.img_fly12
            FLY12CE -> Res.drawable.img_fly12ce
            FLY6CE -> Res.drawable.img_fly6ce
            FLY6CE3 -> Res.drawable.img_fly6ce3
            FLY6CEGEN2 -> Res.drawable.img_fly6cegen2
            else -> Res.drawable.img_device_unknown
        }

    val hoveredImage: DrawableResource
        get() = when(this) {
            FLY12SPORT -> Res.drawable.img_fly12sport_on
            FLY6PRO -> Res.drawable.img_fly6pro_on
            FLY12 -> Res.drawable.img_fly12_on
            FLY12CE -> Res.drawable.img_fly12ce_on
            FLY6CE -> Res.drawable.img_fly6ce_on
            FLY6CE3 -> Res.drawable.img_fly6ce3_on
            // No separate hover drawable exists here, so this model looks the same when hovered.
            FLY6CEGEN2 -> Res.drawable.img_fly6cegen2
            else -> Res.drawable.img_device_unknown
        }

}

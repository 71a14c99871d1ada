/*
 * Lists camera models with integer values and display titles. fromTitle maps a title back to a
 * model and falls back to FLY6PRO.
 */
package com.callelia.desktop.models.settings

import kotlinx.serialization.Serializable

@Serializable
enum class ECameraModel(val value: Int) {
    FLY6PRO_EIS(0),
    FLY6PRO(1), FLY12SPORT_EIS(2), FLY12SPORT(3), FLY6CE3(4), FLY6CEGEN2(5),
    FLY12CE_EIS(6), FLY12CE(7), FLY6CE(8), FLY12(9), Other(10);

    val title: String get() = when(this) {
        FLY6PRO -> "Fly6 Pro (EIS OFF)"
        FLY6PRO_EIS -> "Fly6 Pro (EIS ON)"
        FLY12CE -> "Fly12 CE (EIS OFF)"
        FLY12CE_EIS -> "Fly12 CE (EIS ON)"
        FLY12SPORT_EIS -> "Fly12 Sport (EIS OFF)"
        FLY12SPORT -> "Fly12 Sport (EIS ON)"
        FLY12 -> "Fly12"
        FLY6CEGEN2 -> "Fly6 GEN2"
        FLY6CE -> "Fly6 CE"
        FLY6CE3 -> "Fly6 GEN3"
        else -> "Other"
    }

    companion object{
        fun fromTitle(title: String): ECameraModel{
            // A title that matches no entry, e.g. "Unknown", gives FLY6PRO rather than Other.
            return ECameraModel.entries.firstOrNull{ it.title == title } ?: FLY6PRO
        }
    }
}

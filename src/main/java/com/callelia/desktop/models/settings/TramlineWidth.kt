/*
 * Maps five width steps to a width in meters and a label for each units system. Metric offers only
 * three steps, so the picker lists, labels and title lookup must stay in step with each other.
 */
package com.callelia.desktop.models.settings

import kotlinx.serialization.Serializable

@Serializable
enum class TramlineWidth {
    VALUE_1, VALUE_2, VALUE_3, VALUE_4, VALUE_5;

    fun getWidthInMeters(system: UnitsSystem): Double =
        when (system) {
            // VALUE_3, VALUE_4 and VALUE_5 all give 2.0 here; the metric picker offers only
            // VALUE_3.
            UnitsSystem.METRIC -> when (this) {
                VALUE_1 -> 1.0
                VALUE_2 -> 1.5
                else -> 2.0
            }
            UnitsSystem.IMPERIAL -> when (this) {
                VALUE_1 -> 0.6  // 2 feet
                VALUE_2 -> 0.9  // 3 feet
                VALUE_3 -> 1.2  // 4 feet
                VALUE_4 -> 1.5  // 5 feet
                VALUE_5 -> 1.8  // 6 feet
            }
        }

    fun getTitle(system: UnitsSystem): String =
        when (system) {
            UnitsSystem.METRIC -> when (this) {
                VALUE_1 -> "1 meter"
                VALUE_2 -> "1.5 meters"
                else -> "2 meters"
            }
            UnitsSystem.IMPERIAL -> when (this) {
                VALUE_1 -> "2 feet"
                VALUE_2 -> "3 feet"
                VALUE_3 -> "4 feet"
                VALUE_4 -> "5 feet"
                VALUE_5 -> "6 feet"
            }
        }

    companion object {
        /**
         * Scans entries in declaration order, so "2 meters" returns VALUE_3 rather than VALUE_4 or
         * VALUE_5. An unknown title returns VALUE_1.
         */
        fun fromTitle(title: String): TramlineWidth =
            entries.firstOrNull { it.getTitle(UnitsSystem.METRIC) == title || it.getTitle(UnitsSystem.IMPERIAL) == title }
                ?: VALUE_1

        /**
         * Metric lists three steps and imperial lists all five, so the picker shows only steps
         * whose labels differ.
         */
        fun getPickerValues(system: UnitsSystem): List<TramlineWidth> =
            when (system) {
                UnitsSystem.METRIC -> listOf(VALUE_1, VALUE_2, VALUE_3)
                UnitsSystem.IMPERIAL -> listOf(VALUE_1, VALUE_2, VALUE_3, VALUE_4, VALUE_5)
            }
    }
}

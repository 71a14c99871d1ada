/*
 * Holds the video tramline overlay settings and keeps every distance as whole centimeters,
 * converting to and from inches only when values cross into or out of the UI. The update methods
 * take a number in the chosen unit system and store it as cm. The getter pairs return either a raw
 * number or a labelled string in that system. toHashMap exports the settings as strings, and
 * getKey joins every field plus the video size into one string that changes whenever any of these
 * inputs changes.
 */
package com.callelia.desktop.models.settings

import com.callelia.desktop.managers.SettingsManager
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class VideoTramlineSettings(
    var showTramline: Boolean = false,
    var showTramlineLabels: Boolean = true,
    var cameraModel: ECameraModel = ECameraModel.FLY6PRO_EIS,
    var tramlineWidth: TramlineWidth = TramlineWidth.VALUE_2,
    var handlebarWidthCm: Int = 40,
    var centerOffsetCm: Int = 0,
    var cameraHeightCm: Int = 100,
    var isGPSAvailable: Boolean = false,
    // Whether the editor's clips have activity data, and whether GPS labels show with the tramline.
    var hasActivities: Boolean = false,
    var showGPSLabels: Boolean = false
){
    /**
     * Units and the tramline width title come from SettingsManager.unitSystem at call time, not
     * from a parameter, so the map depends on that global setting.
     */
    fun toHashMap(): HashMap<String, String> {
        return hashMapOf(
            "showTramline" to showTramline.toString(),
            "showTramlineLabels" to showTramlineLabels.toString(),
            "cameraModel" to cameraModel.title,
            "units" to SettingsManager.unitSystem.value.toString(),
            "tramlineWidth" to tramlineWidth.getTitle(SettingsManager.unitSystem.value),
            "handlebarWidthCm" to handlebarWidthCm.toString(),
            "centerOffsetCm" to centerOffsetCm.toString(),
            "cameraHeightCm" to cameraHeightCm.toString(),
            "isGPSAvailable" to isGPSAvailable.toString()
        )
    }

    // Function to update cameraHeight based on unit system
    fun updateCameraHeight(value: Double, system: UnitsSystem) {
        // Metric input is truncated, not rounded: 39.9 becomes 39 cm.
        cameraHeightCm = if (system == UnitsSystem.METRIC) value.toInt() else inchesToCm(value)
    }

    // Function to update centerOffsetCm based on unit system
    fun updateCenterOffset(value: Double, system: UnitsSystem) {
        centerOffsetCm = if (system == UnitsSystem.METRIC) value.toInt() else inchesToCm(value)
    }

    // Function to update handlebarWidthCm based on unit system
    fun updateHandlebarWidth(value: Double, system: UnitsSystem) {
        handlebarWidthCm = if (system == UnitsSystem.METRIC) value.toInt() else inchesToCm(value)
    }

    // Functions for converting values to the appropriate unit for UI
    fun getCameraHeight(system: UnitsSystem): String = when (system) {
        UnitsSystem.METRIC -> "$cameraHeightCm" + " cm"
        // Rounds to a whole inch for display, e.g. 100 cm → 39.37 → "39 inch".
        UnitsSystem.IMPERIAL -> "${cmToInches(cameraHeightCm).roundToInt()} inch"
    }

    fun getCenterOffset(system: UnitsSystem): String = when (system) {
        UnitsSystem.METRIC -> "$centerOffsetCm cm"
        UnitsSystem.IMPERIAL -> "${cmToInches(centerOffsetCm).roundToInt()} inch"
    }

    fun getHandlebarWidth(system: UnitsSystem): String = when (system) {
        UnitsSystem.METRIC -> "$handlebarWidthCm cm"
        UnitsSystem.IMPERIAL -> "${cmToInches(handlebarWidthCm).roundToInt()} inch"
    }

    fun getCameraHeightValue(system: UnitsSystem): Double = when (system) {
        UnitsSystem.METRIC -> cameraHeightCm.toDouble()
        // Imperial values pass through cmToInches, so with ALLOW_DECIMAL false they come back
        // whole, e.g. 40 cm → 15.75 → 16.0.
        UnitsSystem.IMPERIAL -> cmToInches(cameraHeightCm )
    }

    fun getCenterOffsetValue(system: UnitsSystem): Double = when (system) {
        UnitsSystem.METRIC -> centerOffsetCm.toDouble()
        UnitsSystem.IMPERIAL -> cmToInches(centerOffsetCm)
    }

    fun getHandlebarWidthValue(system: UnitsSystem): Double = when (system) {
        UnitsSystem.METRIC -> handlebarWidthCm.toDouble()
        UnitsSystem.IMPERIAL -> cmToInches(handlebarWidthCm)
    }

    // Helper functions to convert between cm and inches
    private fun inchesToCm(inches: Double): Int {
        // Truncates toward zero, so a round trip can drift: 10.5 in → 26.67 → 26 cm, which reads
        // back as 10.24 → 10 in.
        return (inches * 2.54).toInt()
    }

    // Inches are rounded to whole numbers unless ALLOW_DECIMAL is set
    private fun cmToInches(cm: Int): Double {
        // Int divided by Double gives a Double, so no integer division happens here.
        val value = (cm / 2.54 )
        return   if (ALLOW_DECIMAL) value
                    else value.roundToInt().toDouble()
    }

    fun getKey(videoWidth: Int, videoHeight: Int, unitsSystem: UnitsSystem ): String {
        // Includes both the unit-dependent width title and the enum name, plus the video
        // dimensions, so identical settings at two resolutions give distinct keys.
        val key = "${unitsSystem}_" +
                "${tramlineWidth.getTitle(unitsSystem)}_" +
                "${showTramlineLabels}_" +
                "${showTramline}_" +
                "${cameraModel.name}_" +
                "${tramlineWidth.name}_" +
                "${handlebarWidthCm}_" +
                "${centerOffsetCm}_" +
                "${cameraHeightCm}_" +
                "${isGPSAvailable}_" +
                "${hasActivities}_" +
                "${showGPSLabels}_" +
                "${videoWidth}x${videoHeight}"
        return key
    }

    companion object {
        /**
         * Compile-time switch read only by cmToInches.
         */
        const val ALLOW_DECIMAL = false
    }
}

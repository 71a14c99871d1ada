/*
 * Holds the video overlay configuration as a serializable data class, with a string-map export, a
 * combined activity offset, and display helpers for the chosen file and dashboards. Only
 * dataSource, the three offsets, gpxFitFilePath and updateTime can be changed in place; the other
 * fields change only through copy.
 */
package com.callelia.desktop.models.settings

import androidx.compose.ui.util.fastJoinToString
import java.io.File
import kotlinx.serialization.Serializable

@Serializable
data class VideoOverlaySettings(
    var dataSource: ActivityDataSource = ActivityDataSource.NONE,
    var activityOffset: Int = 0,
    var videoOffset: Int = 0,
    var adjustActivityOffset: Int = 0,
    val showDashboard: Boolean = true,
    val metricsDashboard: List<MetricsDashboard> = arrayListOf(MetricsDashboard.SPEED, MetricsDashboard.GRADIENT, MetricsDashboard.ELEVATION),
    val showFocusGraph: Boolean = true,
    val focusGraph: MetricsDashboard = MetricsDashboard.SPEED,
    val showMap: Boolean = true,
    val showGPSLabels:Boolean = true,
    val riderColor: String = "#0096FF",
    val pathColor: String = "#00A36C",
    val mapStyle: MapStyle = MapStyle.STREET,
    val mapZoom: MapZoom = MapZoom.STREET,
    var gpxFitFilePath: String = "",
    val unit: UnitsSystem = UnitsSystem.METRIC,
    var updateTime: Long? =null
) {
    /**
     * Each value becomes a string; dataSource and unit use title, the other enums use name, and
     * gpxFitFilePath and updateTime are left out. The default dashboards give
     * "SPEED,GRADIENT,ELEVATION".
     */
    fun toHashMap(): HashMap<String, String> {
        return hashMapOf(
            "dataSource" to dataSource.title,
            "activityOffset" to activityOffset.toString(),
            "videoOffset" to videoOffset.toString(),
            "adjustActivityOffset" to adjustActivityOffset.toString(),
            "showDashboard" to showDashboard.toString(),
            "metricsDashboard" to metricsDashboard.joinToString(",") { it.name },
            "showFocusGraph" to showFocusGraph.toString(),
            "focusGraph" to focusGraph.name,
            "showMap" to showMap.toString(),
            "showGPSLabels" to showGPSLabels.toString(),
            "riderColor" to riderColor,
            "pathColor" to pathColor,
            "mapStyle" to mapStyle.name,
            "mapZoom" to mapZoom.name,
            "unit" to unit.title,
        )
    }

    /**
     * This is recomputed on each read, so edits to either offset show at once; 5 and -2 give 3.
     */
    val totalOffset: Int
        get() = activityOffset + adjustActivityOffset

    /**
     * Only the last path segment is returned, not the directory.
     */
    fun gpxFitFileName(): String = File(gpxFitFilePath).name

    /**
     * This joins titles with ", ", unlike toHashMap, which joins names with a bare comma.
     */
    fun selectedDashboards(): String = metricsDashboard.map { it.title }.fastJoinToString(", ")
}

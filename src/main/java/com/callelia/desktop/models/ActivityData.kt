/*
 * Holds one activity's summary and its per-sample series, and ranks the samples of six of those
 * series into weight buckets by where each value falls in that series' sorted order.
 * calculateWeight() runs the private helper on each series in turn, and each call overwrites the
 * weight of that series' GraduatedData items in place. Distance is not weighted.
 */
package com.callelia.desktop.models

import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.MetricsDashboard
import java.time.Duration
import java.time.LocalDateTime

data class ActivityData(
    val summary: ActivitySummary,
    val location: List<GeoPoint>,
    val velocity: List<GraduatedData>,
    val altitude: List<GraduatedData>,
    val gradient: List<GraduatedData>,
    val cadence: List<GraduatedData>,
    val heartRate: List<GraduatedData>,
    val watts: List<GraduatedData>,
    val distance: List<GraduatedData>,
    val time: List<LocalDateTime>,
    val durations: List<Long>,
    var isManualSelected: Boolean = false,
    var source: ActivityDataSource? = null,
    var gpxFilePath: String? = null,
    var stravaActivityId: Long? = null,
    var timezoneMatch: Boolean? = null,
    var isAdvancedSync: Boolean? = null
) {
    /**
     * Whole seconds from summary start to end, with any fraction dropped; negative if end is
     * before start.
     */
    fun elapsedTime() : Long {
        val duration = Duration.between(summary.start, summary.end)
        return duration.seconds
    }

    fun calculateWeight() {
        calculateWeight(MetricsDashboard.SPEED, this.velocity)
        calculateWeight(MetricsDashboard.CADENCE, this.cadence)
        calculateWeight(MetricsDashboard.ELEVATION, this.altitude)
        calculateWeight(MetricsDashboard.GRADIENT, this.gradient)
        calculateWeight(MetricsDashboard.HR, this.heartRate)
        calculateWeight(MetricsDashboard.POWER, this.watts)
    }

    // Speed is split into 18 buckets (weights 0..17), every other metric into three (weights 1..3).
    private fun calculateWeight(dashboard: MetricsDashboard, data: List<GraduatedData>) {
        // Bucket size in samples, rounded up: 10 samples give 4.
        var sLength = kotlin.math.ceil(data.size / 3.0).toInt()
        if (dashboard == MetricsDashboard.SPEED) {
            sLength = kotlin.math.ceil(data.size / 18.0).toInt()
        }

        val values = data.map { it.value.toDouble() }
        val sortedData = values.sorted()
        var index = 0
        for (d in values) {
            // A value's rank is the index of its first equal value in sorted order, so tied
            // samples always share a weight.
            val sIdx = sortedData.indexOfFirst { it >= d }
            if (dashboard == MetricsDashboard.SPEED) {
                // With 36 samples sLength is 2, so rank 5 gives floor(2.5) = 2; the clamp keeps
                // the result within 0..17.
                var weight = if (sIdx < 0) 0 else kotlin.math.floor(sIdx / sLength.toFloat()).toInt()
                weight = kotlin.math.max(0, kotlin.math.min(17, weight))
                data[index].weight = weight
            } else {
                // With 10 samples and sLength 4, ranks 0..4 get 1, ranks 5..8 get 2 and rank 9
                // gets 3, so the first bucket holds one more rank than sLength.
                val weight = if (sIdx < 0) 0 else if (sIdx <= sLength) 1 else if (sIdx > sLength && sIdx <= sLength * 2) 2 else 3
                data[index].weight = weight
            }
            index += 1
        }
    }
}

/*
 * Maps each second of a timeline of joined video clips to a sample of recorded activity data, and
 * serves positions, dashboard values and metric graph slices for those seconds.
 * findAssociatedActivity, or syncTimelineVideos when the clips change, stores the clips and
 * attaches activity data to each. It also fills associatedIndexes, a table from timeline second to
 * sample index or -1, and builds one Graph of metric slices per clip. The readers getRoute,
 * getPosition, getDashboard, getGraphArray and getGraphHighlightPoint only look up that table and
 * those graphs, so they return defaults until one of those two has run. Clips sit end to end by
 * their untrimmed duration in whole seconds, and originalSecond converts an exported trimmed
 * second into that key space.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.managers.GPXFitReader
import com.callelia.desktop.managers.StravaReader
import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.ActivitySummary
import com.callelia.desktop.models.GeoPoint
import com.callelia.desktop.models.GraduatedData
import com.callelia.desktop.models.device.DeviceType
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.MetricsDashboard
import com.callelia.desktop.models.settings.MetricsDashboardGraph
import com.callelia.desktop.models.settings.UnitsSystem
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.utils.extensions.toLocalDate
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityViewModel {

  /**
   * Clips in timeline order; each clip's untrimmed duration in whole seconds sets where the next
   * one starts, e.g. clips of 30 s and 20 s cover seconds 0-30 and 30-50.
   */
  private val videos = mutableListOf<Video>()
  /**
   * Timeline second to index into the covering clip's activity sample lists (location, velocity
   * and the rest), or -1 when that second has no sample.
   */
  private val associatedIndexes = hashMapOf<Int, Int>()
  /**
   * One Graph per clip in the same order as videos; getCurrentGraph relies on that order to map a
   * second to its clip.
   */
  private val graphs = mutableListOf<Graph>()
  /**
   * Offset in seconds found automatically when findAssociatedActivity is called with offset 0;
   * getDateOffset subtracts it.
   */
  private var startTimeOffset = 0

  /**
   * Activity from the most recent non-Strava lookup, kept even when its times did not overlap the
   * clip, so applyFitActivity can put it on every clip.
   */
  var lastSelectedFitActivityData: ActivityData? = null
    private set
  /**
   * Set from outside; getRoute returns the whole list when it cannot map both seconds to indexes.
   */
  var route = emptyList<GeoPoint>()

  /**
   * Leaves startTimeOffset and lastSelectedFitActivityData as they are.
   */
  fun clear() {
    videos.clear()
    associatedIndexes.clear()
    graphs.clear()
    route = emptyList()
  }

  /**
   * Rebuilds the table for a new clip list without looking activities up again, using each clip's
   * activityData as is. Advanced sync applies to every clip once any clip's activity is marked for
   * it.
   */
  fun syncTimelineVideos(videos: List<Video>, activityOffset: Int) {
    this.videos.clear()
    this.videos.addAll(videos)
    if (this.videos.isEmpty()) {
      associatedIndexes.clear()
      graphs.clear()
      return
    }
    val advancedSync = this.videos.any { it.activityData?.isAdvancedSync == true }
    findAssociatedIndexes(activityOffset, advancedSync)
  }

  fun getRoute(startTimestamp: Int, endTimestamp: Int): List<GeoPoint> {
    val startRoute = associatedIndexes[startTimestamp]
    val endRoute = associatedIndexes[endTimestamp]
    if (startRoute == null || startRoute == -1 || endRoute == null || endRoute == -1) return route
    // Both ends inclusive: seconds mapping to samples 10 and 25 give route points 10 through 25.
    return route.subList(startRoute, endRoute + 1)
  }

  fun getActivity(): ActivityData? = videos.firstOrNull { it.activityData != null }?.activityData

  /**
   * True when any clip's graph has at least one value for type; clips without a slice for it are
   * skipped.
   */
  fun hasMetricDashboardData(type: MetricsDashboard): Boolean  {
    graphs.forEach { graph ->
      if (graph.graphs[type]?.isNotEmpty() == true) return true
    }
    return false
  }

  /**
   * Every MetricsDashboard entry in declaration order, each paired with whether any clip has graph
   * data for it.
   */
  fun getAvailableMetricsDashboard(): List<MetricsDashboardGraph> {
    val metrics = mutableListOf<MetricsDashboardGraph>()
    MetricsDashboard.entries.forEach {
      metrics.add(MetricsDashboardGraph(it, hasMetricDashboardData(it)))
    }
    return metrics
  }

  fun hasActivities(): Boolean = videos.any { it.activityData != null }

  /**
   * Returns the slice of the clip covering timestamp, which begins at that clip's first mapped
   * sample; empty when the second is past the last clip or the clip lacks that metric.
   */
  fun getGraphArray(metricsDashboard: MetricsDashboard, timestamp: Int): List<Double> {
      getCurrentGraph(timestamp)?.let { graph ->
        return graph.graphs[metricsDashboard] ?: listOf()
      }
    return listOf()
  }

  /**
   * Converts the absolute sample index for timestamp into a position inside the clip's slice by
   * subtracting the slice start. Example: a slice starting at sample 200 and a second mapped to
   * 215 give 15. Returns -1 when the second is unmapped or past the last clip.
   */
  fun getGraphHighlightPoint(timestamp: Int): Int {
    var currentIndex = associatedIndexes[timestamp] ?: -1
    if (currentIndex != -1) {
      getCurrentGraph(timestamp)?.let { graph ->
        currentIndex -= graph.startGraphIndex
        return currentIndex
      } ?: run {
        return -1
      }
    }
    return currentIndex
  }

  /**
   * Builds the values shown for one second. Speed is always filled when a sample exists; selected
   * metrics fill two slots in the fixed order cadence, elevation, gradient, heart rate, power,
   * distance. The first goes left and each later one overwrites the right slot, so with three
   * selected the second is replaced by the third. Missing samples show "-" with progress 0.
   */
  fun getDashboard(timestamp: Int, unitsSystem: UnitsSystem, metrics: List<MetricsDashboard>): Dashboard {
    val velocityUnit = if (unitsSystem == UnitsSystem.METRIC) {
      "KM/H"
    } else {
      "MPH"
    }
    val dashboard = Dashboard(velocityUnit,"-", "", "", "", "",0, 0)
    val currentIndex = associatedIndexes[timestamp] ?: -1
    val currentActivity = getCurrentActivityData(timestamp)
    if (isValidIndex(currentIndex, currentActivity?.velocity?.size) && currentActivity != null) {
      // Velocity is treated as metres per second: times 3600/1000 gives km/h, then times 0.62137
      // gives mph. Example: 10 becomes 36 km/h, then 22.37, shown as "22" because toInt truncates.
      var speed = currentActivity.velocity[currentIndex].value.toDouble() * 3600 / 1000
      if (unitsSystem != UnitsSystem.METRIC) {
        speed = (speed * 0.62137)
      }
      dashboard.speed = speed.toInt().toString()
    }
    var isRight = false
    if (metrics.contains(MetricsDashboard.CADENCE)) {
      var value: GraduatedData? = null
      if (isValidIndex(currentIndex, currentActivity?.cadence?.size)) value = currentActivity?.cadence?.get(currentIndex)
      updateMetric(isRight, "RPM", value, dashboard)
      isRight = true
    }
    if (metrics.contains(MetricsDashboard.ELEVATION)) {
      var value: GraduatedData? = null
      if (isValidIndex(currentIndex, currentActivity?.altitude?.size)) value = currentActivity?.altitude?.get(currentIndex)
      val unit = if (unitsSystem == UnitsSystem.METRIC) "METERS" else "FEET"
      // Imperial elevation is converted from metres to feet, keeping the sample's weight, e.g. 100
      // becomes 328.084, shown as "328.1".
      value?.let {
        if (unitsSystem == UnitsSystem.METRIC) {
          updateMetric(isRight, unit, it, dashboard)
        } else {
          updateMetric(isRight, unit,
            GraduatedData(
              value = (it.value.toDouble() * 3.28084),
              weight = it.weight),
            dashboard)
        }
      } ?: run {
        updateMetric(isRight, unit, null, dashboard)
      }
      isRight = true
    }
    if (metrics.contains(MetricsDashboard.GRADIENT)) {
      var value: GraduatedData? = null
      if (isValidIndex(currentIndex, currentActivity?.gradient?.size)) value = currentActivity?.gradient?.get(currentIndex)
      updateMetric(isRight, "%", value, dashboard)
      isRight = true
    }
    if (metrics.contains(MetricsDashboard.HR)) {
      var value: GraduatedData? = null
      if (isValidIndex(currentIndex, currentActivity?.heartRate?.size)) value = currentActivity?.heartRate?.get(currentIndex)
      updateMetric(isRight, "BPM", value, dashboard)
      isRight = true
    }
    if (metrics.contains(MetricsDashboard.POWER)) {
      var value: GraduatedData? = null
      if (isValidIndex(currentIndex, currentActivity?.watts?.size)) value = currentActivity?.watts?.get(currentIndex)
      updateMetric(isRight, "WATTS", value, dashboard)
      isRight = true
    }
    if (metrics.contains(MetricsDashboard.DISTANCE)) {
      var value: GraduatedData? = null
      if (isValidIndex(currentIndex, currentActivity?.distance?.size)) value = currentActivity?.distance?.get(currentIndex)
      // Distance is passed preformatted with a null value, so its progress is always 0.
      if (value != null) {
        if (unitsSystem == UnitsSystem.METRIC) {
          val distanceValue = value.value.toDouble()
          // Example: 1534 m shows "1.53 km" and 850 m shows "850 m"; format uses the default
          // locale.
          val formatted = if (distanceValue >= 1000) {
            "${"%.2f".format(distanceValue / 1000)} km"
          } else {
            "${distanceValue.toInt()} m"
          }
          updateMetric(isRight, "DISTANCE", null, dashboard, formatted)
        } else {
          val distanceMeters = value.value.toDouble()
          val distanceMiles = distanceMeters / 1609.344
          // Below a tenth of a mile it switches to feet: 100 m is 0.062 mi, shown as "328 ft",
          // while 5000 m shows "3.11 mi".
          val formatted = if (distanceMiles < 0.1) {
            "${"%.0f".format(distanceMeters * 3.28084)} ft"
          } else {
            "${"%.2f".format(distanceMiles)} mi"
          }
          updateMetric(isRight, "DISTANCE", null, dashboard, formatted)
        }
      } else {
        updateMetric(isRight, "DISTANCE", null, dashboard)
      }
    }
    return dashboard
  }

  /**
   * Takes the first non-negative entry in the HashMap's iteration order and returns the first
   * location of that second's activity, not the location at its index.
   */
  fun getStartPoint(): GeoPoint? {
    val filteredActivities = associatedIndexes.filterValues { it >= 0 }
    val (key, index) = filteredActivities.entries.firstOrNull() ?: return null
    val activity = getCurrentActivityData(key) ?: return null
    return activity.location.getOrNull(0)
  }

  /**
   * Same lookup as getStartPoint, returning the timeline second instead.
   */
  fun getStartTimestamp(): Int? {
    val filteredActivities = associatedIndexes.filterValues { it >= 0 }
    val (key, index) = filteredActivities.entries.firstOrNull() ?: return null
    return key
  }

  /**
   * Same lookup, returning the sample index.
   */
  private fun getStartOffset(): Int? {
    val filteredActivities = associatedIndexes.filterValues { it >= 0 }
    val (key, index) = filteredActivities.entries.firstOrNull() ?: return null
    return index
  }

  /**
   * Seconds from the first sample time to the time of the first mapped sample, read from the
   * activity at second 0, the first clip's. Example: index 120 stamped two minutes after sample 0
   * gives 120.
   */
  private fun getStartOffsetTimestamp(): Int? {
    val filteredActivities = associatedIndexes.filterValues { it >= 0 }
    val (key, index) = filteredActivities.entries.firstOrNull() ?: return null
    val activity = getCurrentActivityData(0) ?: return null
    val durationInSeconds = Duration.between(activity.time[0], activity.time[index]).seconds
    return durationInSeconds.toInt()
  }

  /**
   * The second of the joined untrimmed clips, which keys the index table, for [trimmedSecond], a
   * second of the joined trimmed clips as they are exported.
   */
  fun originalSecond(trimmedSecond: Int): Int {
    var trimmedStartMs = 0L
    var originalStart = 0
    val ms = trimmedSecond * 1000L
    // Walks the clips, adding up trimmed length in milliseconds and untrimmed start in seconds.
    // Example: two 60 s clips, the first trimmed to 10-40 s (30000 ms, trimStartMs 10000): trimmed
    // second 20 gives (10000 + 20000) / 1000 = 30, and trimmed second 35 lands 5 s into the second
    // clip, giving 60 + 5 = 65.
    videos.forEach { video ->
      if (ms < trimmedStartMs + video.trimmedDuration()) {
        return originalStart + ((video.trimStartMs + ms - trimmedStartMs) / 1000).toInt()
      }
      trimmedStartMs += video.trimmedDuration()
      originalStart += (video.metadata.durationInMillis / 1000).toInt()
    }
    // Seconds past the end of all trimmed clips pass through unchanged.
    return trimmedSecond
  }

  /**
   * Makes an offset relative to the automatically found one, which stays 0 until
   * findAssociatedActivity finds it.
   */
  fun getDateOffset(offset: Int): Int {
    return offset - startTimeOffset
  }

  /**
   * Location sample for the clip covering timestamp; null when the second has no key or maps to
   * -1.
   */
  fun getPosition(timestamp: Int): GeoPoint? {
    if (!associatedIndexes.containsKey(timestamp) || associatedIndexes[timestamp] == -1) {
      return null
    }
    return getCurrentActivityData(timestamp)?.location?.get(associatedIndexes[timestamp] ?: 0)
  }

  /**
   * Like getPosition, but falls back to the start point instead of null.
   */
  fun getFirstPositionFrom(timestamp: Int): GeoPoint? {
    if (!associatedIndexes.containsKey(timestamp) || associatedIndexes[timestamp] == -1) {
      return getStartPoint()
    }
    return getCurrentActivityData(timestamp)?.location?.get(associatedIndexes[timestamp] ?: 0)
  }

  /**
   * Marks the last non-Strava activity as hand-picked and assigns that one object to every clip,
   * so getCurrentIndex then places all clips by offset rather than by dates. The table is not
   * rebuilt here.
   */
  fun applyFitActivity() {
    lastSelectedFitActivityData?.isManualSelected = true
    videos.forEach { it.activityData = lastSelectedFitActivityData }
  }

  /**
   * Attaches activity data to each clip, builds the table and returns the offset used. Clips are
   * handled in order, so a clip recorded on the same day as the previous match reuses a copy of
   * that activity instead of reading it again.
   */
  suspend fun findAssociatedActivity(
    videos: List<Video>,
    activityOffset: Int,
    source: ActivityDataSource,
    filePath: String
  ): Int {
    associatedIndexes.clear()
    graphs.clear()
    this.videos.clear()
    this.videos.addAll(videos)
    var elapsedTime = 0
    var lastFoundActivity: ActivityData? = null
    val advancedSync = videos.any { it.activityData?.isAdvancedSync == true }
    for (video in videos) {
      var activityData = video.activityData
      var searchActivity = false
      // Looks up again when the clip has no activity or one from another source, or, for files,
      // one read from a different path.
      when {
        activityData == null -> { searchActivity = true }
        activityData.source != source -> { searchActivity = true }
        source == ActivityDataSource.FIT -> { searchActivity = activityData.gpxFilePath != filePath }
      }
      // Reuse the previously found activity when it matches the source and the video's date
      lastFoundActivity?.let { lastActivity ->
        val activityEquals = if (source == ActivityDataSource.FIT) {
          lastActivity.gpxFilePath == filePath
        } else {
          lastActivity.source == source
        }
        if (lastActivity.summary?.date?.toLocalDate() == video.localDateTimeLikelyCreation.toLocalDate() && activityEquals) {
          searchActivity = false
          activityData = lastActivity.copy()
        }
      }
      // FIT reads the file at filePath, Strava is asked once per clip, and any other source gives
      // no activity.
      if (searchActivity) {
        activityData = when(source) {
          ActivityDataSource.FIT -> GPXFitReader.parse(filePath)
          ActivityDataSource.STRAVA -> StravaReader.getActivity(video)
          else -> { null }
        }
      }

      // Strava activities are kept as they come. Others are kept only when their start-end span
      // overlaps the clip's recording span, but they are still remembered for applyFitActivity and
      // as lastFoundActivity for later clips.
      activityData?.let {
        when(it.source) {
          ActivityDataSource.STRAVA -> {
            video.activityData = it
          }
          else -> {
            if (isAssociatedToVideo(video, it.summary)) {
              video.activityData = it
            } else {
              video.activityData = null
            }
            lastSelectedFitActivityData = it
          }
        }
        lastFoundActivity = it
      } ?: run { video.activityData = null }

      elapsedTime += (video.metadata.durationInMillis / 1000).toInt()
    }
    // The table and graphs are written on Dispatchers.IO before this call resumes.
    withContext(Dispatchers.IO) {
      findAssociatedIndexes(activityOffset, advancedSync)
    }
    var activityOffsetFound = activityOffset
    // Offset 0 asks for automatic placement: the time from activity start to the first mapped
    // sample becomes the offset. It is saved for getDateOffset, and the table is rebuilt with it.
    if (activityOffset == 0) {
      activityOffsetFound = getStartOffsetTimestamp() ?: 0
      startTimeOffset = activityOffsetFound
      withContext(Dispatchers.IO) {
        findAssociatedIndexes(activityOffsetFound, advancedSync)
      }
    }
    return activityOffsetFound
  }

  /**
   * Fills the table one clip at a time. Each clip writes seconds cumTime through cumTime +
   * duration inclusive, so its last key is overwritten by the next clip's first. Example: clips of
   * 30 s and 20 s write 0-30, then 30-50.
   */
  fun findAssociatedIndexes(activityOffset: Int, advancedSync: Boolean) {
    graphs.clear()
    var cumTime = 0
    for (videoIndex in videos.indices) {
      val video = videos[videoIndex]
      var startGraphIndex = -1
      val videoDuration = (video.metadata.durationInMillis / 1000).toInt()
      for (i in cumTime..cumTime + videoDuration) {
        val currentIndex = getCurrentIndex(video, i - cumTime, videoDuration, activityOffset + cumTime, advancedSync)
        if (currentIndex != -1 && startGraphIndex == -1) {
          startGraphIndex = currentIndex
        }
        associatedIndexes[i] = currentIndex
      }
      // The slice ends at the sample for the clip's last second before the boundary and starts at
      // its first mapped sample, stored as startGraphIndex.
      val endGraphIndex = associatedIndexes[cumTime + videoDuration - 1] ?: -1
      val graph = Graph(
        graphs = getGraphs(
          activityData = video.activityData,
          firstIndex = startGraphIndex,
          lastIndex = endGraphIndex
        ),
        startGraphIndex = startGraphIndex,
        videoDuration = videoDuration,
        videoIndex = videoIndex
      )
      graphs.add(graph)
      cumTime += videoDuration
    }
  }

  /**
   * Both spans are inclusive, and the clip's end is its creation time plus its duration in whole
   * seconds. Example: an activity from 10:00 to 11:00 and a 60 s clip starting 10:59:30 overlap.
   */
  private fun isAssociatedToVideo(video: Video, activitySummary: ActivitySummary): Boolean {
    val activityStartDate = activitySummary.start
    val activityEndDate = activitySummary.end
    val duration = video.metadata.durationInMillis
    val videoStartDate = video.localDateTimeLikelyCreation
    val videoEndDate = videoStartDate.plusSeconds(duration / 1000)
    val isMatch = activityStartDate <= videoEndDate && videoStartDate <= activityEndDate
    return isMatch
  }

  /**
   * Finds currentTime, the seconds since activity start, turns it into a fraction of the activity
   * and scales that to the location list. Returns -1 when the clip has no activity, no locations,
   * or the fraction falls outside 0 to 1.
   */
  private fun getCurrentIndex(video: Video, timestamp: Int, videoDuration: Int, elapsedTime: Int, advancedSync: Boolean): Int {
    val activityData = video.activityData
    activityData?.let {
      if (activityData.location.isNotEmpty()) {
        val activityStartDate = activityData.summary.start
        val videoEndDate = video.localDateTimeLikelyCreation.plusSeconds(video.metadata.durationInMillis / 1000)
        val difference = Duration.between(activityStartDate, videoEndDate)
        // Hand-picked or advanced-synced activities are placed by elapsedTime, which
        // findAssociatedIndexes passes as offset plus the clip's timeline start; all others are
        // placed by dates.
        val currentTime = if (activityData.isManualSelected || advancedSync) {
          timestamp + elapsedTime.toLong()
        } else {
          // By default the gap runs from activity start to the clip's end time. Example: an
          // activity starting 10:00:00 and a 60 s clip created 10:05:00 give 360 at the clip's
          // first second. For the three listed device types the gap runs to the clip's start
          // instead, giving 300.
          var currentDuration = timestamp + difference.seconds
          if (video.metadata.deviceType == DeviceType.FLY12SPORT && !activityData.isManualSelected) {
            currentDuration = timestamp + Duration.between(activityStartDate, videoEndDate.plusSeconds(-videoDuration.toLong())).seconds
          } else if (video.metadata.deviceType == DeviceType.FLY6PRO && !activityData.isManualSelected) {
            currentDuration = timestamp + Duration.between(activityStartDate, videoEndDate.plusSeconds(-videoDuration.toLong())).seconds
          } else if (video.metadata.deviceType == DeviceType.FLY6CE3 && !activityData.isManualSelected) {
            currentDuration = timestamp + Duration.between(activityStartDate, videoEndDate.plusSeconds(-videoDuration.toLong())).seconds
          }
          currentDuration
        }

        // The fraction becomes the first index holding the last durations entry not after
        // currentTime, divided by the entry count; the time ratio stays only when no entry
        // qualifies. Example: 600 entries 0..599 and currentTime 300 give 0.5, so 600 locations
        // yield index 300. A currentTime before every entry keeps a negative ratio and returns -1.
        var weight = currentTime.toDouble() / activityData.elapsedTime()
        activityData.durations.lastOrNull { it <= currentTime }?.let {
          val timeIdx = activityData.durations.indexOf(it)
          weight = timeIdx.toDouble() / activityData.durations.size
        }
        if (weight in 0.0..1.0) {
          // A fraction of exactly 1.0 would give location.size, so it is clamped to the last
          // index.
          var idx = (activityData.location.size * weight).toInt().let {
            if (it > activityData.location.size - 1) {
              activityData.location.size - 1
            } else it
          }
          idx = if (idx < 0) {
            0
          } else {
            idx
          }
          return idx
        } else {
          return -1
        }
      } else {
        return -1
      }
    } ?: run {
      return -1
    }
  }

  /**
   * Timestamps are seconds on the joined timeline. This is the activity of the video that wrote the
   * index key for [timestamp]: a boundary second belongs to the later video, as in
   * findAssociatedIndexes and getCurrentGraph.
   */
  private fun getCurrentActivityData(timestamp: Int): ActivityData? {
    var cumTime: Long = 0
    var activityData: ActivityData? = null
    videos.forEach { video ->
      if (timestamp >= cumTime) activityData = video.activityData
      cumTime += video.metadata.durationInMillis / 1000
    }
    return activityData
  }

  /**
   * Half-open ranges: with clips of 30 s and 20 s, seconds 0-29 give the first graph, 30-49 the
   * second, and 50 or later null.
   */
  private fun getCurrentGraph(timestamp: Int): Graph? {
    var cumTime: Long = 0
    graphs.forEach { graph ->
      cumTime += graph.videoDuration
      if (timestamp < cumTime) {
        return graph
      }
    }
    return null
  }

  /**
   * Each metric is sliced inclusively from firstIndex to lastIndex, and only when both are mapped
   * and its sample list reaches lastIndex, so a clip's map holds only the metrics with enough
   * samples.
   */
  private fun getGraphs(activityData: ActivityData?, firstIndex: Int, lastIndex: Int): HashMap<MetricsDashboard, List<Double>> {
    val graphs = hashMapOf<MetricsDashboard, List<Double>>()
    activityData?.let { activity ->
      if (activity.velocity.size > lastIndex && firstIndex != -1 && lastIndex != -1) {
        graphs[MetricsDashboard.SPEED] = activity.velocity.subList(firstIndex, lastIndex + 1).map { it.value.toDouble() }
      }
      if (activity.watts.size > lastIndex && firstIndex != -1 && lastIndex != -1) {
        graphs[MetricsDashboard.POWER] = activity.watts.subList(firstIndex, lastIndex + 1).map { it.value.toDouble() }
      }
      if (activity.heartRate.size > lastIndex && firstIndex != -1 && lastIndex != -1) {
        graphs[MetricsDashboard.HR] = activity.heartRate.subList(firstIndex, lastIndex + 1).map { it.value.toDouble() }
      }
      if (activity.gradient.size > lastIndex && firstIndex != -1 && lastIndex != -1) {
        graphs[MetricsDashboard.GRADIENT] = activity.gradient.subList(firstIndex, lastIndex + 1).map { it.value.toDouble() }
      }
      if (activity.altitude.size > lastIndex && firstIndex != -1 && lastIndex != -1) {
        graphs[MetricsDashboard.ELEVATION] = activity.altitude.subList(firstIndex, lastIndex + 1).map { it.value.toDouble() }
      }
      if (activity.cadence.size > lastIndex && firstIndex != -1 && lastIndex != -1) {
        graphs[MetricsDashboard.CADENCE] = activity.cadence.subList(firstIndex, lastIndex + 1).map { it.value.toDouble() }
      }
      if (activity.distance.size > lastIndex && firstIndex != -1 && lastIndex != -1) {
        graphs[MetricsDashboard.DISTANCE] = activity.distance.subList(firstIndex, lastIndex + 1).map { it.value.toDouble() }
      }
    }
    return graphs
  }

  private fun isValidIndex(index: Int, listSize: Int?): Boolean {
    return index >= 0 && listSize != null && index < listSize
  }

  /**
   * Fills the left or right slot. A preformatted string wins; otherwise a Double shows one
   * decimal, an Int or Long shows as is, and anything else, null included, shows "-". Progress is
   * the sample's weight, or 0 without one.
   */
  private fun updateMetric(
    isRight: Boolean,
    metric: String,
    value: GraduatedData?,
    dashboard: Dashboard,
    formattedValue: String? = null
  ) {
    val metricValue = formattedValue ?: when (val v = value?.value) {
      is Double -> "%.1f".format(v)
      is Int -> v.toString()
      is Long -> v.toString()
      else -> "-"
    }
    when {
      isRight -> {
        dashboard.rightMetric = metric
        dashboard.rightValue = metricValue
        dashboard.rightProgress = value?.weight ?: 0
      }
      else -> {
        dashboard.leftMetric = metric
        dashboard.leftValue = metricValue
        dashboard.leftProgress = value?.weight ?: 0
      }
    }
  }

  /**
   * Values for one dashboard frame; getDashboard starts it with speed "-" and empty slots.
   */
  data class Dashboard(
    val speedUnit: String,
    var speed: String,
    var leftValue: String,
    var rightValue: String,
    var leftMetric: String,
    var rightMetric: String,
    var leftProgress: Int,
    var rightProgress: Int
  )

  /**
   * Metric slices for one clip. startGraphIndex is the activity sample at the slice's first point,
   * and videoDuration in whole seconds lets getCurrentGraph find the clip for a second.
   */
  data class Graph(
    val graphs: HashMap<MetricsDashboard, List<Double>>,
    val startGraphIndex: Int,
    val videoDuration: Int,
    val videoIndex: Int
  )
}

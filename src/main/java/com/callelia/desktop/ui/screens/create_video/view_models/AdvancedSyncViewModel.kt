/*
 * Pairs a video clip with a recorded activity route so the two timelines can be lined up by hand.
 * The map slider holds a timestamp in milliseconds into the activity, and the video slider holds a
 * position relative to `videoInitialOffset`. `moveMap` looks up the route point and metric values
 * at that timestamp and publishes them to `dataList` and the map view model, while `moveVideo`
 * seeks the player. `load` must run first, because it sets `currentVideo`; until then `moveMap`
 * only moves its slider and `moveVideo` does nothing. `saveOffsets` stores the resulting offsets
 * in whole seconds in a cache file keyed by activity id.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import androidx.compose.ui.graphics.Color
import com.callelia.desktop.Constants
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.GeoPoint
import com.callelia.desktop.models.GraduatedData
import com.callelia.desktop.models.settings.MapStyle
import com.callelia.desktop.models.settings.UnitsSystem
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.jfx.JfxComponentController
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController
import com.callelia.desktop.utils.extensions.toColorInt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The route and metrics come from the first entry in `videos` that has activity data, while slider
 * duration and seek clamping use the separate `video` parameter.
 */
class AdvancedSyncViewModel(
    val videos: List<Video>,
    val video: Video,
    private val activityId: Long,
    private val riderColor: String,
    private val pathColor: String,
    private val isVideoRotated: Boolean,
    /**
     * The player the sync view seeks and reads its offsets from: the editor hands over the one it
     * loaded the clip into. By default a new one is built; double-click is disabled on both
     * players, and rotation is applied only to the VLC controller.
     */
    val controller: ComponentPlayerRenderer = if (Constants.USE_VLC) VlcComponentPlayerController().apply { enableDoubleClick = false; if (isVideoRotated) rotateVideo() } else JfxComponentController().apply { enableDoubleClick = false },
    private val onSeekRequested: (Long) -> Unit
) {

    private val _videoSliderState = MutableStateFlow(VideoSliderState())
    val videoSliderState: StateFlow<VideoSliderState> = _videoSliderState

    // Both fields are whole seconds: `video` is the player timestamp, and `map` is the map slider
    // timestamp minus that player timestamp.
    @Serializable
    data class AdvancedCachedOffset(
        val video: Int,
        var map: Int
    )

    val mapViewModel = MapViewModel(showRoute = true, mapStyle = MapStyle.STREET)
    private val _mapSliderState = MutableStateFlow(MapSliderState())
    val mapSliderState: StateFlow<MapSliderState> = _mapSliderState

    private val _dataList = MutableStateFlow<List<MapActivityData>>(emptyList())
    val dataList: StateFlow<List<MapActivityData>> = _dataList

    // Stays null until `load` finds a video with activity data.
    private var currentVideo: Video? = null

    // Milliseconds added to every video slider position in `moveVideo`; only `load` sets it, and
    // only for a nonzero `videoOffset`.
    var videoInitialOffset: Long = 0
    // The last clamped seek target sent by `moveVideo`.
    var currentVideoPosition: Long = 0

    fun zoomIn() {
        mapViewModel.zoomIn()
    }

    fun zoomOut() {
        mapViewModel.zoomOut()
    }

    fun saveOffsets() {
        AdvancedCachedOffset(
            video = getVideoOffset(),
            map = getMapOffset()
        ).also {
            // Reads the existing map first so entries for other activities survive; saving again
            // for the same activity id overwrites its entry.
            val advancedSyncOffsets = (
                DataBaseManager.loadFromCache("advanced_sync.json", MapSerializer(Long.serializer(), AdvancedCachedOffset.serializer())) ?: hashMapOf()
                ).toMutableMap()
            advancedSyncOffsets[activityId] = it
            DataBaseManager.saveToCache("advanced_sync.json", advancedSyncOffsets, MapSerializer(Long.serializer(), AdvancedCachedOffset.serializer()))
        }
    }

    // Truncates to whole seconds, e.g. 12,900 ms gives 12.
    fun getVideoOffset(): Int = (controller.player.state.value as VideoPlayerState).timestamp.milliseconds.inWholeSeconds.toInt()

    fun getMapOffset(): Int =
        (mapSliderState.value.timestamp - (controller.player.state.value as VideoPlayerState).timestamp).milliseconds.inWholeSeconds.toInt()

    fun load(mapOffset: Int, videoOffset: Int) {
        currentVideo = videos.find { it.activityData != null }
        currentVideo?.activityData?.let { activityData ->
            mapViewModel.updateMarkerColor(riderColor)
            // Starts the marker at the route's first point; `moveMap` at the end of `load` then
            // moves it to the offset position.
            mapViewModel.updateCoordinates(activityData.location.first())
            mapViewModel.setRoute(activityData.location, Color(pathColor.toColorInt()))

            // `elapsedTime()` is read as seconds here, so the slider range is the activity length
            // in milliseconds.
            _mapSliderState.value = _mapSliderState.value.copy(
                timestamp = mapOffset.seconds.inWholeMilliseconds,
                duration = activityData.elapsedTime().seconds.inWholeMilliseconds
            )

            if (videoOffset != 0) {
                videoInitialOffset = videoOffset.seconds.inWholeMilliseconds
                // With VLC no seek happens here, and the offset only takes effect through later
                // `moveVideo` calls.
                if (!Constants.USE_VLC) controller.player.seekTo(videoInitialOffset, true)
            }

            val videoDuration = (video.metadata.durationInMillis)
            // The slider restarts at 0, so its position is measured from `videoInitialOffset`
            // rather than from the clip start.
            _videoSliderState.value = VideoSliderState(
                position = 0L,
                duration = videoDuration
            )

            moveMap(mapOffset.seconds.inWholeMilliseconds)
        }
    }

    fun moveMap(timestamp: Long) {
        // Update the slider position without updating the video position
        _mapSliderState.update { it.copy(timestamp = timestamp) }

        val video = currentVideo ?: return
        // The lookup compares against `durations` and `elapsedTime()` in whole seconds, so the
        // millisecond timestamp is truncated first.
        val (geoPoint, timePosition) = getGeoPointAndTimePosition(video, timestamp.milliseconds.inWholeSeconds.toInt())

        // Update map-related data
        val speed = getMetricData(video, timePosition, "Speed", { it.velocity }, { convertVelocity(it) })
        val elevation = getMetricData(video, timePosition, "Elevation", { it.altitude }, { convertAltitude(it) })
        val cadence = getMetricData(video, timePosition, "Cadence", { it.cadence }, { convertCadence(it) })

        // Null metrics are dropped, so a missing series simply isn't listed; local time goes in at
        // index 0.
        val data = listOf(speed, elevation, cadence).mapNotNull { it }.toMutableList().apply {
            video.activityData?.summary?.date?.let { date ->
                val currentTime = Date(date.time + timestamp)
                add(
                    0, MapActivityData(
                        "Local time",
                        SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(currentTime)
                    )
                )
            }
        }

        _dataList.value = data
        mapViewModel.updateCoordinates(geoPoint)
    }

    // Method to update video position based on slider
    fun moveVideo(position: Long) {
        val video = currentVideo ?: return
        _videoSliderState.update { it.copy(position = position) }

        // Seek to the new video position
        val newVideoPosition = videoInitialOffset + position

        // Ensure the new position is within the valid range
        val videoDuration = this.video.metadata.durationInMillis
        // For example, an offset of 5,000 with position −8,000 gives −3,000, which clamps to 0.
        val clampedPosition = newVideoPosition.coerceAtLeast(0L).coerceAtMost(videoDuration)

        currentVideoPosition = clampedPosition
        controller.player.seekTo(clampedPosition, true)
        // The callback receives the clamped position, not the raw slider value.
        onSeekRequested(clampedPosition)
    }

    private fun getMetricData(
        video: Video,
        timePosition: Double?,
        metricType: String,
        metricExtractor: (ActivityData) -> List<GraduatedData>,
        unitConverter: (Double) -> String
    ): MapActivityData? {
        if (timePosition == null) return null
        val activityData = video.activityData ?: return null
        val metricData = metricExtractor(activityData)
        if (metricData.isEmpty()) return null

        // Ensure the index is within the valid range
        val metricPosition = (metricData.size * timePosition).toInt()
            .coerceAtMost(metricData.lastIndex)
        if (metricPosition < 0) return null

        return MapActivityData(
            title = metricType,
            value = unitConverter(metricData[metricPosition].value.toDouble())
        )
    }

    private fun convertVelocity(velocity: Double): String {
        // Velocity expressed in m/s, multiplying to get in KM/H
        val modality = if (SettingsManager.unitSystem.value as UnitsSystem == UnitsSystem.METRIC) "KM/H" else "MPH"
        val conversionFactor = if (SettingsManager.unitSystem.value as UnitsSystem == UnitsSystem.METRIC) 1.0 else 0.62137
        // Converts m/s to km/h, then optionally to mph, and truncates the result: 10 m/s shows 36
        // KM/H or 22 MPH.
        return ((velocity * 3600 / 1000) * conversionFactor).toInt().toString() + " $modality"
    }

    private fun convertValue(value: Double): String {
        // Assuming the value is already in the desired unit
        return "${String.format("%.1f", value)} RPM"
    }

    private fun convertAltitude(value: Double): String {
        val modality = if (SettingsManager.unitSystem.value as UnitsSystem == UnitsSystem.METRIC) "METERS" else "FEET"
        return when (SettingsManager.unitSystem.value as UnitsSystem) {
            UnitsSystem.METRIC -> (value.toInt()).toString() + " " + modality
            else -> (value.toInt() * 3.28084).toInt().toString() + " " + modality
        }
    }

    private fun convertCadence(value: Double): String {
        return convertValue(value)
    }

    // Returns the route point and the fraction of the activity elapsed; both are null when there
    // is no data or the fraction falls outside 0–1.
    private fun getGeoPointAndTimePosition(video: Video, timestamp: Int): Pair<GeoPoint?, Double?> {
        val activityData = video.activityData ?: return Pair(null, null)
        if (activityData.location.isEmpty()) return Pair(null, null)

        // Initial calculation of timePosition based on video's playback position
        var timePosition = timestamp.toDouble() / activityData.elapsedTime()

        // Find the closest real data point for synchronization
        val closestData = activityData.durations.findLast { it <= timestamp }
        closestData?.apply {
            val closestTimestampIndex = activityData.durations.indexOf(this)
            timePosition = closestTimestampIndex.toDouble() / activityData.durations.size
        }
        // Timestamps past the end of the activity land here and clear both the marker position and
        // the metrics.
        if (timePosition !in 0.0..1.0) return Pair(null, null)

        // Ensure the index is within the valid range
        val geoPointPosition = (activityData.location.size * timePosition).toInt()
            .coerceAtMost(activityData.location.lastIndex)
        if (geoPointPosition < 0) return Pair(null, null)

        val location = activityData.location[geoPointPosition]
        return Pair(location, timePosition)
    }

    // One labelled row in the data panel; `value` is the already formatted text with its units.
    data class MapActivityData(val title: String, var value: String)

    data class VideoSliderState(
        val position: Long = 0L,
        val duration: Long = 0L
    )

    data class MapSliderState(
        val timestamp: Long = 0L,
        val duration: Long = 0L
    )
}

package com.callelia.desktop.ui.screens.create_video.view_models

import androidx.compose.ui.graphics.Color
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.ECameraModel
import com.callelia.desktop.models.settings.TramlineWidth
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.utils.extensions.toColorInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import java.io.File
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneOffset

class CreateVideoViewModel : ShareVideoViewModelListener {

    private val controller: ComponentPlayerRenderer = ComponentPlayerRenderer()

    private val _isNeedShowFitFileDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _videos: MutableStateFlow<List<Video>> = MutableStateFlow(listOf())

    private val _activityDataSourceState: MutableStateFlow<ActivityDataSourceState> =
        MutableStateFlow(
            ActivityDataSourceState(
                option = ActivityDataSourceStateOption.NONE,
                activityDataSourceStateInfo = null,
            )
        )

    private lateinit var oldActivityDataSourceState: ActivityDataSourceState


    private val _tramlineSettings: MutableStateFlow<VideoTramlineSettings> =
        MutableStateFlow(VideoTramlineSettings())

    private val _overlaySettings: MutableStateFlow<VideoOverlaySettings> =
        MutableStateFlow(VideoOverlaySettings())
    val overlaySettings: StateFlow<VideoOverlaySettings> = _overlaySettings


    val activityViewModel: ActivityViewModel = ActivityViewModel()
    val mapViewModel: MapViewModel = MapViewModel()

    /**
     * Work launched here runs on Dispatchers.Default, not on the UI thread.
     */
    private val viewModelScope = CoroutineScope(Job() + Dispatchers.Default)

    fun updateDataSource(source: ActivityDataSource) {
        // The overlay source is set before the search is launched, so findActivity sees the new
        // dataSource.
        updateOverlaySettings(value = source)
        viewModelScope.launch { findActivity(source) }
        saveSettings()
    }

    private fun updateOverlaySettings(
        value: ActivityDataSource
    ) {
        _overlaySettings.value = _overlaySettings.value.copy(dataSource = value)
        // Every data source change cancels a pending sign-in timeout. A successful Strava sign-in
        // goes through here with STRAVA, so the one-minute reset to NONE never fires after it.
        signInTimeoutJob?.cancel()
        signInTimeoutJob = null

        saveSettings()
    }

    private var signInTimeoutJob: Job? = null
    private suspend fun handleStravaSignIn() {
        if (!AuthManager.isStravaLoggedIn()) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.LOADING
            )
            try {
                // Give up on the sign-in after one minute
                signInTimeoutJob = viewModelScope.launch {
                    // 60_000 ms is one minute. When it elapses, the source and the state both fall
                    // back to NONE.
                    delay(60_000)
                    updateOverlaySettings(ActivityDataSource.NONE)
                    _activityDataSourceState.value = _activityDataSourceState.value.copy(
                        option = ActivityDataSourceStateOption.NONE
                    )
                }
            } catch (ex: IOException) {
                println(ex)
            }
            // Reached right after the timeout job is started, so the timer runs while the sign-in
            // is in progress.
            val signedIn = AuthManager.launchSignInWithStrava()
            if (!signedIn) {
                _activityDataSourceState.value = _activityDataSourceState.value.copy(
                    option = ActivityDataSourceStateOption.NONE
                )
                updateOverlaySettings(ActivityDataSource.NONE)
            } else {
                updateOverlaySettings(ActivityDataSource.STRAVA)

                findActivity(ActivityDataSource.STRAVA)
            }
        } else {
            findActivity(ActivityDataSource.STRAVA)
        }
    }

    private fun handleFitFileDialog() {
        controller.player.pause()
        // Snapshot of the current state, taken before switching to LOADING, so
        // cancelChooseGpxFitFile can put it back. It must run before that restore path is reached,
        // because the property is lateinit.
        oldActivityDataSourceState = _activityDataSourceState.value.copy()
        _activityDataSourceState.value = _activityDataSourceState.value.copy(
            option = ActivityDataSourceStateOption.LOADING
        )
        _isNeedShowFitFileDialog.value = true
    }

    private suspend fun findActivity(dataSource: ActivityDataSource) {
        // A toast is requested only for Strava, or for FIT once a GPX/FIT path has already been
        // chosen. FIT with no path stays silent.
        findAssociatedActivity(
            heedShowToast = (dataSource == ActivityDataSource.FIT && _overlaySettings.value.gpxFitFilePath.isNotEmpty())
                    || dataSource == ActivityDataSource.STRAVA,
        )
    }


    private val _currentVideoTimeStamp = MutableStateFlow(0)

    /**
     * Keeps the current map and video offsets and changes only the manual adjustment.
     */
    fun updateAdjustActivityOffset(value: Int) {
        updateActivityOffset(
            mapValue = _overlaySettings.value.activityOffset,
            videoValue = _overlaySettings.value.videoOffset,
            adjustValue = value,
        )
    }

    /**
     * Advanced sync sets the map and video offsets directly and clears any manual adjustment to 0.
     */
    private fun updateAdvancedSync(mapValue: Int, videoValue: Int) {
        updateActivityOffset(
            mapValue = mapValue,
            videoValue = videoValue,
            adjustValue = 0,
        )
    }

    /**
     * Stores all three offsets at once, then marks every video's activity data as advanced-synced.
     */
    private fun updateActivityOffset(mapValue: Int, videoValue: Int, adjustValue: Int) {
        _overlaySettings.value = _overlaySettings.value.copy(
            activityOffset = mapValue,
            videoOffset = videoValue,
            adjustOffset = adjustValue

        )



        _videos.value.forEach { video ->
            video.activityData?.isAdvancedSync = true
        }

        // Reads totalOffset only after the copy above, so the indexes use the offsets just stored.
        activityViewModel.findAssociatedIndexes(
            _overlaySettings.value.totalOffset,
            isFit = true
        )
        // Timestamp in whole epoch seconds, taken as UTC.
        _overlaySettings.value = _overlaySettings.value.copy(
            lastUpdateAdvancedSync = LocalDateTime.now()
                .toEpochSecond(ZoneOffset.UTC)
        )

        // Only an existing info is updated. When activityDataSourceStateInfo is null, it stays
        // null.
        _activityDataSourceState.value = _activityDataSourceState.value.copy(
            activityDataSourceStateInfo = _activityDataSourceState.value.activityDataSourceStateInfo?.copy(
                timeOffset = activityViewModel.getDateOffset(_overlaySettings.value.totalOffset),
                activityOffset = overlaySettings.value.totalOffset
            )
        )

        // The map position is computed on the Default dispatcher, so the map can update after this
        // method has returned.
        viewModelScope.launch {
            val position =
                activityViewModel.getPosition(_currentVideoTimeStamp.value)

            mapViewModel.updateCoordinatesAsync(
                position
            )
            updateMap()
        }


    }

    fun changeRiderColor(value: String) {
        _overlaySettings.value = _overlaySettings.value.copy(
            riderColor = value
        )
        mapViewModel.updateMarkerColor(color = value)
        saveSettings()
    }

    fun changePathColor(value: String) {
        _overlaySettings.value = _overlaySettings.value.copy(
            pathColor = value
        )
        // The route is drawn from the first video's activity locations, or from an empty list when
        // it has none. With no videos, only the setting is stored.
        if (_videos.value.isNotEmpty())
            mapViewModel.setRoute(
                positions = _videos.value.first().activityData?.location ?: listOf(),
                color = Color(value.toColorInt())
            )
        saveSettings()
    }

    fun cancelChooseGpxFitFile() {
        // Falls back to NONE when no file was ever chosen or no activities were found. Otherwise a
        // FIT source gets back the state saved before the file dialog opened.
        if (_overlaySettings.value.gpxFitFilePath.isEmpty() || !activityViewModel.hasActivities())
            updateOverlaySettings(ActivityDataSource.NONE)
        else if (_overlaySettings.value.gpxFitFilePath.isNotEmpty()) {
            if (_overlaySettings.value.dataSource == ActivityDataSource.FIT) {
                _activityDataSourceState.value = oldActivityDataSourceState
            }
        }
    }

    fun chooseGpxFitFile(filePath: String) {
        // An empty path leaves every setting unchanged.
        if (filePath.isEmpty())
            return

        _overlaySettings.value = _overlaySettings.value.copy(
            gpxFitFilePath = filePath
        )

        // Choosing a file always makes FIT the data source, whatever it was before.
        if (_overlaySettings.value.dataSource != ActivityDataSource.FIT)
            _overlaySettings.value = _overlaySettings.value.copy(
                dataSource = ActivityDataSource.FIT
            )

        val filepathFolder = File(filePath)
        val fileParentPath = filepathFolder.parent
        // The folder of the chosen file is cached under "fit_directory".
        DataBaseManager.saveToCache(
            "fit_directory",
            fileParentPath,
            String.serializer()
        )

        viewModelScope.launch {
            findAssociatedActivity(heedShowToast = true)
        }
        // matchedVideo is read at call time, before the launched activity search has run.
        AnalyticsManager.trackEvent(
            AnalyticEvent.MANUALLY_SELECT_ACTIVITY,
            params = hashMapOf(
                "strava" to "false",
                "succeeded" to "true",
                "matchedVideo" to overlaySettings.value.activityOffset.toString(),
                "filepath" to filePath.toString(),
                "candidateCount" to "1"
            )
        )
    }

    fun showTramlineToggle() {
        _tramlineSettings.value = _tramlineSettings.value.copy(
            showTramline = !_tramlineSettings.value.showTramline
        )
        saveSettings()
    }

    fun showTramlineLabelsToggle() {
        _tramlineSettings.value = _tramlineSettings.value.copy(
            showTramlineLabels = !_tramlineSettings.value.showTramlineLabels,
        )
        saveSettings()
    }

    fun updateCameraModel(model: ECameraModel) {
        _tramlineSettings.value = _tramlineSettings.value.copy(
            cameraModel = model

        )
        saveSettings()
    }

    fun updateTramlineWidth(width: TramlineWidth) {
        _tramlineSettings.value = _tramlineSettings.value.copy(
            tramlineWidth = width
        )
        saveSettings()
    }


}

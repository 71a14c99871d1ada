package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.error
import com.callelia.desktop.generated.resources.no_internet_connection
import com.callelia.desktop.generated.resources.no_internet_connection_strava
import com.callelia.desktop.managers.StravaReader
import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.MapStyle
import com.callelia.desktop.models.settings.MapZoom
import com.callelia.desktop.models.settings.MetricsDashboard
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.network.NoInternetConnection
import com.callelia.desktop.network.repository.InvalidStravaToken
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.utils.compose.DialogError
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.koin.core.context.GlobalContext

class CreateVideoViewModel :
    ShareVideoViewModelListener {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     * Work runs on the Main dispatcher.
     */
    private val viewModelScope =
        CoroutineScope(Dispatchers.Main +
                SupervisorJob())

    private var deviceUnpluggedStopTriggered = false

    private val _isNeedShowFitFileDialog = MutableStateFlow(false)
    private val _dialogError = MutableStateFlow<DialogError?>(null)
    private val _noActivityFoundDialog = MutableStateFlow<StringResource?>(null)
    private val _stravaSessionExpiredDialog = MutableStateFlow(false)
    private val _stravaActivityFoundDialog = MutableStateFlow<ActivityData?>(null)
    private val _highLightAdvancedSync = MutableStateFlow(false)

    private var video: Video? = null

    val mapViewModel: MapViewModel = GlobalContext.get().get<MapViewModel>()

    val activityViewModel: ActivityViewModel = GlobalContext.get().get<ActivityViewModel>()

    private val _videos = MutableStateFlow<List<Video>>(emptyList())

    private val _currentVideoTimeStamp = MutableStateFlow(0)
    private val _tramlineSettings = MutableStateFlow(VideoTramlineSettings())
    internal val _overlaySettings = MutableStateFlow(VideoOverlaySettings())


    private val _stravaActivitiesDateRange = MutableStateFlow<Pair<LocalDate?, LocalDate?>>(Pair(null, null))

    private val _manuallySelectedStravaActivity = MutableStateFlow<ActivityData?>(null)
    private val _loadingStravaListActivityId = MutableStateFlow<Long?>(null)


    private var showDataSource = false

    private var _matchMethod: String = "unknown"

    fun selectManuallyStravaActivity(activity: StravaActivity) {
        // The loading id is set before launching, so the tapped row shows as loading at once,
        // before the selection finishes.
        _loadingStravaListActivityId.value = activity.id
        _matchMethod = "manual"

        viewModelScope.launch {
            runManualStravaSelection(
                activity = activity,
                listener = this@CreateVideoViewModel
            )
        }
    }

    fun selectedStravaActivity(): Long? {
        // A manual pick wins. Otherwise the first video whose activity data came from Strava
        // decides, and the result is null when there is none.
        if (_manuallySelectedStravaActivity.value == null) {
            val video = _videos.value.firstOrNull {
                it.activityData?.source == ActivityDataSource.STRAVA
            }
            return video?.activityData?.stravaActivityId
        } else {
            return _manuallySelectedStravaActivity.value?.stravaActivityId
        }
    }


    private val _showStravaActivities = MutableStateFlow(false)
    private val showStravaActivities: StateFlow<Boolean> get() = _showStravaActivities

    private val _activities = MutableStateFlow<List<StravaActivity>>(emptyList())

    private val _isActivitiesLoading = MutableStateFlow(false)

    /**
     * The end date is read here, before the start date below may be rewritten, so the request
     * keeps the caller's end date and only the start date changes.
     */
    suspend fun loadActivitiesList() {
        val from  =_stravaActivitiesDateRange.value.first
        val to = _stravaActivitiesDateRange.value.second

        // Initialize date range if not set
        if (from == null) {
            if (_videos.value.isEmpty()) {
                _stravaActivitiesDateRange.value = Pair(LocalDate.now(), null)
            } else {
                _stravaActivitiesDateRange.value =
                    Pair(_videos.value.first().localDateTimeLikelyCreation.toLocalDate(), null)
            }
        } else if (_videos.value.isNotEmpty() && from == LocalDate.now()) {
            // If the range starts today and videos exist, start it at the first video's likely creation date
            _stravaActivitiesDateRange.value =
                Pair(_videos.value.first().localDateTimeLikelyCreation.toLocalDate(), null)
        }

        try {
            _isActivitiesLoading.value = true
            _activities.value = StravaReader.getStravaActivities(
                from = _stravaActivitiesDateRange.value.first,
                to = to
            )
            _isActivitiesLoading.value = false
        } catch (connection: NoInternetConnection) {
            _isActivitiesLoading.value = false
            showStravaActivities(false)
            _dialogError.value = DialogError(
                message = connection.message,
                title = Res.string.no_internet_connection,
                description = Res.string.no_internet_connection_strava
            )
        } catch (token: InvalidStravaToken) {
            _isActivitiesLoading.value = false
            showStravaActivities(false)
            _stravaSessionExpiredDialog.value = true
            println(token)
        } catch (exception: IOException) {
            _isActivitiesLoading.value = false
            showStravaActivities(false)
            _dialogError.value = DialogError(
                message = exception.message,
                title = Res.string.error,
            )
        }
    }

    fun showStravaActivities(show: Boolean) {
        _showStravaActivities.value = show
    }

    /**
     * The initial selected option is read from _overlaySettings, which works only because that
     * property is declared and set up earlier in the class.
     */
    private val _activityDataSourceState =
        MutableStateFlow<ActivityDataSourceState>(
            ActivityDataSourceState(
                selectedOption = _overlaySettings.value.dataSource,
                info = ActivityDataSourceStateInfo(
                    error = null,
                    selectedStravaActivity = null,
                    likelyStravaActivity = null,
                    fitFileName = null,
                    stravaActivities = null
                )
            )
        )

    // Toggle the focus graph on the video
    fun showGraphToggle() {
        _overlaySettings.value =
            _overlaySettings.value.copy(
                showFocusGraph = !_overlaySettings.value.showFocusGraph
            )
        saveSettings()
    }

    // Toggle the map on the video
    fun showMapToggle() {
        _overlaySettings.value =
            _overlaySettings.value.copy(
                showMap = !_overlaySettings.value.showMap
            )

        // The map position is looked up only when the map has just been turned on. saveSettings
        // below runs without waiting for that lookup.
        viewModelScope.launch {
            if (_overlaySettings.value.showMap) {
                val position = activityViewModel.getPosition(timestampMS = _currentVideoTimeStamp.value)
                mapViewModel.updateCoordinatesAsync(position)
            }
        }

        saveSettings()
    }

    // Toggle GPS position labels on the map
    fun showGpsPositionToggle() {
        _overlaySettings.value =
            _overlaySettings.value.copy(
                showGPSLabels = !_overlaySettings.value.showGPSLabels
            )

        val hasActivities = activityViewModel.hasActivities()

        // Tramline labels follow the overlay flag only when activities are loaded. With no
        // activities they stay off even while the overlay flag is on.
        _tramlineSettings.value =
            _tramlineSettings.value.copy(
                showGPSLabels = hasActivities && _overlaySettings.value.showGPSLabels
            )

        saveSettings()
    }

    fun showDashboardToggle() {
        _overlaySettings.value =
            _overlaySettings.value.copy(
                showDashboard = !_overlaySettings.value.showDashboard
            )
        saveSettings()
    }

    fun updateMetricsDashboard(newDashboards: List<MetricsDashboard>) {
        _overlaySettings.value =
            _overlaySettings.value.copy(
                metricsDashboards = newDashboards
            )
        saveSettings()
    }

    fun updateFocusGraph(focusGraph: String) {
        // first throws NoSuchElementException when no entry's title matches, so callers must pass
        // an exact title.
        val value = MetricsDashboard.entries.first { it.title == focusGraph }
        _overlaySettings.value =
            _overlaySettings.value.copy(
                focusGraph = value
            )
        saveSettings()
    }

    // Update map style
    fun updateMapStyle(style: String) {
        // The map view model is updated before the stored setting changes. Unknown titles throw,
        // as in updateFocusGraph.
        val value = MapStyle.entries.first { it.title == style }
        mapViewModel.updateMapStyle(value)
        _overlaySettings.value =
            _overlaySettings.value.copy(
                mapStyle = value
            )
        saveSettings()
    }

    fun updateMapZoom(zoom: String) {
        // Update map zoom
        val value = MapZoom.entries.first { it.title == zoom }
        _overlaySettings.value =
            _overlaySettings.value.copy(
                mapZoom = value
            )
        mapViewModel.updateZoomLevel( value)
        saveSettings()
    }

    fun dismissFitFileDialog() {
        _isNeedShowFitFileDialog.value = false
    }

    fun onDismissErrorDialog() {
        _dialogError.value = null

        // The flag is cleared before navigating back, so a later error dialog does not trigger a
        // second back navigation.
        if (deviceUnpluggedStopTriggered) {
            deviceUnpluggedStopTriggered = false
            onBackClicked()
        }
    }

    fun onConfirmNoActivityFoundDialog() {
        _noActivityFoundDialog.value = null

        onMenuOptionClicked(MenuOption.METRICS_OVERLAY)

        // With Strava as the source, the activity list opens again. Otherwise the last selected
        // FIT activity is applied, but only when there is one.
        if (_overlaySettings.value.dataSource == ActivityDataSource.STRAVA) {
            showStravaActivities(true)
        } else if (activityViewModel.lastSelectedFitActivityData != null) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                selectedOption = ActivityDataSourceStateOption.FOUND,
                info = ActivityDataSourceStateInfo(
                    null,
                    null,
                    null,
                    null,
                    fitFileName = _overlaySettings.value.gpxFitFileName()
                )
            )
            activityViewModel.applyFitActivity()
            showAdvancedSync()
        }
    }

    fun onDismissStravaActivityFoundDialog() {
        _stravaActivityFoundDialog.value = null
    }

    fun onConfirmStravaActivityFoundDialog() {
        _stravaActivityFoundDialog.value = null
        showDataSource = true
        showStravaActivities(false)
        onMenuOptionClicked(MenuOption.METRICS_OVERLAY)

        // The highlight turns on 100 ms after the menu switch. showAdvancedSync below runs first,
        // because this coroutine is suspended in delay.
        viewModelScope.launch {
            delay(100)
            _highLightAdvancedSync.value = true
        }
        showAdvancedSync()
    }

    fun closeHighLightAdvancedSync() {
        _highLightAdvancedSync.value = false
    }




}

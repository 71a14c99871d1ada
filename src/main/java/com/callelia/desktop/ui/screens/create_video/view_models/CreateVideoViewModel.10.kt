package com.callelia.desktop.ui.screens.create_video.view_models

import androidx.compose.ui.graphics.Color
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.finding_associated_activity
import com.callelia.desktop.generated.resources.no_fit_activity_alert
import com.callelia.desktop.generated.resources.no_internet_connection
import com.callelia.desktop.generated.resources.no_internet_connection_strava
import com.callelia.desktop.generated.resources.no_strava_activity_alert
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.network.NoInternetConnection
import com.callelia.desktop.network.repository.InvalidStravaToken
import com.callelia.desktop.router
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.utils.compose.DialogError
import com.callelia.desktop.utils.compose.FFMpegVideoExporter
import com.callelia.desktop.utils.extensions.toColorInt
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.jetbrains.compose.resources.StringResource

private const val OVERLAY_SETTINGS_FILE_NAME = "overlay_settings_v2.json"

class CreateVideoViewModel : ShareVideoViewModelListener {

    private lateinit var _dialogError: MutableStateFlow<DialogError?>
    private lateinit var _noActivityFoundDialog: MutableStateFlow<StringResource?>
    private lateinit var _stravaSessionExpiredDialog: MutableStateFlow<Boolean>
    private lateinit var _stravaActivityFoundDialog: MutableStateFlow<ActivityData?>
    private lateinit var _activityDataSourceState: MutableStateFlow<ActivityDataSourceState>
    private lateinit var _toastLoading: MutableStateFlow<StringResource?>
    private lateinit var _videos: MutableStateFlow<List<Video>>
    private lateinit var videos: StateFlow<List<Video>>

    private lateinit var ffMpegVideoExporter: StateFlow<FFMpegVideoExporter>
    private lateinit var exportSettings: VideoExportSettings
    private lateinit var _tramlineSettings: MutableStateFlow<VideoTramlineSettings>
    private lateinit var _overlaySettings: MutableStateFlow<VideoOverlaySettings>
    private lateinit var _manuallySelectedStravaActivity: MutableStateFlow<ActivityData?>
    private lateinit var activityViewModel: ActivityViewModel
    private var _previewStartTime: Long? = null
    private lateinit var mapViewModel: MapViewModel
    private lateinit var _currentVideoTimeStamp: MutableStateFlow<Int>
    private var hasSkippedActivitySearchForCurrentVideos = false
    /**
     * Looks up the activity for the current videos and publishes the data-source state, dialogs
     * and map route. When heedShowToast is false, the loading toast, the no-activity dialog and
     * its NOT_FOUND state are all suppressed.
     */
    private suspend fun findAssociatedActivity(heedShowToast: Boolean) {
        // With no videos there is nothing to match, so the state is reset to NONE and no lookup is
        // attempted.
        if (videos.value.isEmpty()) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(option = ActivityDataSourceStateOption.NONE, info = null)
            return
        }

        // Use the manually selected Strava activity if it exists and dataSource is STRAVA
        val manuallySelectedActivity = _manuallySelectedStravaActivity.value
        // Videos get the manual Strava choice before the lookup runs. This only happens while the
        // data source is still STRAVA, so a leftover manual pick does not leak into FIT or NONE
        // mode.
        if (manuallySelectedActivity != null && _overlaySettings.value.dataSource == ActivityDataSource.STRAVA) {
            _videos.value.forEach { it.activityData = manuallySelectedActivity }
        }

        if (heedShowToast) {
            _toastLoading.value = Res.string.finding_associated_activity
        }
        // The NONE data source goes straight to the NONE state. Any other source shows LOADING
        // until the outcome below replaces it.
        if (_overlaySettings.value.dataSource == ActivityDataSource.NONE) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(option = ActivityDataSourceStateOption.NONE, info = null)
        } else {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(option = ActivityDataSourceStateOption.LOADING, info = null)
        }
        var matchOffset = 0
        try {
            matchOffset = activityViewModel.findAssociatedActivity(_videos.value, _overlaySettings.value.totalOffset, _overlaySettings.value.dataSource, _overlaySettings.value.gpxFitFilePath)
            // Offsets saved through advanced sync are keyed by Strava activity id. When no
            // activity was matched, the lookup uses id 0L, so it only hits an entry stored under
            // 0.
            val savedOffsets: Map<Long, AdvancedSyncViewModel.AdvancedCachedOffset> = DataBaseManager.loadFromCache(
                "advanced_sync.json",
                MapSerializer(Long.serializer(), AdvancedSyncViewModel.AdvancedCachedOffset.serializer())
            ) ?: HashMap()
            val activityId = activityViewModel.activity?.stravaActivityId ?: 0L
            // Offsets saved through advanced sync take precedence over the matched offset
            val savedOffset = savedOffsets[activityId]
            if (savedOffset != null) {
                // A saved advanced-sync offset replaces the matched offset. It also restores the
                // saved video date offset and clears the tramline offset.
                _overlaySettings.value = _overlaySettings.value.copy(offset = savedOffset.map, dateOffset = savedOffset.video, tramlineOffset = 0)
            } else {
                // A zero match offset leaves the current offset settings untouched instead of
                // resetting them to zero.
                if (matchOffset != 0) {
                    _overlaySettings.value = _overlaySettings.value.copy(offset = matchOffset, dateOffset = 0, tramlineOffset = 0)
                }
            }
        } catch (e: NoInternetConnection) {
            if (heedShowToast) {
                _toastLoading.value = null
            }
            _dialogError.value = DialogError(
                message = e.message,
                cancel = Res.string.no_internet_connection,
                submit = Res.string.no_internet_connection_strava
            )
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.NOT_FOUND,
                info = ActivityDataSourceStateInfo(
                    title = null,
                    location = null,
                    date = null,
                    isManuallySelected = null,
                    offsetGpxFit = _overlaySettings.value.gpxFitFileName()
                )
            )
            println(e)
            return
        } catch (e: InvalidStravaToken) {
            if (heedShowToast) {
                _toastLoading.value = null
            }
            _stravaSessionExpiredDialog.value = true
            println(e)
        } catch (e: IOException) {
            print(e)
        }
        if (heedShowToast) {
            _toastLoading.value = null
        }

        val hasActivities = activityViewModel.hasActivities()
        _tramlineSettings.value = _tramlineSettings.value.copy(hasActivities = hasActivities)

        // With the NONE source there is no "not found" case. The dialog is also skipped once the
        // user has chosen to skip the search for these videos.
        if (!hasActivities && _overlaySettings.value.dataSource != ActivityDataSource.NONE) {
            if (heedShowToast && !hasSkippedActivitySearchForCurrentVideos) {
                _noActivityFoundDialog.value = if (_overlaySettings.value.dataSource == ActivityDataSource.STRAVA) {
                    Res.string.no_strava_activity_alert
                } else {
                    Res.string.no_fit_activity_alert
                }
                _activityDataSourceState.value = _activityDataSourceState.value.copy(
                    option = ActivityDataSourceStateOption.NOT_FOUND,
                    info = ActivityDataSourceStateInfo(
                        title = null,
                        location = null,
                        date = null,
                        isManuallySelected = null,
                        offsetGpxFit = _overlaySettings.value.gpxFitFileName()
                    )
                )
            }
        } else if (hasActivities && _overlaySettings.value.dataSource == ActivityDataSource.STRAVA) {
            val foundActivity = activityViewModel.activity
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.FOUND,
                info = ActivityDataSourceStateInfo(
                    title = foundActivity?.summary?.name,
                    location = foundActivity?.summary?.city,
                    date = foundActivity?.summary?.dateFormatted,
                    isManuallySelected = foundActivity?.isManualSelected,
                    totalOffset = _overlaySettings.value.totalOffset,
                    dateOffset = activityViewModel.getDateOffset(_overlaySettings.value.totalOffset),
                    offsetGpxFit = null
                )
            )

            // The preview start time is set only on the first successful Strava match. Later
            // searches keep the original value.
            if (_previewStartTime == null) {
                _previewStartTime = System.currentTimeMillis()
            }

            // The found-activity dialog is shown only for a single video. A copy is published so
            // later changes to the held activity do not alter what the dialog shows.
            if (_videos.value.size == 1) {
                _stravaActivityFoundDialog.value = foundActivity?.copy()
            }
        } else if (hasActivities && _overlaySettings.value.dataSource == ActivityDataSource.FIT) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.FOUND,
                info = ActivityDataSourceStateInfo(
                    title = null,
                    location = null,
                    date = null,
                    isManuallySelected = null,
                    offsetGpxFit = _overlaySettings.value.gpxFitFileName()
                )
            )
        }
        checkAvailableMetrics()
        // Map coordinates are refreshed for the current playback position only when the map
        // overlay is enabled. The route and zoom are updated regardless.
        if (_overlaySettings.value.showMap) {
            mapViewModel.updateCoordinatesAsync(
                activityViewModel.getPosition(_currentVideoTimeStamp.value)
            )
        }
        updateMap()
        preDownloadMap()
    }

    private fun updateMap() {
        mapViewModel.updateZoomLevel(_overlaySettings.value.mapZoom)

        // The route comes from the first video's activity data. With no videos or no data, an
        // empty route is set, which clears both the overlay route and the map route.
        val location = _videos.value.firstOrNull()?.activityData?.location ?: emptyList()
        activityViewModel.setRoute(location)
        mapViewModel.setRoute(location, Color(_overlaySettings.value.pathColor.toColorInt()))
    }

    /**
     * Each settings group is written to its own versioned cache file, so changing one file name
     * does not affect the others.
     */
    fun saveSettings() {
        DataBaseManager.saveToCache("video_settings_v3.json", exportSettings, VideoExportSettings.serializer())
        DataBaseManager.saveToCache("tramline_settings_v5.json", _tramlineSettings.value, VideoTramlineSettings.serializer())
        DataBaseManager.saveToCache(OVERLAY_SETTINGS_FILE_NAME, _overlaySettings.value, VideoOverlaySettings.serializer())
    }

    fun watchResultVideo() {
        (ffMpegVideoExporter.value).resultVideo?.copy()?.let {
            router.backChild()
            openVideo(it)
        }
    }

    fun shareResultVideo(option: ShareOption) {
        AnalyticsManager.trackEvent(
            AnalyticEvent.SHARE_VIDEO,
            hashMapOf("shareOption" to option.name, "shareSource" to "exportResult").toMutableMap() as HashMap<String, String>
        )
        // Only YouTube and Up Ride are handled. Any other option is tracked in analytics but not
        // shared.
        if (option == ShareOption.YOUTUBE) {
            if (AuthManager.isYoutubeLoggedIn()) {
                continueShareVideo(option)
            } else {
                // Sign-in runs on the IO dispatcher. Sharing continues only after a successful
                // sign-in, and then continues on that same background thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val isSuccessfulSignIn = AuthManager.launchSignInWithYouTube()
                    if (isSuccessfulSignIn) {
                        continueShareVideo(option)
                    }
                }
            }
        } else if (option == ShareOption.UP_RIDE) {
            continueShareVideo(option)
        }
    }
}

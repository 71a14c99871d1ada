package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticScreen
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.settings.MetricsDashboard
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset

class CreateVideoViewModel (
    private val ffmpeg: FFMpegManager,
    private val activityRepository: ActivityRepository,
    private val apiVideoRepository: ApiVideoRepository,
    private val authManager: AuthManager,
    private val stravaAuthManager: StravaAuthManager,
) : ShareVideoViewModelListener {

    val controller: ComponentPlayerRenderer = if (VlcjLibHelper.areLibVlcProcessesAvailable()) VlcComponentPlayerController() else AVComponentPlayerController()
    private val _playerImage = MutableStateFlow<File?>(null)
    private val _toastError = MutableStateFlow<StringResource?>(null)
    internal val _videos = MutableStateFlow<List<Video>>(emptyList())
    private val videos = _videos.asStateFlow()
    private var video: Video? = null
    private val _tramlineSettings = MutableStateFlow<VideoTramlineSettings>(SettingsManager.tramline.value)
    internal val _overlaySettings =  MutableStateFlow<VideoOverlaySettings>(SettingsManager.videoOverlay.value)

    private val activityViewModel = ActivityViewModel(activityRepository, ffmpeg)
    private var _matchMethod = ""
    private val _advancedSync = MutableStateFlow<Boolean>(false)
    private var advancedSyncViewModel: AdvancedSyncViewModel? = null

    private val viewModelScope = CoroutineScope(Dispatchers.Main)


    fun updateHandlebarWidth(width: Double) {
        val unitsSystem = SettingsManager.unitSystem.value
        // The settings are copied and then changed in place, so the state flow receives a new
        // instance and emits instead of mutating the current value.
        _tramlineSettings.value = _tramlineSettings.value.copy().apply {
            updateHandlebarWidth(width, unitsSystem)
        }

        saveSettings()
    }

    fun updateCameraHeight(height: Double) {
        val unitsSystem = SettingsManager.unitSystem.value
        _tramlineSettings.value = _tramlineSettings.value.copy().apply {
            updateCameraHeight(height, unitsSystem)
        }
        saveSettings()
    }

    fun updateCenterOffset(offset: Double) {
        val unitsSystem = SettingsManager.unitSystem.value
        _tramlineSettings.value = _tramlineSettings.value.copy().apply {
            updateCenterOffset(offset, unitsSystem)
        }
        saveSettings()
    }

    fun showToast(res: StringResource) {
        _toastError.value = res
    }

    fun showAdvancedSync() {
        // Reopening while the sync view is shown would rebuild AdvancedSyncViewModel and reload
        // the sync player, so repeat calls are ignored.
        if (_advancedSync.value) return

        if (controller is VlcComponentPlayerController) {
            controller.hide { file -> onAdvancedSyncHidden(file) }
        }
        AnalyticsManager.trackScreenView(AnalyticScreen.ADVANCED_SYNC.type)

        // The VLC player is already hidden and the screen view tracked before this check, so with
        // no selected video the sync view never opens while the main player stays hidden.
        val video = video ?: return
        controller.player.pause()
        controller.setEnableDoubleClick(false)
        controller.setEnableKeyboardClick(false)
        controller.removeKeyListener()

        getAdvancedSyncController()?.let { advController ->
            advController.player.stop()
            advController.player.reset()
            advController.load(video = video, isPreview = false) {}

            // The sync player is rotated only to match a rotated main player; it is never
            // un-rotated here, so a rotation left from a previous load persists.
            val mainRotate = controller.player.state.value.isRotate
            val advRotate = advController.player.state.value.isRotate
            // rotateVideo flips the state, so it is called only when the two players differ, which
            // keeps repeated opens from rotating twice.
            if (mainRotate && !advRotate) {
                advController.player.rotateVideo()
            }
        }

        val videos = videos.value
        val stravaId = activityViewModel.activity?.stravaActivityId ?: 0L
        advancedSyncViewModel = AdvancedSyncViewModel(
            videos = videos,
            video = video,
            stravaId = stravaId,
            riderColor = _overlaySettings.value.riderColor,
            pathColor = _overlaySettings.value.pathColor,
            isRotate = controller.player.state.value.isRotate
        ) { positionMs -> onAdvancedSyncPositionChanged(positionMs) }
        // The sync view starts from the effective map offset, base activityOffset plus
        // adjustActivityOffset; e.g. 1200 + 300 opens it at 1500.
        advancedSyncViewModel?.load(
            mapOffset = _overlaySettings.value.activityOffset + _overlaySettings.value.adjustActivityOffset,
            videoOffset = _overlaySettings.value.videoOffset
        )
        _advancedSync.value = true
    }

    fun closeAdvancedSync(mapOffset: Int?, videoOffset: Int?) {
        if (controller is VlcComponentPlayerController) {
            // Clears the frame captured when the VLC player was hidden, so the stale image is not
            // drawn over the live player.
            _playerImage.value = null
            controller.show()
        }

        _advancedSync.value = false
        advancedSyncViewModel = null

        (getAdvancedSyncController() as? VlcComponentPlayerController)?.player?.stop()

        // Offsets are applied only when both are non-null; if either is null the sync result is
        // discarded and no analytics event is sent.
        mapOffset?.let { nonNullMap ->
            videoOffset?.let { nonNullVideo ->

                val mapOffsetOld = _overlaySettings.value.activityOffset
                val videoOffsetOld = _overlaySettings.value.videoOffset

                var didSync = false
                // Only the map offset is compared against activityOffset, without
                // adjustActivityOffset, so a returned map offset equal to the stored base counts
                // as no change even when an adjustment was shown in the sync view.
                if (mapOffsetOld != nonNullMap || videoOffsetOld != nonNullVideo) {
                    didSync = true
                    updateAdvancedSync(nonNullMap, nonNullVideo)
                    _matchMethod = "advanced_sync"
                }

                val params = hashMapOf("didSync" to didSync.toString())
                if (didSync) {
                    val map = hashMapOf(
                        "newMapOffset" to mapOffset.toString(),
                        "newVideoOffset" to videoOffset.toString(),
                        "mapOffsetOld" to mapOffsetOld.toString(),
                        "videoOffsetOld" to videoOffsetOld.toString()
                    )
                    params.putAll(map)
                }
                AnalyticsManager.trackEvent(AnalyticEvent.ADVANCED_SYNC_USED, params)
            }
        }

        // Without GPS the tramline depends on whether activities exist, which advanced sync can
        // change, so the flag is refreshed.
        if (!_tramlineSettings.value.isGPSAvailable) {
            _tramlineSettings.value = _tramlineSettings.value.copy(hasActivities = activityViewModel.hasActivities())
        }

        checkAvailableMetrics()
        // Re-enable player input shortly after the sync view is closed
        viewModelScope.launch {
            delay(100)
            controller.setEnableDoubleClick(true)
            controller.setEnableKeyboardClick(true)
            controller.resumeKeyListener()
        }
    }

    private fun checkAvailableMetrics() {
        val metrics = _overlaySettings.value.metricsDashboard.toMutableList()
        var graph = _overlaySettings.value.focusGraph
        if (activityViewModel.hasActivities()) {
            // SPEED is always kept even without data, and it is the fallback focus graph, so the
            // dashboard never ends up without it.
            metrics.removeAll { activityViewModel.hasMetricDashboardData(it).not() && it != MetricsDashboard.SPEED }
            if (!activityViewModel.hasMetricDashboardData(graph)) {
                graph = MetricsDashboard.SPEED
            }
        }
        // toEpochSecond is set to the current time on every call, so the copied settings always
        // differ from the previous value and the state flow emits.
        _overlaySettings.value = _overlaySettings.value.copy(metricsDashboard = metrics, focusGraph = graph, toEpochSecond = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC))
    }

    internal suspend fun findActivesAndMergeVideos() {
        // With no videos there is nothing to match against an activity, so only the merge check
        // runs.
        if (_videos.value.isEmpty()) {
            checkNeedMerge()
            return
        }

        findAssociatedActivity(heedShowToast = true)
        checkNeedMerge()
    }

}

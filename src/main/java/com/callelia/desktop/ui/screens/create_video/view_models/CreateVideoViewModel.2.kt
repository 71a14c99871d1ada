package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.error
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.device.Device
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.controls.ConfirmDialog
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.utils.DevicePathMatcher
import com.callelia.desktop.utils.compose.DialogError
import com.callelia.desktop.utils.compose.FFMpegVideoExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CreateVideoViewModel : ShareVideoViewModelListener {

    var video: Video? = null
        set(value) {
            field = value
            // Keeps activeVideoUuid in step with video, including null.
            _activeVideoUuid.value = value?.uuid
        }

    private val _dialogError = MutableStateFlow(DialogError(message = null))

    private var pendingStartInTrimming: Boolean = false

    val showAskExportAlert: StateFlow<ConfirmDialog> = MutableStateFlow(ConfirmDialog("Start Exporting your video?", "App will navigate to Share screen to show export progress.", "Cancel", "Start"))
    val showAskOverwriteAlert: StateFlow<ConfirmDialog> = MutableStateFlow(ConfirmDialog("Overwrite previous export?", "There is already an exported file. Do you want to overwrite it?", "Cancel", "Overwrite"))
    val showAskAddVideoAlert: StateFlow<ConfirmDialog> = MutableStateFlow(ConfirmDialog("Can't use this video", "To get one combined video, choose videos from the same camera and date.", "OK"))

    private var waitingEditVideo: Video? = null

    private val _videos = MutableStateFlow<List<Video>>(emptyList())
    val videos: StateFlow<List<Video>> = _videos
    private var activeVideoIndex: Int = 0
    

    val ffMpegVideoExporter: StateFlow<FFMpegVideoExporter?>
    
    val isVideUnsupported: StateFlow<Boolean>
        field = MutableStateFlow(false)

    var videoFilePath: String = ""

    /** UUID of the clip currently loaded in the player. */
    private val _activeVideoUuid = MutableStateFlow<String?>(null)
    val activeVideoUuid: StateFlow<String?> = _activeVideoUuid

    var exportedVideoFilePath: String = ""
        private set
    val exportSettings: VideoExportSettings = VideoExportSettings()

    val tramlineSettings: StateFlow<VideoTramlineSettings>
        field = MutableStateFlow(VideoTramlineSettings())

    val overlaySettings: StateFlow<VideoOverlaySettings>
        field = MutableStateFlow(VideoOverlaySettings())

    val showCalleliaBumper: StateFlow<Boolean>
        field = MutableStateFlow(SettingsManager.showCalleliaBumper.value)

    val showStravaActivities: StateFlow<Boolean>
        field = MutableStateFlow(SettingsManager.showStravaActivities.value)

    val activities
        get() = activityViewModel.activities

    val isActivitiesLoading
        get() = activityViewModel.isLoading

    val manuallySelectedStravaActivity
        get() = activityViewModel.manuallySelectedStravaActivity

    val loadingStravaListActivityId
        get() = activityViewModel.loadingStravaListActivityId

    val stravaActivitiesDateRange
        get() = activityViewModel.stravaActivitiesDateRange

    val activityViewModel = ActivityViewModel()

    var showDataSource: Boolean = true

    val advancedSync: StateFlow<Boolean> = SettingsManager.advancedSync


    var advancedSyncViewModel: AdvancedSyncViewModel? = null

    val mapViewModel = MapViewModel()

    private val onMapZoomChanged = {
        exportSettings.demuxerZoomLevel = mapViewModel.currentZoomLevel
    }

    private val viewModelScope: CoroutineScope = ViewModelScope()

    private val _currentVideoTimeStamp = MutableStateFlow(0)
    val currentVideoTimeStamp: StateFlow<Int>
        get() = _currentVideoTimeStamp

    /**
     * Null when activeVideoIndex is outside the list, for example when the list is empty.
     */
    private val activeVideo: Video?
        get() = _videos.value.getOrNull(activeVideoIndex)

    init {
        // A new exporter is built for each non-null track and becomes null when there is no track;
        // upstream is kept for 5 seconds after the last subscriber leaves.
        ffMpegVideoExporter = controller.player.trackChangedState
            .map { track ->
                track?.let { FFMpegVideoExporter(videoController = controller) }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = null
            )
        // Zoom changes on the map are copied into demuxerZoomLevel of the export settings.
        mapViewModel.onZoomLevelChanged = onMapZoomChanged
        observeStravaAuth()
        observeClipEdgeRestartPolicy()
        observeUnsupportedVideo()
        observeUnitSystem()
        observeCurrentPlaybackTime()
    }

    private fun preloadNextClipFile(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    private fun observeClipEdgeRestartPolicy() {
        viewModelScope.launch {
            _videos.collect { videos ->
                controller.player.restartAtClipEdges = videos.size <= 1
            }
        }
    }

    private fun observeUnsupportedVideo() {
        // Disconnect events are collected here too, so clips from an unplugged device are removed
        // while the screen is open.
        observeDeviceDisconnects()
        viewModelScope.launch {
            controller.player.unsupportedVideoState.collect { state ->
                isVideUnsupported.value = state != null
            }
        }
    }

    private fun observeDeviceDisconnects() {
        viewModelScope.launch {
            DevicesViewModel.DeviceDisconnectedEvent.events.collect { device ->
                removeVideosFromDisconnectedDevice(device)
            }
        }
    }

    /** Drops the clips whose files were on the unplugged device and keeps the player on a valid clip. */
    private fun removeVideosFromDisconnectedDevice(disconnectedDevice: Device) {
        val deviceMount = DevicePathMatcher.normalizeMount(disconnectedDevice.path)
        val currentList = _videos.value
        if (currentList.isEmpty()) return

        val removed = currentList.filter { isVideoFromDeviceMount(it, deviceMount) }
        // Devices with no clips in the editor cause no change and no error dialog.
        if (removed.isEmpty()) return

        val remaining = currentList.filterNot { isVideoFromDeviceMount(it, deviceMount) }
        val activeVideo = video
        // Decided before the list is replaced, because after that the removed clip can no longer
        // be identified as active.
        val activeWasRemoved = activeVideo != null && isVideoFromDeviceMount(activeVideo, deviceMount)
        if (activeWasRemoved) {
            try {
                // The player is paused before its clip disappears; a failure here is ignored so
                // the list still gets cleaned up.
                controller.player.pause()
            } catch (e: Exception) {
            }
        }

        _videos.value = remaining
        // With no clips left, all editing state is cleared and the player is reset, so nothing
        // refers to the files that are gone.
        if (remaining.isEmpty()) {
            waitingEditVideo = null
            activeVideoIndex = 0
            video = null
            videoFilePath = ""
            pendingStartInTrimming = false
            try {
                // The preview trim is zeroed before trimming stops and the player resets; errors
                // are ignored so the state above stays cleared.
                controller.player.updatePreviewTrimming(0L, 0L)
                controller.player.stopTrimmingVideo()
                controller.player.reset()
            } catch (e: Exception) {
            }
        } else if (activeWasRemoved) {
            // If the active clip was the last one, its old index may now be past the end, so it is
            // clamped to the new last clip; otherwise the clip that slid into its slot becomes
            // active.
            val newIndex = activeVideoIndex.coerceIn(0, remaining.lastIndex)
            setActiveVideo(remaining[newIndex])
        } else if (activeVideo != null) {
            // The active clip survived, but clips before it may have been removed, so its index is
            // looked up again by uuid instead of reused.
            val newIndex = remaining.indexOfFirst { it.uuid == activeVideo.uuid }
            if (newIndex >= 0) {
                activeVideoIndex = newIndex
                // The active clip may have a new index, so its trim is applied to the player
                // again.
                applyActiveVideoTrimToPlayer()
            }
        }

        _dialogError.value = DialogError(
            message = "Device unplugged. Removed ${removed.size} video(s) from the editor because the files are no longer available.",
            title = Res.string.error
        )
    }

    private fun isVideoFromDeviceMount(video: Video, deviceMount: String): Boolean {
        // A clip whose path yields no content root is never treated as belonging to the unplugged
        // device.
        val root = DevicePathMatcher.contentRootFromVideoPath(video.filePath) ?: return false
        // Both sides go through normalizeMount, so the two paths are compared in the same form.
        val videoMount = DevicePathMatcher.normalizeMount(root)
        return videoMount == deviceMount
    }

    private fun observeStravaAuth() {
        viewModelScope.launch {
            SettingsManager.stravaSessionUpdate.collect {
                // Activities are loaded again on each Strava session update.
                activityViewModel.loadActivities()
            }
        }
    }

    private fun observeUnitSystem() {
        viewModelScope.launch {
            SettingsManager.unitSystem.collect { unitSystem ->
                overlaySettings.value = overlaySettings.value.copy(unitSystem = unitSystem)
            }
        }
    }

}

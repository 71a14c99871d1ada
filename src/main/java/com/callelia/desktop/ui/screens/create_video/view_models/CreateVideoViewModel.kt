package com.callelia.desktop.ui.screens.create_video.view_models

import com.alphicc.brick.TreeRouter
import com.callelia.desktop.Constants
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.MapStyle
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.controls.ConfirmDialog
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.jfx.JfxComponentController
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController
import com.callelia.desktop.utils.compose.DialogError
import com.callelia.desktop.utils.compose.FFMpegVideoExporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.StringResource
import java.io.File
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Main ViewModel for the video creation and editing screen.
 *
 * Handles video playback, trimming, overlay configuration, activity data integration
 * (FIT/Strava), advanced sync, and video export/sharing workflows.
 */
class CreateVideoViewModel(private val router: TreeRouter) : ShareVideoViewModelListener {

    // Set once the user dismisses the "no activity found" dialog for the current videos
    private var hasSkippedActivitySearchForCurrentVideos = false
    private var deviceUnpluggedStopTriggered = false

    // ==================== Video Controllers ====================

    val controller: ComponentPlayerRenderer = if (Constants.USE_VLC) {
        // Marks the player as running inside the editor. Both branches set the same flag, so
        // switching players through Constants.USE_VLC keeps the editor behaviour.
        VlcComponentPlayerController().apply {
            state.value.videoEditor = true
        }
    } else {
        JfxComponentController().apply {
            state.value.videoEditor = true
        }
    }

    /**
     * Held as a Lazy so no second player is built until advancedSyncController is first read.
     * Without VLC it stays null, so every caller must handle a missing sync player.
     */
    private val _advancedSyncControllerLazy: Lazy<VlcComponentPlayerController?> = lazy {
        if (Constants.USE_VLC) {
            VlcComponentPlayerController(isSecondary = false)
        } else null
    }
    val advancedSyncController: VlcComponentPlayerController? by _advancedSyncControllerLazy

    // ==================== UI State Flows ====================

    private val _playerImage = MutableStateFlow<File?>(null)
    val playerImage: StateFlow<File?> = _playerImage
    
    /**
     * Export is never among the starting menu entries. Every other MenuOption is listed in its
     * declared order.
     */
    private val _menuOptions = MutableStateFlow(
        MenuOption.entries.toMutableList().filter { it != MenuOption.EXPORT_VIDEO }.toList()
    )
    val menuOptions: StateFlow<List<MenuOption>> = _menuOptions
    
    private val _selectedMenuOption = MutableStateFlow<MenuOption?>(null)
    val selectedMenuOption: StateFlow<MenuOption?> = _selectedMenuOption

    private val _isFileChooseDialogVisible = MutableStateFlow(false)
    val isFileChooseDialogVisible: StateFlow<Boolean> = _isFileChooseDialogVisible

    private val _isFileSaveDialogVisible = MutableStateFlow(false)
    val isFileSaveDialogVisible: StateFlow<Boolean> = _isFileSaveDialogVisible

    private val _isNeedShowFitFileDialog = MutableStateFlow(false)
    val isNeedShowFitFileDialog: StateFlow<Boolean> = _isNeedShowFitFileDialog

    private val _toastError = MutableStateFlow<StringResource?>(null)
    val toastError: StateFlow<StringResource?> = _toastError
    
    internal val _dialogError = MutableStateFlow<DialogError?>(null)
    val dialogError: StateFlow<DialogError?> = _dialogError

    private val _noActivityFoundDialog = MutableStateFlow<StringResource?>(null)
    val noActivityFoundDialog: StateFlow<StringResource?> = _noActivityFoundDialog

    private val _stravaSessionExpiredDialog = MutableStateFlow(false)
    val stravaSessionExpiredDialog: StateFlow<Boolean> = _stravaSessionExpiredDialog

    private val _stravaActivityFoundDialog = MutableStateFlow<ActivityData?>(null)
    val stravaActivityFoundDialog: StateFlow<ActivityData?> = _stravaActivityFoundDialog

    private val _highLightAdvancedSync = MutableStateFlow(false)
    val highLightAdvancedSync: StateFlow<Boolean> = _highLightAdvancedSync

    private val _activityDataSourceState = MutableStateFlow(
        ActivityDataSourceState(ActivityDataSourceStateOption.NONE, null)
    )
    val activityDataSourceState: StateFlow<ActivityDataSourceState> = _activityDataSourceState
    /**
     * Snapshot of the starting source state. It is taken here, so it always begins as NONE with no
     * data.
     */
    private var oldActivityDataSourceState: ActivityDataSourceState = _activityDataSourceState.value

    private var pendingStartInTrimming = false
    private var pendingApplyTrim = false

    private val _toastLoading = MutableStateFlow<StringResource?>(null)
    val toastLoading: StateFlow<StringResource?> = _toastLoading

    private val _showAskExportAlert = MutableStateFlow<ConfirmDialog?>(null)
    val showAskExportAlert: StateFlow<ConfirmDialog?> = _showAskExportAlert

    private val _showAskOverwriteAlert = MutableStateFlow<ConfirmDialog?>(null)
    val showAskOverwriteAlert: StateFlow<ConfirmDialog?> = _showAskOverwriteAlert

    private val _showAskAddVideoAlert = MutableStateFlow<ConfirmDialog?>(null)
    val showAskAddVideoAlert: StateFlow<ConfirmDialog?> = _showAskAddVideoAlert

    private var waitingEditVideo: Video? = null

    internal val _videos = MutableStateFlow<List<Video>>(emptyList())
    val videos: StateFlow<List<Video>> = _videos
    /**
     * Index into _videos. It is only meaningful while the list is non-empty, and it starts at 0
     * even when the list is empty.
     */
    internal var activeVideoIndex = 0

    internal val _ffMpegVideoExporter = MutableStateFlow(FFMpegVideoExporter())
    val ffMpegVideoExporter: StateFlow<FFMpegVideoExporter> = _ffMpegVideoExporter

    internal val _isVideUnsupported = MutableStateFlow(false)
    val isVideUnsupported: StateFlow<Boolean> = _isVideUnsupported

    private var videoFilePath = ""

    private val _activeVideoUuid = MutableStateFlow<String?>(null)
    val activeVideoUuid: StateFlow<String?> = _activeVideoUuid

    private var video: Video? = null
    private var exportedVideoFilePath = ""

    // ==================== Configuration ====================

    private val exportSettings = VideoExportSettings()

    private val _tramlineSettings = MutableStateFlow(VideoTramlineSettings())
    private val tramlineSettings: StateFlow<VideoTramlineSettings> = _tramlineSettings

    internal val _overlaySettings = MutableStateFlow(VideoOverlaySettings())
    val overlaySettings: StateFlow<VideoOverlaySettings> = _overlaySettings

    /**
     * Seeded from the default export settings. init overwrites it only when saved export settings
     * exist, so without a cache it keeps the default bumper flag.
     */
    private val _showCalleliaBumper = MutableStateFlow(exportSettings.calleliaBumper)
    val showCalleliaBumper: StateFlow<Boolean> = _showCalleliaBumper

    // ==================== Strava Integration ====================

    private val _showStravaActivities = MutableStateFlow(false)
    val showStravaActivities: StateFlow<Boolean> = _showStravaActivities

    internal val _activities = MutableStateFlow<List<StravaActivity>>(emptyList())
    val activities: StateFlow<List<StravaActivity>> = _activities

    private val _isActivitiesLoading = MutableStateFlow(false)
    val isActivitiesLoading: StateFlow<Boolean> = _isActivitiesLoading

    internal val _manuallySelectedStravaActivity = MutableStateFlow<ActivityData?>(null)
    val manuallySelectedStravaActivity: StateFlow<ActivityData?> = _manuallySelectedStravaActivity

    internal val _loadingStravaListActivityId = MutableStateFlow<Long?>(null)
    val loadingStravaListActivityId: StateFlow<Long?> = _loadingStravaListActivityId

    private val _stravaActivitiesDateRange = MutableStateFlow<Pair<LocalDate?, LocalDate?>>(null to null)
    val stravaActivitiesDateRange: StateFlow<Pair<LocalDate?, LocalDate?>> = _stravaActivitiesDateRange

    private var signInTimeoutJob: Job? = null

    private val activityViewModel = ActivityViewModel()

    private var showDataSource = false
    /**
     * The match method starts as "auto" for each new view model.
     */
    private var _matchMethod = "auto"
    private var _previewStartTime: Long? = null
    
    // ==================== Advanced Sync ====================

    private val _advancedSync = MutableStateFlow(false)
    val advancedSync: StateFlow<Boolean> = _advancedSync

    internal var advancedSyncViewModel: AdvancedSyncViewModel? = null

    private val mapViewModel = MapViewModel(mapStyle = MapStyle.STREET)

    // Shared ViewModel scope
    internal val viewModelScope = CoroutineScope(Dispatchers.Main)

    /**
     * Order matters: cached settings are applied and corrected before the map view model and the
     * observers read them. Observers started earlier would see the unrestored defaults first.
     */
    init {
        // Load cached settings from disk
        val savedOverlay = DataBaseManager.loadFromCache("overlay_settings_v2.json", VideoOverlaySettings.serializer())
        // The versioned cache names keep each settings type in its own file. If a file is missing
        // or unreadable, loadFromCache gives null and the in-memory defaults stay.
        val savedTramline = DataBaseManager.loadFromCache("tramline_settings_v5.json", VideoTramlineSettings.serializer())
        val savedExport = DataBaseManager.loadFromCache("video_settings_v3.json", VideoExportSettings.serializer())
        
        if (savedOverlay != null) {
            // FIT source is not restored on startup
            if (savedOverlay.dataSource == ActivityDataSource.FIT) {
                savedOverlay.dataSource = ActivityDataSource.NONE
            }

            // Strava source requires a logged-in account
            else if (!AuthManager.isStravaLoggedIn && savedOverlay.dataSource == ActivityDataSource.STRAVA) {
                savedOverlay.dataSource = ActivityDataSource.NONE
            }

            // Manual activity configs are not restored on startup
            savedOverlay.gpxFitFilePath = ""
            savedOverlay.adjustActivityOffset = 0
            savedOverlay.activityOffset = 0
            savedOverlay.videoOffset = 0
            // The cached object is changed in place before publishing. It is assigned once, so
            // collectors never see the uncorrected source or offsets.
            _overlaySettings.value = savedOverlay
        }

        // Sync with global unit system (always authoritative)
        if (_overlaySettings.value.unit != SettingsManager.unitSystem.value) {
            _overlaySettings.value = _overlaySettings.value.copy(
                unit = SettingsManager.unitSystem.value
            )
        }

        if (savedTramline != null) {
            _tramlineSettings.value = savedTramline
        }
        
        if (savedExport != null) {
            // Update properties of the existing instance
            exportSettings.calleliaBumper = savedExport.calleliaBumper
            exportSettings.gpuProcessing = savedExport.gpuProcessing
            exportSettings.exportQuality = savedExport.exportQuality
            exportSettings.exportFrameRate = savedExport.exportFrameRate
            exportSettings.muteExportAudio = savedExport.muteExportAudio
            // Always default to normal speed on startup
            exportSettings.playbackSpeed = 1.0
            // Kept equal to exportSettings.calleliaBumper so the UI flow matches the loaded setting.
            _showCalleliaBumper.value = savedExport.calleliaBumper
        }

        // The map takes its style and rider colour from the overlay settings after the cache and
        // unit corrections above.
        mapViewModel.updateMapStyle(_overlaySettings.value.mapStyle)
        mapViewModel.updateMarkerColor(_overlaySettings.value.riderColor)

        // Observe controller state changes
        observeVideoControllerState()

        observeClipEdgeRestartPolicy()

        observeUnitSystem()
        observeStravaAuth()
        observeEditVideo()
        observeUnsupportedVideo()
    }

    // Preloaded next clip index for seamless continuous play
    var preloadedNextIndex: Int? = null
    /**
     * The clip uuid that preloadedNextIndex was prepared for. A mismatch with the active clip
     * means the preload is stale.
     */
    internal var preloadedForClipUuid: String? = null

    /**
     * -1 means no timestamp has been recorded yet.
     */
    private val _currentVideoTimeStamp = MutableStateFlow(-1)

    internal var wasPlaying = false

    /**
     * Volatile so a switch started on one thread is seen at once by player callbacks on other
     * threads.
     */
    @Volatile
    internal var isClipSwitching = false

    /**
     * Atomic so only one caller can win compareAndSet and advance to the next clip. This guards
     * against double advances when end-of-clip events overlap.
     */
    internal val isAdvancingClip = AtomicBoolean(false)

    private fun resetActivitySkipStateForNewVideos() {
        // Lets the "no activity found" dialog appear again for a fresh set of videos.
        hasSkippedActivitySearchForCurrentVideos = false
    }

    fun onSkipNoActivityFoundDialog() {
        // Records the dismissal before closing the dialog, so the search is not offered again for
        // the current videos.
        hasSkippedActivitySearchForCurrentVideos = true
        _noActivityFoundDialog.value = null
    }
}

/*
 * Coordinates a multi-clip video editor: an ordered list of clips, one embedded player (VLC or
 * JavaFX, picked by Constants.USE_VLC), overlay, tramline and export settings, and the matching of
 * the clips to a Strava or FIT activity. Construction restores cached settings and then starts
 * collectors on a Main-dispatcher scope that feed player, clip-list, device, unit and auth changes
 * back into this object. Playback treats the trimmed clips as one global timeline, while trim
 * handles live in the player's trimming state until they are written onto each Video's trimStartMs
 * and trimEndMs. Export trims and concatenates the clips into a temporary source file with FFmpeg
 * and then hands it to the FFMpegVideoExporter that the progress screen observes. Dialogs, toasts
 * and panels are all driven by the MutableStateFlow pairs, so the UI reacts by collecting them and
 * reports back through the public methods.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import androidx.compose.ui.graphics.Color
import com.alphicc.brick.Component
import com.alphicc.brick.DataContainer
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.Constants
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.confirm_export_message
import com.callelia.desktop.generated.resources.confirm_export_title
import com.callelia.desktop.generated.resources.edit_video_replace_message
import com.callelia.desktop.generated.resources.edit_video_replace_title
import com.callelia.desktop.generated.resources.error
import com.callelia.desktop.generated.resources.export_settings
import com.callelia.desktop.generated.resources.export_video
import com.callelia.desktop.generated.resources.finding_associated_activity
import com.callelia.desktop.generated.resources.ic_export_settings
import com.callelia.desktop.generated.resources.ic_export_video
import com.callelia.desktop.generated.resources.ic_import_video
import com.callelia.desktop.generated.resources.ic_metrics_overlay
import com.callelia.desktop.generated.resources.ic_tramline_overlay
import com.callelia.desktop.generated.resources.import_video
import com.callelia.desktop.generated.resources.metrics_overlay
import com.callelia.desktop.generated.resources.no_fit_activity_alert
import com.callelia.desktop.generated.resources.no_internet_connection
import com.callelia.desktop.generated.resources.no_internet_connection_export
import com.callelia.desktop.generated.resources.no_internet_connection_strava
import com.callelia.desktop.generated.resources.no_strava_activity_alert
import com.callelia.desktop.generated.resources.overwrite_alert_message
import com.callelia.desktop.generated.resources.overwrite_alert_title
import com.callelia.desktop.generated.resources.replace
import com.callelia.desktop.generated.resources.tramline_overlay
import com.callelia.desktop.getRouter
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticScreen
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.managers.StravaReader
import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.device.Device
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.ECameraModel
import com.callelia.desktop.models.settings.MapStyle
import com.callelia.desktop.models.settings.MapZoom
import com.callelia.desktop.models.settings.MetricsDashboard
import com.callelia.desktop.models.settings.TramlineWidth
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.network.NetworkManager
import com.callelia.desktop.network.NoInternetConnection
import com.callelia.desktop.network.repository.InvalidStravaToken
import com.callelia.desktop.router as mainRouter
import com.callelia.desktop.ui.controls.ConfirmDialog
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.ui.screens.create_video.ExportProgressScreen
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel
import com.callelia.desktop.ui.screens.footage.FootageType
import com.callelia.desktop.ui.screens.share.ShareVideoScreen
import com.callelia.desktop.ui.screens.share.ShareVideoViewModel
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.VideoPlayerScreen
import com.callelia.desktop.ui.screens.video_player.VideoPlayerViewModel
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.jfx.JfxComponentController
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerTrimmingState
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController
import com.callelia.desktop.utils.DevicePathMatcher
import com.callelia.desktop.utils.FFMpegProgress
import com.callelia.desktop.utils.FFMpegUtils
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.IncidentHighlights
import com.callelia.desktop.utils.compose.DialogError
import com.callelia.desktop.utils.compose.FFMpegOperationResult
import com.callelia.desktop.utils.compose.FFMpegVideoExporter
import com.callelia.desktop.utils.extensions.toColorInt
import com.callelia.desktop.utils.win.HEVC
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.ranges.LongRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * Main ViewModel for the video creation and editing screen.
 *
 * Handles video playback, trimming, overlay configuration, activity data integration
 * (FIT/Strava), advanced sync, and video export/sharing workflows.
 */
class CreateVideoViewModel(private val router: TreeRouter) : ShareVideoViewModelListener {

    // Set once the user dismisses the "no activity found" dialog for the current videos
    private var hasSkippedActivitySearchForCurrentVideos = false
    /**
     * When true, dismissing the error dialog in onDismissErrorDialog also resets this flag and
     * navigates back.
     */
    private var deviceUnpluggedStopTriggered = false

    // ==================== Video Controllers ====================

    val controller: ComponentPlayerRenderer = if (Constants.USE_VLC) {
        // Both player backends get isVideoEditor set on their initial state value before any
        // collector reads that state.
        VlcComponentPlayerController().apply {
            state.value.isVideoEditor = true
        }
    } else {
        JfxComponentController().apply {
            state.value.isVideoEditor = true
        }
    }

    /**
     * Kept as an explicit Lazy so onDestroy can call isInitialized() and avoid creating a second
     * VLC player only to dispose of it; with the JavaFX backend the value is null, and the VLC
     * instance is built without registering itself as a window key listener.
     */
    private val _advancedSyncControllerLazy: Lazy<VlcComponentPlayerController?> = lazy {
        if (Constants.USE_VLC) {
            VlcComponentPlayerController(registerAsWindowKeyListener = false)
        } else null
    }
    /**
     * Read through the lazy delegate, so the first access from showAdvancedSync or
     * seekAdvancedSync creates the player.
     */
    val advancedSyncController: VlcComponentPlayerController? by _advancedSyncControllerLazy

    // ==================== UI State Flows ====================

    private val _playerImage = MutableStateFlow<File?>(null)
    /**
     * Holds a still image file shown in place of the hidden VLC view while advanced sync is open;
     * showAdvancedSyncImage sets it from the controller.hide callback and closeAdvancedSync clears
     * it.
     */
    val playerImage: StateFlow<File?> = _playerImage
    
    /**
     * Starts with every MenuOption except EXPORT_VIDEO, in enum declaration order; the flow is not
     * reassigned anywhere in this class.
     */
    private val _menuOptions = MutableStateFlow(
        MenuOption.entries.toMutableList().filter { it != MenuOption.EXPORT_VIDEO }.toList()
    )
    val menuOptions: StateFlow<List<MenuOption>> = _menuOptions
    
    /**
     * Set by onMenuOptionClicked for every option other than IMPORT and EXPORT_VIDEO; passing null
     * through that method clears the selected panel.
     */
    private val _selectedMenuOption = MutableStateFlow<MenuOption?>(null)
    val selectedMenuOption: StateFlow<MenuOption?> = _selectedMenuOption

    /**
     * Raised by IMPORT and openChooseVideoFile, and lowered again by onChooseVideoFiles whether or
     * not files were chosen.
     */
    private val _isFileChooseDialogVisible = MutableStateFlow(false)
    val isFileChooseDialogVisible: StateFlow<Boolean> = _isFileChooseDialogVisible

    /**
     * Raised by EXPORT_VIDEO only when at least one clip is loaded, and lowered first thing in
     * onSaveVideoFile.
     */
    private val _isFileSaveDialogVisible = MutableStateFlow(false)
    val isFileSaveDialogVisible: StateFlow<Boolean> = _isFileSaveDialogVisible

    /**
     * Raised by handleFitFileDialog after pausing playback; dismissFitFileDialog lowers it.
     */
    private val _isNeedShowFitFileDialog = MutableStateFlow(false)
    val isNeedShowFitFileDialog: StateFlow<Boolean> = _isNeedShowFitFileDialog

    private val _toastError = MutableStateFlow<StringResource?>(null)
    val toastError: StateFlow<StringResource?> = _toastError
    
    /**
     * Internal so the collector classes in this package can publish errors; the UI clears it
     * through onDismissErrorDialog.
     */
    internal val _dialogError = MutableStateFlow<DialogError?>(null)
    val dialogError: StateFlow<DialogError?> = _dialogError

    /**
     * Holds the message resource chosen in findAssociatedActivity, the Strava text or the FIT text
     * depending on the data source.
     */
    private val _noActivityFoundDialog = MutableStateFlow<StringResource?>(null)
    val noActivityFoundDialog: StateFlow<StringResource?> = _noActivityFoundDialog

    /**
     * Raised when Strava rejects the token, either while listing activities or while matching; the
     * re-auth confirm and cancel handlers lower it.
     */
    private val _stravaSessionExpiredDialog = MutableStateFlow(false)
    val stravaSessionExpiredDialog: StateFlow<Boolean> = _stravaSessionExpiredDialog

    /**
     * Holds a copy of the matched activity and is only set when exactly one clip is loaded.
     */
    private val _stravaActivityFoundDialog = MutableStateFlow<ActivityData?>(null)
    val stravaActivityFoundDialog: StateFlow<ActivityData?> = _stravaActivityFoundDialog

    /**
     * Raised 100 ms after the Strava found dialog is confirmed, and lowered by
     * closeHighLightAdvancedSync.
     */
    private val _highLightAdvancedSync = MutableStateFlow(false)
    val highLightAdvancedSync: StateFlow<Boolean> = _highLightAdvancedSync

    /**
     * Drives the data-source panel through NONE, LOADING, FOUND and NOT_FOUND, with optional info
     * about the match.
     */
    private val _activityDataSourceState = MutableStateFlow(
        ActivityDataSourceState(ActivityDataSourceStateOption.NONE, null)
    )
    val activityDataSourceState: StateFlow<ActivityDataSourceState> = _activityDataSourceState
    /**
     * Snapshot taken by handleFitFileDialog before switching to LOADING, so cancelChooseGpxFitFile
     * can restore the panel exactly as it was.
     */
    private var oldActivityDataSourceState: ActivityDataSourceState = _activityDataSourceState.value

    /**
     * Both flags are consumed by the onLoadComplete callback built in loadVideo; each is cleared
     * before its action runs, so it fires once for the next completed load only.
     */
    private var pendingStartInTrimming = false
    private var pendingApplyTrim = false

    /**
     * Shown only while findAssociatedActivity runs with heedShowToast true, and cleared on every
     * exit path that started it.
     */
    private val _toastLoading = MutableStateFlow<StringResource?>(null)
    val toastLoading: StateFlow<StringResource?> = _toastLoading

    private val _showAskExportAlert = MutableStateFlow<ConfirmDialog?>(null)
    val showAskExportAlert: StateFlow<ConfirmDialog?> = _showAskExportAlert

    private val _showAskOverwriteAlert = MutableStateFlow<ConfirmDialog?>(null)
    val showAskOverwriteAlert: StateFlow<ConfirmDialog?> = _showAskOverwriteAlert

    private val _showAskAddVideoAlert = MutableStateFlow<ConfirmDialog?>(null)
    val showAskAddVideoAlert: StateFlow<ConfirmDialog?> = _showAskAddVideoAlert

    /**
     * Video waiting for the add-or-replace decision; onAddVideoToVideos appends it and
     * onReplaceVideo makes it the only clip.
     */
    private var waitingEditVideo: Video? = null

    /**
     * List order is the timeline and export order; activeVideoIndex indexes into it and is
     * realigned by setActiveVideo, checkNeedMerge and removeVideosFromDisconnectedDevice whenever
     * the list changes.
     */
    internal val _videos = MutableStateFlow<List<Video>>(emptyList())
    val videos: StateFlow<List<Video>> = _videos
    /**
     * Can point past the end briefly after a removal; activeVideo and the timeline methods guard
     * with indices checks.
     */
    internal var activeVideoIndex = 0

    /**
     * A fresh exporter is created for each export and again on cancelExport; exportVideos compares
     * references to detect that swap.
     */
    internal val _ffMpegVideoExporter = MutableStateFlow(FFMpegVideoExporter())
    val ffMpegVideoExporter: StateFlow<FFMpegVideoExporter> = _ffMpegVideoExporter

    /**
     * Internal so the unsupported-video collector can raise it; both codec dialog handlers lower
     * it.
     */
    internal val _isVideUnsupported = MutableStateFlow(false)
    val isVideUnsupported: StateFlow<Boolean> = _isVideUnsupported

    /**
     * Path of the active clip, kept alongside video and cleared together with it.
     */
    private var videoFilePath = ""

    private val _activeVideoUuid = MutableStateFlow<String?>(null)
    val activeVideoUuid: StateFlow<String?> = _activeVideoUuid

    /**
     * The setter mirrors the uuid into activeVideoUuid, so assigning null here also clears the
     * highlighted clip in the UI.
     */
    var video: Video? = null
        set(value) {
            field = value
            _activeVideoUuid.value = value?.uuid
        }
    /**
     * Written by onSaveVideoFile and passed to the exporter as resultFilePath; the private setter
     * keeps it under this class's control.
     */
    var exportedVideoFilePath: String = ""
        private set

    // ==================== Configuration ====================

    val exportSettings = VideoExportSettings()

    /**
     * Replaced with a copy on every change so that collectors of the flow see a new value.
     */
    private val _tramlineSettings = MutableStateFlow(VideoTramlineSettings())
    val tramlineSettings: StateFlow<VideoTramlineSettings> = _tramlineSettings

    /**
     * Internal so that collectors in this package can replace it; totalOffset from these settings
     * feeds activity matching and the sync indexes.
     */
    internal val _overlaySettings = MutableStateFlow(VideoOverlaySettings())
    val overlaySettings: StateFlow<VideoOverlaySettings> = _overlaySettings

    /**
     * UI mirror of exportSettings.calleliaBumper; every method here that changes one also changes
     * the other.
     */
    private val _showCalleliaBumper = MutableStateFlow(exportSettings.calleliaBumper)
    val showCalleliaBumper: StateFlow<Boolean> = _showCalleliaBumper

    // ==================== Strava Integration ====================

    private val _showStravaActivities = MutableStateFlow(false)
    val showStravaActivities: StateFlow<Boolean> = _showStravaActivities

    /**
     * Strava activities listed for manual selection, filled by loadActivitiesList.
     */
    internal val _activities = MutableStateFlow<List<StravaActivity>>(emptyList())
    val activities: StateFlow<List<StravaActivity>> = _activities

    private val _isActivitiesLoading = MutableStateFlow(false)
    val isActivitiesLoading: StateFlow<Boolean> = _isActivitiesLoading

    /**
     * Activity the user picked from the Strava list; when it is set and the source is STRAVA,
     * findAssociatedActivity assigns it to every clip before matching.
     */
    internal val _manuallySelectedStravaActivity = MutableStateFlow<ActivityData?>(null)
    val manuallySelectedStravaActivity: StateFlow<ActivityData?> = _manuallySelectedStravaActivity

    /**
     * Id of the list row being loaded, set as soon as selectManuallyStravaActivity is called.
     */
    internal val _loadingStravaListActivityId = MutableStateFlow<Long?>(null)
    val loadingStravaListActivityId: StateFlow<Long?> = _loadingStravaListActivityId

    /**
     * The first element is filled in by loadActivitiesList when null, from the first clip's likely
     * creation date or today.
     */
    private val _stravaActivitiesDateRange = MutableStateFlow<Pair<LocalDate?, LocalDate?>>(null to null)
    val stravaActivitiesDateRange: StateFlow<Pair<LocalDate?, LocalDate?>> = _stravaActivitiesDateRange

    /**
     * Timeout for the Strava browser sign-in; updateOverlaySettings cancels it on every
     * data-source change, including the change made when sign-in succeeds.
     */
    private var signInTimeoutJob: Job? = null

    val activityViewModel = ActivityViewModel()

    private var showDataSource = false
    /**
     * Sent with the overlay preview analytics event: "auto" by default, "manual" after a pick from
     * the Strava list, "advanced_sync" after advanced sync changes the offsets.
     */
    private var _matchMethod = "auto"
    /**
     * Set once when a Strava activity is first found; trackOverlayPreview measures from it and
     * clears it only after reporting.
     */
    private var _previewStartTime: Long? = null
    
    // ==================== Advanced Sync ====================

    private val _advancedSync = MutableStateFlow(false)
    /**
     * True while the advanced sync view is open; showAdvancedSync returns early when it is already
     * true.
     */
    val advancedSync: StateFlow<Boolean> = _advancedSync

    /**
     * Non-null only between showAdvancedSync and closeAdvancedSync.
     */
    var advancedSyncViewModel: AdvancedSyncViewModel? = null

    /**
     * Starts with the street style; init then applies the restored style and marker color.
     */
    val mapViewModel = MapViewModel(mapStyle = MapStyle.STREET)

    // Shared ViewModel scope
    internal val viewModelScope = CoroutineScope(Dispatchers.Main)

    /**
     * Settings are restored before the collectors start, so the first values the collectors see
     * are the cached ones.
     */
    init {
        // Load cached settings from disk
        val savedOverlay = DataBaseManager.loadFromCache("overlay_settings_v2.json", VideoOverlaySettings.serializer())
        // The cache file names here have to match the ones written by saveSettings, or saved
        // values would not be read back.
        val savedTramline = DataBaseManager.loadFromCache("tramline_settings_v5.json", VideoTramlineSettings.serializer())
        // Export settings are copied field by field into the existing exportSettings instance
        // because that property is a val.
        val savedExport = DataBaseManager.loadFromCache("video_settings_v3.json", VideoExportSettings.serializer())
        
        // Data source, FIT path and offsets are adjusted on the loaded object before it becomes
        // the flow value, so no collector ever sees the raw cached state.
        if (savedOverlay != null) {
            // FIT source is not restored on startup
            if (savedOverlay.dataSource == ActivityDataSource.FIT) {
                savedOverlay.dataSource = ActivityDataSource.NONE
            }

            // Strava source requires a logged-in account
            else if (!AuthManager.isStravaLoggedIn() && savedOverlay.dataSource == ActivityDataSource.STRAVA) {
                savedOverlay.dataSource = ActivityDataSource.NONE
            }

            // Manual activity configs are not restored on startup
            savedOverlay.gpxFitFilePath = ""
            savedOverlay.adjustActivityOffset = 0
            savedOverlay.activityOffset = 0
            savedOverlay.videoOffset = 0
            // The adjusted copy becomes the starting overlay state.
            _overlaySettings.value = savedOverlay
        }

        // Sync with global unit system (always authoritative)
        if (_overlaySettings.value.unit != SettingsManager.unitSystem.value) {
            // The unit only gets a new copy when it differs from the global setting.
            _overlaySettings.value = _overlaySettings.value.copy(
                unit = SettingsManager.unitSystem.value
            )
        }

        // Tramline settings are restored unchanged.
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

        // Puts the map in line with the restored overlay settings before the first frame.
        mapViewModel.updateMapStyle(_overlaySettings.value.mapStyle)
        mapViewModel.updateMarkerColor(_overlaySettings.value.riderColor)

        // Observe controller state changes
        observeVideoControllerState()

        // Each observer launches its own collector on viewModelScope, so all of them stop when
        // onDestroy cancels that scope.
        observeClipEdgeRestartPolicy()

        observeUnitSystem()
        observeStravaAuth()
        observeEditVideo()
        observeUnsupportedVideo()
    }

    // Preloaded next clip index for seamless continuous play
    var preloadedNextIndex: Int? = null
    /**
     * Uuid of the clip that the preloaded next index was computed for; setActiveVideo clears both
     * values when the clip changes.
     */
    internal var preloadedForClipUuid: String? = null

    /**
     * -1 means no overlay second has been computed yet, so the first valid second always differs
     * and is published.
     */
    private val _currentVideoTimeStamp = MutableStateFlow(-1)

    /**
     * Internal state shared with the controller-state collector in this package.
     */
    internal var wasPlaying = false

    /**
     * True for 500 ms after setActiveVideo starts a clip change; volatile so a reader on another
     * thread sees the latest write.
     */
    @Volatile
    internal var isClipSwitching = false

    /**
     * Guards advanceToNextClipAndContinue against re-entry; compareAndSet lets only one caller
     * through until the flag is released.
     */
    internal val isAdvancingClip = AtomicBoolean(false)

    /**
     * Re-arms the no-activity dialog, which onSkipNoActivityFoundDialog suppresses for the current
     * set of clips.
     */
    private fun resetActivitySkipStateForNewVideos() {
        hasSkippedActivitySearchForCurrentVideos = false
    }

    /**
     * Suppresses further no-activity dialogs until every clip is deleted.
     */
    fun onSkipNoActivityFoundDialog() {
        hasSkippedActivitySearchForCurrentVideos = true
        _noActivityFoundDialog.value = null
    }

    /**
     * Second on the original, untrimmed multi-clip timeline, as computed by
     * computeOverlayPreviewSecond.
     */
    val currentVideoTimeStamp: StateFlow<Int>
        get() = _currentVideoTimeStamp

    /**
     * Null whenever activeVideoIndex is outside the current list, for example right after the list
     * becomes empty.
     */
    private val activeVideo: Video?
        get() = _videos.value.getOrNull(activeVideoIndex)

    /**
     * Runs on the IO dispatcher; the fully qualified name calls the package-level function of the
     * same name rather than recursing into this member.
     */
    internal fun preloadNextClipFile(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            com.callelia.desktop.ui.screens.create_video.view_models.preloadNextClipFile(path)
        }
    }

    /**
     * Player state changes go to ObserveVideoControllerStateCollector, which receives this view
     * model to act on.
     */
    private fun observeVideoControllerState() {
        viewModelScope.launch {
            controller.player.state.collect(ObserveVideoControllerStateCollector(this@CreateVideoViewModel))
        }
    }

    /**
     * Edit requests published through Screens.editVideo are handled by ObserveEditVideoCollector.
     */
    private fun observeEditVideo() {
        viewModelScope.launch {
            Screens.editVideo.collect(ObserveEditVideoCollector(this@CreateVideoViewModel))
        }
    }

    /**
     * Every new clip list is passed to ObserveClipEdgeRestartCollector.
     */
    private fun observeClipEdgeRestartPolicy() {
        viewModelScope.launch {
            _videos.collect(ObserveClipEdgeRestartCollector(this@CreateVideoViewModel))
        }
    }

    /**
     * Also starts the device-disconnect observer, so one call sets up both collectors.
     */
    private fun observeUnsupportedVideo() {
        observeDeviceDisconnects()
        viewModelScope.launch {
            controller.player.unsupportedVideoState.collect(ObserveUnsupportedVideoCollector(this@CreateVideoViewModel))
        }
    }

    /**
     * Disconnect events come from a shared event flow owned by DevicesViewModel.
     */
    private fun observeDeviceDisconnects() {
        viewModelScope.launch {
            DevicesViewModel.DeviceDisconnectedEvent.events.collect(ObserveDeviceDisconnectsCollector(this@CreateVideoViewModel))
        }
    }

    /** Drops the clips whose files were on the unplugged device and keeps the player on a valid clip. */
    internal fun removeVideosFromDisconnectedDevice(disconnectedDevice: Device) {
        // Normalizes the device path so it compares with clip mounts normalized the same way in
        // isVideoFromDeviceMount.
        val deviceMount = DevicePathMatcher.normalizeMount(disconnectedDevice.path)
        val currentList = _videos.value
        // Nothing is shown when no clips or no affected clips are present, so unplugging an
        // unrelated device is silent.
        if (currentList.isEmpty()) return

        val removed = currentList.filter { isVideoFromDeviceMount(it, deviceMount) }
        if (removed.isEmpty()) return

        val remaining = currentList.filterNot { isVideoFromDeviceMount(it, deviceMount) }
        val activeVideo = video
        // Checked against the loaded video rather than the index, because the index can already
        // disagree with the list.
        val activeWasRemoved = activeVideo != null && isVideoFromDeviceMount(activeVideo, deviceMount)
        if (activeWasRemoved) {
            // The pause is attempted only when the active clip's file is gone, and any failure
            // from the player is ignored so the removal still happens.
            try {
                controller.player.pause()
            } catch (e: Exception) {
            }
        }

        _videos.value = remaining
        // With no clips left, all active-clip state and any pending edit are cleared and the
        // player's trimming and media are reset.
        if (remaining.isEmpty()) {
            waitingEditVideo = null
            activeVideoIndex = 0
            video = null
            videoFilePath = ""
            pendingStartInTrimming = false
            try {
                controller.player.updatePreviewTrimming(0L, 0L)
                controller.player.stopTrimmingVideo()
                controller.player.reset()
            } catch (e: Exception) {
            }
        } else if (activeWasRemoved) {
            // The active clip was removed: the same index is kept when possible, otherwise
            // clamped; with active index 2 and two clips left, clip 1 becomes active.
            val newIndex = activeVideoIndex.coerceIn(0, remaining.lastIndex)
            setActiveVideo(remaining[newIndex])
        } else if (activeVideo != null) {
            // The active clip stays but can move; removing clip 0 while clip 1 is active makes the
            // active index 0, and its trim is re-applied.
            val newIndex = remaining.indexOfFirst { it.uuid == activeVideo.uuid }
            if (newIndex >= 0) {
                activeVideoIndex = newIndex
                applyActiveVideoTrimToPlayer()
            }
        }

        // The message reports how many clips were removed, counted before the list was replaced.
        _dialogError.value = DialogError(
            message = "Device unplugged. Removed ${removed.size} video(s) from the editor because the files are no longer available.",
            titleRes = Res.string.error
        )
    }

    private fun isVideoFromDeviceMount(video: Video, deviceMount: String): Boolean {
        // A clip whose path has no recognizable content root never counts as being on the device.
        val root = DevicePathMatcher.contentRootFromVideoPath(video.filePath) ?: return false
        val videoMount = DevicePathMatcher.normalizeMount(root)
        return videoMount == deviceMount
    }

    private fun observeStravaAuth() {
        viewModelScope.launch {
            SettingsManager.stravaSessionUpdate.collect(ObserveStravaAuthCollector(this@CreateVideoViewModel))
        }
    }

    private fun observeUnitSystem() {
        viewModelScope.launch {
            SettingsManager.unitSystem.collect(ObserveUnitSystemCollector(this@CreateVideoViewModel))
        }
    }

    /**
     * Maps the player position to a second on the original, untrimmed timeline of all clips:
     * earlier clips count by full duration, and the trim start is added back when the player is
     * not in trimming mode. Example: clips of 60 s and 30 s, clip 1 active, timestamp 5,000 ms,
     * trimmingStart 10,000 ms gives 15,000 + 60,000 = 75,000 ms, which is second 75.
     */
    private fun computeOverlayPreviewSecond(
        state: VideoPlayerState,
        clips: List<Video>
    ): Int? {
        // Returns null rather than a second when the index is out of range, and
        // updateCurrentSecond then publishes nothing.
        if (activeVideoIndex !in clips.indices) return null

        val activeClip = clips[activeVideoIndex]
        val activeClipDurationMs = activeClip.metadata.durationInMillis.coerceAtLeast(0L)
        val trimmingState = controller.player.trimmingState.value
        // In trimming mode the player timestamp is used unchanged, while in normal playback it is
        // shifted by the committed trim start; either way it is clamped to the clip's duration.
        val clipLocalOriginalMs = (if (trimmingState.isTrimmingVideo) {
            state.timestamp
        } else {
            state.timestamp + state.trimmingStart
        }).coerceIn(0L, activeClipDurationMs)

        val previousClipsOriginalMs = clips
            .take(activeVideoIndex)
            .sumOf { it.metadata.durationInMillis.coerceAtLeast(0L) }

        val relativeOriginalMs = previousClipsOriginalMs + clipLocalOriginalMs

        // Integer division truncates, so 75,999 ms still gives second 75.
        return (relativeOriginalMs / 1000).toInt()
    }

    /**
     * Skipped when the data source is NONE; otherwise the activity sync indexes are recomputed for
     * the current clip list and total offset.
     */
    private fun refreshOverlayPreviewSyncIndexes() {
        val dataSource = _overlaySettings.value.dataSource
        if (dataSource == ActivityDataSource.NONE) return
        activityViewModel.syncTimelineVideos(
            videos = _videos.value,
            activityOffset = _overlaySettings.value.totalOffset
        )
    }

    /**
     * Moves playback to the start of the next clip; at the last clip it pauses instead.
     */
    internal fun advanceToNextClipAndContinue() {
        AppFileLogger.logVerbose("advanceToNextClipAndContinue running")
        val videos = _videos.value
        val hasActive = activeVideoIndex in videos.indices && videos.isNotEmpty()
        if (!hasActive) return
        // A second call while an advance is still in progress returns here without doing anything.
        if (!isAdvancingClip.compareAndSet(false, true)) return
        val size = videos.size
        val nextIndex = activeVideoIndex + 1
        AppFileLogger.logVerbose("activeVideoIndex: $activeVideoIndex")
        AppFileLogger.logVerbose("nextIndex: $nextIndex")
        AppFileLogger.logVerbose("Number of CLips: $size")
        // Past the last clip the player pauses and the guard is released at once.
        if (nextIndex >= videos.size) {
            AppFileLogger.logVerbose("## Pausing due to outside of clip range")
            controller.player.pause()
            isAdvancingClip.set(false)
            return
        }

        val nextClip = videos[nextIndex]
        setActiveVideo(nextClip)
        controller.player.seekTo(0L, true)
        controller.player.play()

        // The guard is held 350 ms after the switch, so repeated end-of-clip signals from the old
        // clip cannot skip a clip.
        viewModelScope.launch {
            delay(350L)
            isAdvancingClip.set(false)
        }
    }

    /**
     * Incident segment ranges for the active clip.
     */
    fun incidentHighlightRangesForActiveClip(): List<LongRange> {
        // Returns no ranges when there is no active clip.
        val video = activeVideo ?: return emptyList()
        return IncidentHighlights.rangesFor(video)
    }

    // ── Global timeline ──────────────────────────────────────────────────────
    // All positions/durations below treat the concatenation of *trimmed* clips
    // as a single contiguous timeline.

    /** Map a global timeline offset (ms) to a clip + local offset (ms) taking trims into account. */
    private fun mapGlobalToClip(globalMs: Long): GlobalClipPosition? {
        // Example with trimmed lengths 10,000, 0 and 5,000 ms: global 12,000 passes clip 0
        // (accumulated 10,000), skips the empty clip 1, and lands in clip 2 at offset 2,000 ms
        // from the start of its trimmed span.
        AppFileLogger.logVerbose("globalMs: $globalMs")
        val videos = _videos.value
        if (videos.isEmpty()) return null

        val totalDuration = videos
            .sumOf { it.trimmedDuration() }
            .coerceAtLeast(0L)

        // Negative targets clamp to 0 and targets past the end clamp to the total, so any input
        // maps to a clip.
        val clampedGlobal = globalMs.coerceIn(0L, totalDuration)

        AppFileLogger.logVerbose("totalDuration: $totalDuration")
        AppFileLogger.logVerbose("clampedGlobal: $clampedGlobal")

        var accumulated = 0L
        videos.forEachIndexed { index, video ->
            val clipLen = video.trimmedDuration()
            // Zero-length clips are never chosen as a target.
            if (clipLen <= 0L) return@forEachIndexed
            val endOfThisClip = accumulated + clipLen
            AppFileLogger.logVerbose("($index) clipLen: $clipLen")
            AppFileLogger.logVerbose("($index) accumulated: $accumulated")
            AppFileLogger.logVerbose("($index) endOfThisClip: $endOfThisClip")
            if (clampedGlobal < endOfThisClip) {
                val offsetWithinTrim = clampedGlobal - accumulated
                return GlobalClipPosition(index, offsetWithinTrim)
            }
            accumulated = endOfThisClip
        }

        // If global == total duration, place at the end of the last non-empty clip
        val lastIndex = videos.indexOfLast { it.trimmedDuration() > 0L }
        // Every clip having zero trimmed length leaves no valid position.
        if (lastIndex < 0) return null
        val last = videos[lastIndex]
        return GlobalClipPosition(lastIndex, last.trimmedDuration())
    }

    /** Sum of trimmed durations across all clips. */
    fun totalTimelineDuration(): Long = videos.value.sumOf { it.trimmedDuration() }

    /** Seek on the global timeline. Switches clip when crossing clip boundaries. */
    fun seekOnTimeline(globalMs: Long, autoPlay: Boolean = true) {
        // The local position is relative to the target clip's trimmed span, as produced by
        // mapGlobalToClip.
        val pos = mapGlobalToClip(globalMs) ?: return
        val videos = _videos.value
        if (pos.clipIndex !in videos.indices) return
        val target = videos[pos.clipIndex]
        val wasPlaying = controller.player.state.value.isPlaying
        // Also compares uuids, because the index can match while a different video is loaded after
        // a list change.
        val needsSwitch = pos.clipIndex != activeVideoIndex || video?.uuid != target.uuid
        val targetClipDuration = target.trimmedDuration().coerceAtLeast(0L)
        // When playing and the target lands within 400 ms of the clip's end, playback jumps to the
        // next clip instead; with a 10,000 ms clip, any local position from 9,600 triggers this.
        val nearTargetClipEnd =
            targetClipDuration > 0L &&
                pos.localPositionMs >= (targetClipDuration - 400L).coerceAtLeast(0L)

        if (autoPlay && wasPlaying && nearTargetClipEnd) {
            val nextIndex = pos.clipIndex + 1
            if (nextIndex in videos.indices) {
                val nextClip = videos[nextIndex]
                setActiveVideo(nextClip)
                controller.player.seekTo(0L, true)
                controller.player.play()
                return
            }
            // No next clip: stay paused at the end of the target clip.
            if (needsSwitch) {
                setActiveVideo(target)
            }
            // On the last clip the player is parked at the clip's end and stays paused instead of
            // playing the last few hundred milliseconds.
            controller.player.seekTo(targetClipDuration, true)
            controller.player.pause()
            return
        }

        // Clip switching happens before the seek so that the seek applies to the newly loaded
        // clip.
        if (needsSwitch) {
            setActiveVideo(target)
        }
        controller.player.seekTo(pos.localPositionMs, true)
        // Playback resumes only when it was already playing before the seek.
        if (autoPlay && wasPlaying) {
            controller.player.play()
        }
    }

    /** Current position on the global timeline (sum of trimmed clips before active + local position). */
    fun currentTimelinePosition(): Long {
        val videos = _videos.value
        // Returns 0 when no clip is active.
        if (activeVideoIndex !in videos.indices || videos.isEmpty()) return 0L
        val before = videos.take(activeVideoIndex).sumOf { it.trimmedDuration() }
        val localMax = videos[activeVideoIndex].trimmedDuration()
        // The player timestamp is clamped to the active clip's trimmed length, so a stale or
        // larger value cannot spill into the next clip.
        val localPos = controller.player.state.value.timestamp.coerceIn(0L, localMax)
        return before + localPos
    }

    /** Rewind by [offsetSeconds]. Crosses clip boundaries automatically (negative offset). */
    fun rewindOnTimeline(offsetSeconds: Long) {
        val current = currentTimelinePosition()
        // Negative seconds move backwards: from 12,000 ms, an offset of -5 gives 7,000 ms, and
        // results are clamped to the timeline.
        val target = current + offsetSeconds * 1000
        val clamped = target.coerceIn(0L, totalTimelineDuration())
        seekOnTimeline(clamped)
    }

    /** Step by [frame] frames. Crosses clip boundaries automatically. */
    fun frameStepOnTimeline(frame: Int) {
        // Assumes 30 frames per second and truncates: one frame is 33 ms and -2 frames is -66 ms.
        // autoPlay is off, so stepping leaves the player paused.
        val frameDuration = (frame * (1000.0 / 30.0)).toLong()
        val current = currentTimelinePosition()
        val target = current + frameDuration
        val clamped = target.coerceIn(0L, totalTimelineDuration())
        seekOnTimeline(clamped, autoPlay = false)
    }

    /**
     * Play on the global timeline. If current clip finished, continue to the next one.
     */
    fun playOnTimeline() {
        val videos = _videos.value
        val total = totalTimelineDuration()
        val current = currentTimelinePosition()
        // Within 250 ms of the end counts as finished; with a 40,000 ms timeline at 39,800 ms,
        // playback restarts from 0.
        val atGlobalEnd = total > 0L && (total - current) <= 250L

        if (atGlobalEnd) {
            seekOnTimeline(0L)
            controller.player.play()
            return
        }

        val playerState = controller.player.state.value
        val playerDuration = playerState.duration.coerceAtLeast(0L)
        val playerTimestamp = playerState.timestamp.coerceIn(0L, playerDuration)
        // Uses the player's own duration for the clip, not the trimmed clip length used for the
        // global position.
        val atClipEnd = playerDuration > 0L &&
            playerTimestamp >= (playerDuration - 250L).coerceAtLeast(0L)

        // Advances only when a next clip exists; on the last clip the player is simply told to
        // play.
        if (atClipEnd && activeVideoIndex + 1 in videos.indices) {
            advanceToNextClipAndContinue()
            return
        }

        controller.player.play()
    }


    // Waits until the player reports a duration, then opens trimming on the first incident
    // highlight of the active clip, or on the whole clip if there is none.
    private fun startTrimmingWhenReady() {
        viewModelScope.launch {
            var waited = 0
            // Polls up to 60 times at 25 ms, about 1.5 seconds, for the media to report a
            // duration; after that it gives up without entering trimming mode.
            while (controller.player.state.value.duration <= 0L && waited < 60) {
                delay(25)
                waited++
            }
            val playerDuration = controller.player.state.value.duration
            if (playerDuration <= 0L) return@launch
            controller.player.startTrimmingVideo()
            var previewStart = 0L
            var previewEnd = playerDuration
            val incidentRange = incidentHighlightRangesForActiveClip().firstOrNull()
            if (incidentRange != null) {
                val s = incidentRange.first.coerceIn(0L, playerDuration)
                val e = incidentRange.last.coerceIn(0L, playerDuration)
                // An incident range is used only if it still has positive length after clamping to
                // the duration; otherwise the handles span the whole clip.
                if (e > s) {
                    previewStart = s
                    previewEnd = e
                }
            }
            controller.player.updatePreviewTrimming(previewStart, previewEnd)
            // The player is left paused at the start handle.
            controller.player.seekTo(previewStart, true)
            controller.player.pause()
        }
    }

    /**
     * Moves the start handle with a minimum span of 10 s. Example: duration 60,000, end 30,000; a
     * value of 25,000 leaves only 5,000 ms, so the range stays unchanged, while 15,000 seeks there
     * and gives 15,000..30,000. Rejected moves republish the unchanged range instead of returning
     * silently.
     */
    fun updateStartTrimmingVideo(value: Long) {
        val duration = controller.player.state.value.duration
        val trimmingState = controller.player.trimmingState.value
        val start = trimmingState.previewTrimmingStart
        val end = trimmingState.previewTrimmingEnd
        // The raw value is clamped into the clip's duration first.
        val nextStart = value.coerceIn(0, duration)
        if (nextStart >= end) {
            // The new start marker is at or after the end marker — keep the current range.
            controller.player.updatePreviewTrimming(start, end)
            return
        }
        // Enforce minimum 10-second trim duration: keep the current handle positions
        // if the resulting range would be shorter.
        if (end - nextStart < 10_000L) {
            controller.player.updatePreviewTrimming(start, end)
            return
        }
        // The seek shows the frame under the moved start handle.
        controller.player.seekTo(nextStart, true)
        controller.player.updatePreviewTrimming(nextStart, end.coerceIn(nextStart, duration))
    }

    /**
     * Mirrors updateStartTrimmingVideo for the end handle: with start 20,000, a value of 25,000 is
     * rejected (5,000 ms) and 40,000 is accepted and seeked to.
     */
    fun updateEndTrimmingVideo(value: Long) {
        val duration = controller.player.state.value.duration
        val trimmingState = controller.player.trimmingState.value
        val start = trimmingState.previewTrimmingStart
        val end = trimmingState.previewTrimmingEnd
        val nextEnd = value.coerceIn(0, duration)
        if (nextEnd <= start) {
            // The new end marker is at or before the start marker — keep the current range.
            controller.player.updatePreviewTrimming(start, end)
            return
        }
        // Enforce minimum 10-second trim duration: keep the current handle positions
        // if the resulting range would be shorter.
        if (nextEnd - start < 10_000L) {
            controller.player.updatePreviewTrimming(start, end)
            return
        }
        controller.player.seekTo(nextEnd, true)
        controller.player.updatePreviewTrimming(start.coerceIn(0, nextEnd), nextEnd)
    }

    /**
     * Passes the values straight through without the ordering or minimum-span checks of the handle
     * methods.
     */
    fun updateVideoTrimmingValues(start: Long, end: Long) {
        controller.player.updatePreviewTrimming(start, end)
    }

    /**
     * User cancelled out of trim mode without applying. Restore the
     * handles to the committed trimming range, then leave trimming mode.
     */
    fun cancelTrimmingVideo() {
        val playbackState = controller.player.state.value
        val finish = playbackState.trimmingEnd
        val pre = playbackState.trimmingStart
        controller.player.updatePreviewTrimming(pre, finish)
        controller.player.stopTrimmingVideo()
    }

    /**
     * User confirmed they want to trim with the current handle values.
     */
    fun applyTrimmingVideo() {
        // Commits the preview handles: the normalized range is stored on the active clip, and the
        // player either leaves trimming mode for a full span or trims to the range.
        val trimmingState = controller.player.trimmingState.value
        val previewStart = trimmingState.previewTrimmingStart
        val previewEnd = trimmingState.previewTrimmingEnd
        val targetVideo = activeVideo
        // With no active clip, the preview range goes to the player unchanged and nothing is
        // stored.
        val clip = targetVideo ?: run {
            controller.player.trimming(previewStart, previewEnd)
            return
        }
        val prevDuration = clip.metadata.durationInMillis
        val prevStart = previewStart.coerceIn(0, prevDuration)
        val rawPrevEnd = previewEnd
        // An end of 0 means untrimmed and becomes the full duration, an end before the start
        // collapses to the start, and an end past the duration is clamped; with a 60,000 ms clip
        // and handles 5,000..0, the stored range is 5,000..60,000.
        val prevEnd = when {
            rawPrevEnd == 0L -> prevDuration
            rawPrevEnd < prevStart -> prevStart
            rawPrevEnd > prevDuration -> prevDuration
            else -> rawPrevEnd
        }

        // Persist the handles onto the active clip's Video.
        clip.trimStartMs = prevStart
        clip.trimEndMs = prevEnd

        // A range covering the whole clip is treated as no trim, so trimming mode ends and the
        // handles reset to the full span.
        if (prevStart <= 0L && prevEnd >= prevDuration) {
            controller.player.stopTrimmingVideo()
            controller.player.updatePreviewTrimming(0L, prevDuration)
        } else {
            controller.player.updatePreviewTrimming(prevStart, prevEnd)
            controller.player.trimming(prevStart, prevEnd)
        }
    }

    /**
     * Applies the active clip's saved trim range to the player. A range covering the whole
     * clip leaves trimming mode.
     */
    private fun applyActiveVideoTrimToPlayer() {
        // The same end normalization as applyTrimmingVideo is applied to the clip's stored values.
        val clip = activeVideo ?: return
        val fullDuration = clip.metadata.durationInMillis
        val start = clip.trimStartMs.coerceIn(0, fullDuration)
        val end = when {
            clip.trimEndMs == 0L -> fullDuration
            clip.trimEndMs < start -> start
            clip.trimEndMs > fullDuration -> fullDuration
            else -> clip.trimEndMs
        }

        if (start <= 0L && end >= fullDuration) {
            // Full span: leave trimming mode but keep the handles at the full range.
            controller.player.stopTrimmingVideo()
            controller.player.updatePreviewTrimming(0L, fullDuration)
        } else {
            controller.player.updatePreviewTrimming(start, end)
            controller.player.trimming(start, end)
        }
    }

    /**
     * Like applyActiveVideoTrimToPlayer but waits for a duration first, and it keeps trimming mode
     * on even for a full span, leaving the player paused at the trim start; loadVideo runs it for
     * a switch made from the trimming UI.
     */
    private fun applyActiveVideoTrimWhenReady() {
        viewModelScope.launch {
            var waited = 0
            // Polls up to 60 times at 25 ms; without a duration it does nothing.
            while (controller.player.state.value.duration <= 0L && waited < 60) {
                delay(25)
                waited++
            }
            if (controller.player.state.value.duration <= 0L) return@launch
            // The clip is read after the wait, so it is whichever clip is active at that point.
            val clip = activeVideo ?: return@launch
            val fullDuration = clip.metadata.durationInMillis
            val start = clip.trimStartMs.coerceIn(0, fullDuration)
            val end = when {
                clip.trimEndMs == 0L -> fullDuration
                clip.trimEndMs < start -> start
                clip.trimEndMs > fullDuration -> fullDuration
                else -> clip.trimEndMs
            }
            controller.player.updatePreviewTrimming(start, end)
            controller.player.setTrimmingMode(true)
            controller.player.seekTo(start, true)
            controller.player.pause()
        }
    }

    /**
     * Switches clips from the trimming UI: the current handles are normalized and saved onto the
     * clip being left, then the target is loaded. Indexes outside the list are ignored.
     */
    fun switchToClipForTrimming(targetIndex: Int) {
        val videos = _videos.value
        val targetVideo = videos.getOrNull(targetIndex) ?: return

        // Persist the current trim handles onto the currently-active Video before leaving it.
        val playerState: VideoPlayerTrimmingState = controller.player.trimmingState.value
        val prevClip = activeVideo
        if (prevClip != null) {
            val prevDuration = prevClip.metadata.durationInMillis
            val prevStart = playerState.previewTrimmingStart.coerceIn(0, prevDuration)
            val rawPrevEnd = playerState.previewTrimmingEnd
            val prevEnd = when {
                rawPrevEnd == 0L -> prevDuration
                rawPrevEnd < prevStart -> prevStart
                rawPrevEnd > prevDuration -> prevDuration
                else -> rawPrevEnd
            }
            prevClip.trimStartMs = prevStart
            prevClip.trimEndMs = prevEnd
        }

        controller.player.pause()
        // Set before setActiveVideo so that method skips its immediate trim apply; the loadVideo
        // callback then applies the trim once the new clip has a duration.
        pendingApplyTrim = true
        setActiveVideo(targetVideo)
    }

    /**
     * Confirms both the no-internet and the data-source export dialogs, since startExportVideo
     * shows either one in the same flow.
     */
    fun onConfirmExport() {
        _showAskExportAlert.value = null
        exportVideos()
    }

    /**
     * Clears both the export and the overwrite confirmations.
     */
    fun onCancelExport() {
        _showAskExportAlert.value = null
        _showAskOverwriteAlert.value = null
    }

    /**
     * Toggle the Callelia bumper on/off and save the setting.
     */
    fun calleliaBumperToggle() {
        // Toggles the bumper, mirrors it to the UI flow and persists all settings.
        exportSettings.calleliaBumper = !exportSettings.calleliaBumper
        _showCalleliaBumper.value = exportSettings.calleliaBumper
        saveSettings()
    }

    /**
     * Compares the id sequences as joined strings, so a list in the same order changes nothing; a
     * real reorder leaves trimming mode and reloads the player through checkNeedMerge.
     */
    fun onVideosReordered(list: List<Video>) {
        val newIds = list.map { it.id }.joinToString(";")
        val oldsIds = _videos.value.map { it.id }.joinToString(";")
        if (newIds != oldsIds) {
            // Leave trimming mode when the clip order changes.
            if (controller.player.trimmingState.value.isTrimmingVideo) {
                cancelTrimmingVideo()
            }
            _videos.value = list
            checkNeedMerge()
        }
    }

    /**
     * Looks the clip up by uuid, so a Video not in the list is ignored.
     */
    fun setActiveVideo(video: Video) {
        AppFileLogger.logVerbose("SettingActiveVideo")
        val newActiveVideoIndex = _videos.value.indexOfFirst { it.uuid == video.uuid }
        if (newActiveVideoIndex == -1) {
            return
        }

        // Skip the full reload only when both the index and the loaded video still match.
        if (newActiveVideoIndex == activeVideoIndex && this.video?.uuid == video.uuid) {
            // Same clip re-tapped — just re-apply its saved trim to the player.
            applyActiveVideoTrimToPlayer()
            return
        }
        // Clears the preload for the old clip, records the new index and path, then loads without
        // resetting the player.
        isClipSwitching = true
        preloadedNextIndex = null
        preloadedForClipUuid = null
        activeVideoIndex = newActiveVideoIndex
        this.video = video
        videoFilePath = video.filePath
        loadVideo(needReset = false)
        // When pendingApplyTrim is set, the trim is applied later by the load callback instead of
        // here.
        if (!pendingApplyTrim) {
            applyActiveVideoTrimToPlayer()
        }

        // Clear the clip-switching flag after a short delay.
        viewModelScope.launch {
            delay(500)
            isClipSwitching = false
        }
    }

    fun removeCalleliaBumper() {
        // Turns the bumper off, updates the flow and persists settings; unlike the toggle, it
        // always ends in the off state.
        exportSettings.calleliaBumper = false
        _showCalleliaBumper.value = false
        saveSettings()
    }

    fun onDestroy() {
        // Preview tracking runs first so it can still read the settings; the scope is then
        // cancelled so no collector touches the player while it is disposed.
        trackOverlayPreview()
        viewModelScope.cancel()
        controller.player.dispose()
        // Only touch the advanced sync player if it was ever created.
        if (_advancedSyncControllerLazy.isInitialized()) {
            advancedSyncController?.player?.stop()
            advancedSyncController?.player?.dispose()
        }
    }

    /**
     * Pops this screen from the router it was created with.
     */
    fun onBackClicked() {
        router.backChild()
    }

    // Menu

    fun onMenuOptionClicked(option: MenuOption?) {
        // EXPORT_VIDEO opens the save dialog only when clips exist, IMPORT opens the file chooser,
        // and every other option, including null, becomes the selected panel.
        when (option) {
            MenuOption.EXPORT_VIDEO -> {
                if (videos.value.isNotEmpty()) {
                    controller.player.pause()
                    _isFileSaveDialogVisible.value = true
                }
            }
            MenuOption.IMPORT -> {
                controller.player.pause()
                _isFileChooseDialogVisible.value = true
            }
            else -> {
                _selectedMenuOption.value = option
            }
        }
    }

    /**
     * Pauses first so playback does not continue behind the file dialog.
     */
    fun openChooseVideoFile() {
        controller.player.pause()
        _isFileChooseDialogVisible.value = true
    }

    /**
     * Removes this video from the project and resets the activity state when no videos are left.
     */
    fun onVideoDeleteClicked(video: Video) {
        // Filters by uuid; removing the last clip also clears the manual Strava choice, the skip
        // flag and the data-source panel.
        _videos.value = _videos.value.filter { it.uuid != video.uuid }
        if (_videos.value.isEmpty()) {
            resetActivitySkipStateForNewVideos()
            _manuallySelectedStravaActivity.value = null
            // Keep the first setting and reset the next three values to zero
            _overlaySettings.value = _overlaySettings.value.let { it.copy(it.component1(), 0, 0, 0) }
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.NONE,
                info = null
            )
        }
        // Reloads the player on the remaining clips or resets it when none are left.
        checkNeedMerge()
    }

    // Menu Drag and Drop operations

    fun didDragAndDropVideos(files: List<String>) {
        // Leaves trimming mode before the list changes; the files are added on viewModelScope.
        if (controller.player.trimmingState.value.isTrimmingVideo) {
            cancelTrimmingVideo()
        }
        viewModelScope.launch {
            addDroppedVideos(files)
        }
    }

    fun onChooseVideoFiles(files: List<String>) {
        // Only a non-empty selection starts loading, and the dialog is hidden in every case.
        if (files.isNotEmpty()) {
            viewModelScope.launch {
                chooseVideoFiles(files)
            }
        }
        _isFileChooseDialogVisible.value = false
    }

    // Save operations

    fun onSaveVideoFile(filePath: String, overwrite: Boolean) {
        // The dialog is hidden first; only paths longer than five characters proceed, and they are
        // stored as the export target.
        _isFileSaveDialogVisible.value = false
        if (filePath.length > 5) {
            exportedVideoFilePath = filePath
            // When the file already exists, an overwrite confirmation comes first; its confirm
            // path calls startExportVideo again.
            if (overwrite) {
                _showAskOverwriteAlert.value = ConfirmDialog(
                    title = Res.string.overwrite_alert_title,
                    message = Res.string.overwrite_alert_message,
                    confirmTitle = Res.string.replace
                )
            } else {
                startExportVideo()
            }
        }
    }

    fun startExportVideo() {
        // Clears the overwrite dialog, because this is also its confirm handler.
        _showAskOverwriteAlert.value = null

        // With a matched activity, a missing connection while the map is shown asks for
        // confirmation. Without a match, a selected data source asks for confirmation, and
        // otherwise the export starts at once.
        if (activityViewModel.hasActivities()) {
            viewModelScope.launch {
                val hasInternetConnection = NetworkManager.checkInternetConnection()

                if (!hasInternetConnection && _overlaySettings.value.showMap) {
                    _showAskExportAlert.value = ConfirmDialog(
                        title = Res.string.no_internet_connection,
                        message = Res.string.no_internet_connection_export
                    )
                } else {
                    exportVideos()
                }
            }
        } else {
            if (_overlaySettings.value.dataSource != ActivityDataSource.NONE) {
                _showAskExportAlert.value = ConfirmDialog(
                    title = Res.string.confirm_export_title,
                    message = Res.string.confirm_export_message
                )
            } else {
                exportVideos()
            }
        }
    }

    fun cancelExport() {
        // Only a job that is still running counts as a cancel for analytics.
        if (!_ffMpegVideoExporter.value.isJobFinished()) {
            // Cancel during export
            AnalyticsManager.trackEvent(AnalyticEvent.VIDEO_EXPORT_CANCEL)
        }

        AnalyticsManager.trackScreenView(AnalyticScreen.CREATE_VIDEO.type)
        // Leaves the progress screen, cancels the running FFmpeg work, removes temp files, and
        // then installs a fresh exporter, which makes an export still building its source stop.
        getRouter().backChild()
        onCancelVideoOperation(false)
        _ffMpegVideoExporter.value = FFMpegVideoExporter()
    }

    private fun exportVideos() {
        // Track overlay preview duration before export (if the Strava overlay was active)
        trackOverlayPreview()
        AnalyticsManager.trackScreenView(AnalyticScreen.EXPORT_PROGRESS.type)

        // Track export start
        val analyticsParams = hashMapOf<String, String>().apply {
            putAll(exportSettings.toHashMap())
            putAll(_overlaySettings.value.toHashMap())
            putAll(_tramlineSettings.value.toHashMap())
            put("numVideos", _videos.value.size.toString())
        }
        AnalyticsManager.trackEvent(AnalyticEvent.VIDEO_EXPORT_START, analyticsParams)

        // Replaced before the progress screen is added, so the screen observes this export's
        // exporter.
        _ffMpegVideoExporter.value = FFMpegVideoExporter()

        val progressScreenComponent = Component(
            "ExportProgressScreen",
            { _, _ -> },
            { }
        ) { _, _ -> ExportProgressScreen(this) }
        getRouter().addChild(progressScreenComponent, getRouter())

        // Start actual export
        viewModelScope.launch {
            val videosToExport = _videos.value
            if (videosToExport.isEmpty()) return@launch
            val videoPlayerState = controller.player.state.value
            val isRotate = videoPlayerState.isRotate

            // The range starts at 0 because trims are already applied while building the source
            // file, so the export covers the whole concatenated result.
            val trimmingVideoStart = 0L

            // Sums the normalized trimmed lengths of every clip, with a minimum of 1 ms; a 60,000
            // ms clip trimmed to 10,000..40,000 followed by an untrimmed 20,000 ms clip gives
            // 50,000.
            val trimmingVideoEnd = videosToExport.sumOf { clip ->
                val clipDuration = clip.metadata.durationInMillis.coerceAtLeast(0L)
                val clipStart = clip.trimStartMs.coerceIn(0, clipDuration)
                val clipEnd =
                    when {
                        clip.trimEndMs == 0L -> clipDuration
                        clip.trimEndMs < clipStart -> clipStart
                        clip.trimEndMs > clipDuration -> clipDuration
                        else -> clip.trimEndMs
                    }
                (clipEnd - clipStart).coerceAtLeast(0L)
            }.coerceAtLeast(1L)

            val exporter = _ffMpegVideoExporter.value
            // The steps are primed before the source is built, so the progress screen can show
            // every stage from the start.
            exporter.primeExportSteps(
                viewModel = activityViewModel,
                overlaySettings = _overlaySettings.value,
                exportSettings = exportSettings,
                showTramline = tramlineSettings.value.showTramline,
                trimmingVideoStart = trimmingVideoStart,
                trimmingVideoEnd = trimmingVideoEnd
            )

            // A null result means the build failed and already reported that to the exporter, so
            // the export stops here.
            val mainVideoPath = buildExportSourceFile(videosToExport) ?: return@launch
            // A cancel while the source was built has swapped the exporter: the export stops here
            // and the source's files go.
            if (_ffMpegVideoExporter.value !== exporter) {
                cleanupTempExportFiles()
                return@launch
            }

            // The result goes to exportedVideoFilePath; the overlay and tramline settings are the
            // values current at this point.
            _ffMpegVideoExporter.value.exportVideo(
                videos = videosToExport,
                trimmingVideoStart = trimmingVideoStart,
                trimmingVideoEnd = trimmingVideoEnd,
                flip = isRotate,
                exportSettings = exportSettings,
                overlaySettings = _overlaySettings.value,
                tramlineSettings = tramlineSettings.value,
                viewModel = activityViewModel,
                resultFilePath = exportedVideoFilePath,
                currentFilePath = mainVideoPath
            )
        }
    }

    private fun trackOverlayPreview() {
        // Nothing is tracked before a Strava activity was found.
        val startTime = _previewStartTime ?: return
        // Whole seconds since the first Strava match; integer division drops the remainder.
        val previewDuration = (System.currentTimeMillis() - startTime) / 1000 // seconds
        // Only track if the Strava overlay was active during preview
        if (_overlaySettings.value.dataSource == ActivityDataSource.STRAVA) {
            AnalyticsManager.trackEvent(
                AnalyticEvent.STRAVA_OVERLAY_PREVIEW,
                hashMapOf(
                    "matchMethod" to _matchMethod,
                    "overlayEnabled" to _overlaySettings.value.showDashboard.toString(),
                    "mapEnabled" to _overlaySettings.value.showMap.toString(),
                    "enabledMetrics" to _overlaySettings.value.metricsDashboard.joinToString(",") {
                        it.toString()
                    },
                    "previewDurationSeconds" to previewDuration.toString()
                )
            )
            // The start time is cleared only after reporting, so with another data source it is
            // kept.
            _previewStartTime = null
        }
    }

    private fun cleanupTempExportFiles() {
        // Deletes only files with the clip_norm_ and concat_export_ prefixes created by
        // buildExportSourceFile, leaving other files in the temp folder alone.
        FileUtils.getTempVideoExportFolder().listFiles()?.forEach { file ->
            if (file.name.startsWith("clip_norm_") || file.name.startsWith("concat_export_")) file.delete()
        }
    }


    /**
     * Gộp danh sách video thành một file tạm (nếu nhiều hơn một) để dùng làm source export.
     * Trả về đường dẫn file tạm hoặc null nếu lỗi.
     */
    private suspend fun buildExportSourceFile(videos: List<Video>): String? {
        if (videos.isEmpty()) return null

        // Progress is weighted by milliseconds of work: each processed clip counts its trimmed
        // length, and a merge counts the sum again. Example: trimmed lengths 30,000 and 20,000
        // give a total of 100,000, so half of clip 0 shows 0.15, both clips 0.5, and half the
        // merge 0.75.
        val needMerge = videos.size > 1
        val normalizedVideos = mutableListOf<Video>()
        val perVideoWorkMs = videos.map { video ->
            val duration = video.metadata.durationInMillis.coerceAtLeast(0)
            val start = video.trimStartMs.coerceIn(0L, duration)
            val end =
                when (video.trimEndMs) {
                    0L -> duration
                    else ->
                        when {
                            video.trimEndMs < start -> start
                            video.trimEndMs > duration -> duration
                            else -> video.trimEndMs
                        }
                }
            val isTrimmed = start > 0L || end < duration
            val shouldProcess = needMerge || isTrimmed
            // A single untrimmed clip does no work and counts 0.
            if (shouldProcess) (end - start).coerceAtLeast(0L) else 0L
        }
        val mergeWorkMs =
            if (needMerge) {
                perVideoWorkMs.sum().coerceAtLeast(0L)
            } else {
                0L
            }
        // A floor of 1 avoids dividing by zero when no clip needs processing.
        val totalWorkMs = (perVideoWorkMs.sum() + mergeWorkMs).coerceAtLeast(1L)
        var completedWorkMs = 0L

        // If multiple videos, we need to merge into one file for export
        _ffMpegVideoExporter.value.updateGenerateChunksProgress(0.0)

        videos.forEachIndexed { _, video ->
            val duration = video.metadata.durationInMillis.coerceAtLeast(0)
            val trimStart = video.trimStartMs.coerceIn(0L, duration)
            val trimEnd =
                when (video.trimEndMs) {
                    0L -> duration
                    else ->
                        when {
                            video.trimEndMs < trimStart -> trimStart
                            video.trimEndMs > duration -> duration
                            else -> video.trimEndMs
                        }
                }
            val isTrimmed = trimStart > 0L || trimEnd < duration

            // A single untrimmed clip is used as it is, with no temp file.
            if (!needMerge && !isTrimmed) {
                normalizedVideos.add(video)
                return@forEachIndexed
            }

            // Trim the clip into a temp file ready for concat.
            val normalizedFile =
                FileUtils.getTempVideoExportFolder().resolve(
                    "clip_norm_${System.currentTimeMillis()}_${normalizedVideos.size}.mp4",
                )
            // Indexed by normalizedVideos.size, which matches the loop position because each pass
            // either adds exactly one entry or returns.
            val clipWorkMs = perVideoWorkMs.getOrNull(normalizedVideos.size)?.coerceAtLeast(0L) ?: 0L
            val completedFraction = completedWorkMs.toDouble() / totalWorkMs.toDouble()
            val weightFraction = clipWorkMs.toDouble() / totalWorkMs.toDouble()
            val result =
                _ffMpegVideoExporter.value.trimVideoToTempForConcatWithProgress(
                    sourceVideo = video,
                    exportSettings = exportSettings,
                    startMs = trimStart,
                    endMs = trimEnd,
                    outputFilePath = normalizedFile.path,
                ) { progress ->
                    val withinFraction = progress.progress.coerceIn(0.0, 100.0) / 100.0
                    val totalFraction = (completedFraction + (weightFraction * withinFraction)).coerceIn(0.0, 1.0)
                    _ffMpegVideoExporter.value.updateGenerateChunksProgress(totalFraction)
                }
            // Failure is reported to the exporter and the temp files are removed before returning
            // null.
            if (result != FFMpegOperationResult.SUCCESS || !normalizedFile.exists()) {
                _ffMpegVideoExporter.value.completeGenerateChunks(false)
                cleanupTempExportFiles() // Dọn file tạm export
                return null
            }
            completedWorkMs += clipWorkMs
            _ffMpegVideoExporter.value.updateGenerateChunksProgress((completedWorkMs.toDouble() / totalWorkMs.toDouble()).coerceIn(0.0, 1.0))
            // Create Video object for normalized file
            val normalizedVideo = Video.getVideoFromFile(normalizedFile)
            if (normalizedVideo != null) {
                normalizedVideos.add(normalizedVideo)
            } else {
                _ffMpegVideoExporter.value.completeGenerateChunks(false)
                cleanupTempExportFiles() // Dọn file tạm export
                return null
            }
        }

        // If only one video after normalization, use it directly
        if (normalizedVideos.size == 1) {
            _ffMpegVideoExporter.value.completeGenerateChunks(true)
            return normalizedVideos.first().filePath
        }

        // Merge multiple videos into single file
        val outputPath = FileUtils.getTempVideoExportFolder().resolve("concat_export_${System.currentTimeMillis()}_video.mp4")
        val mergeBase = completedWorkMs.toDouble() / totalWorkMs.toDouble()
        val mergeWeight = mergeWorkMs.toDouble() / totalWorkMs.toDouble()
        // Success of the merge is judged only by whether the output file exists afterwards.
        FFMpegUtils.mergeVideos(
            normalizedVideos,
            outputPath.path,
            object : FFMpegUtils.FFMpegProgressCallback {
                override fun onProcessDidStart(process: Process?) {}

                override fun onComplete() {}

                override fun onProgress(progress: FFMpegProgress) {
                    val mergeFraction = (progress.progress / 100.0).coerceIn(0.0, 1.0)
                    val overall = mergeBase + (mergeWeight * mergeFraction)
                    _ffMpegVideoExporter.value.updateGenerateChunksProgress(overall.coerceIn(0.0, 1.0))
                }
            },
        )

        return if (outputPath.exists()) {
            _ffMpegVideoExporter.value.updateGenerateChunksProgress(1.0)
            _ffMpegVideoExporter.value.completeGenerateChunks(true)
            outputPath.path
        } else {
            _ffMpegVideoExporter.value.completeGenerateChunks(false)
            cleanupTempExportFiles() // Dọn file tạm export
            null
        }
    }

    private fun checkNeedMerge() {
        // Clears the preview handles and refreshes the sync indexes before the player is reloaded.
        controller.player.updatePreviewTrimming(0L, 0L)
        refreshOverlayPreviewSyncIndexes()
        if (_videos.value.isEmpty()) {
            video = null
            videoFilePath = ""
            activeVideoIndex = 0
            loadVideo(needReset = true)
        } else {
            // Keeps the current clip active when it is still in the list, otherwise falls back to
            // the first clip; either way the player is reset, reloaded and given that clip's trim.
            val existingVideo = video
            val preservedIndex =
                existingVideo?.let { current ->
                    _videos.value.indexOfFirst { it.uuid == current.uuid }.takeIf { it >= 0 }
                }
            if (preservedIndex != null && existingVideo != null) {
                activeVideoIndex = preservedIndex
                videoFilePath = existingVideo.filePath
                loadVideo(needReset = true)
                applyActiveVideoTrimToPlayer()
            } else {
                val firstVideo = _videos.value.first()
                video = firstVideo
                videoFilePath = firstVideo.filePath
                activeVideoIndex = 0
                loadVideo(needReset = true)
                applyActiveVideoTrimToPlayer()
            }
        }
    }

    /**
     * With no video, only the optional reset happens.
     */
    fun loadVideo(needReset: Boolean = false) {
        if (needReset) {
            controller.player.reset()
        }
        video?.let {
            // Built per load, so the pending trimming flags are read when loading completes, not
            // when it starts.
            val onLoadComplete = {
                if (pendingStartInTrimming) {
                    pendingStartInTrimming = false
                    startTrimmingWhenReady()
                }
                if (pendingApplyTrim) {
                    pendingApplyTrim = false
                    applyActiveVideoTrimWhenReady()
                }
            }

            // load is called through the concrete controller type; a controller of neither type
            // loads nothing.
            when (controller) {
                is JfxComponentController -> {
                    controller.load(it, onLoadComplete = onLoadComplete)
                }
                is VlcComponentPlayerController -> {
                    controller.load(it, onLoadComplete = onLoadComplete)
                }
            }
        }
    }

    fun onCancelVideoOperation(isMerge: Boolean) {
        // Hủy job/merge/export hiện tại
        _ffMpegVideoExporter.value.cancel()
        cleanupTempExportFiles()
        if (isMerge) {
            videoFilePath = ""

            video = null
            _videos.value = emptyList()
            loadVideo(needReset = true)
        }
    }

    fun closeToast() {
        _toastError.value = null
    }

    fun didSelectActivitiesDates(
        from: LocalDate?,
        to: LocalDate?,
    ) {
        // Stores the chosen range and reloads the list on viewModelScope.
        _stravaActivitiesDateRange.value = Pair(from, to)
        viewModelScope.launch { loadActivitiesList() }
    }

    fun selectManuallyStravaActivity(activity: StravaActivity) {
        // Marks the row as loading right away; the selection itself runs asynchronously.
        _loadingStravaListActivityId.value = activity.id
        _matchMethod = "manual"

        viewModelScope.launch {
            runManualStravaSelection(
                activity = activity
            )
        }
    }

    /**
     * A manual selection wins; otherwise the id comes from the first clip whose activity data
     * comes from Strava, or null when there is none.
     */
    fun selectedStravaActivity(): Long? {
        if (_manuallySelectedStravaActivity.value == null) {
            val video = _videos.value.firstOrNull {
                it.activityData?.source == ActivityDataSource.STRAVA
            }
            return video?.activityData?.stravaActivityId
        } else {
            return _manuallySelectedStravaActivity.value?.stravaActivityId
        }
    }



    suspend fun loadActivitiesList() {
        val from  =_stravaActivitiesDateRange.value.first
        val to = _stravaActivitiesDateRange.value.second

        // Initialize date range if not set
        if (from == null) {
            // A missing start date becomes the first clip's likely creation date, or today when
            // there are no clips.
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
            // The start date is re-read after the adjustments above; the end date is the value
            // read before them.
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
                titleRes = Res.string.no_internet_connection,
                messageRes = Res.string.no_internet_connection_strava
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
                titleRes = Res.string.error,
            )
        }
    }

    fun showStravaActivities(show: Boolean) {
        _showStravaActivities.value = show
    }

    // Toggle the focus graph on the video
    fun showGraphToggle() {
        _overlaySettings.value =
            _overlaySettings.value.copy(
                showFocusGraph = !_overlaySettings.value.showFocusGraph
            )
        // Every toggle below persists all three settings files at once.
        saveSettings()
    }

    // Toggle the map on the video
    fun showMapToggle() {
        _overlaySettings.value =
            _overlaySettings.value.copy(
                showMap = !_overlaySettings.value.showMap
            )

        // Turning the map on moves it to the position for the current overlay second.
        viewModelScope.launch {
            if (_overlaySettings.value.showMap) {
                val position = activityViewModel.getPosition(timestamp = _currentVideoTimeStamp.value)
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

        // Tramline GPS labels are shown only when an activity is matched and the overlay option is
        // on.
        val hasActivities = activityViewModel.hasActivities()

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
                metricsDashboard = newDashboards
            )
        saveSettings()
    }

    fun updateFocusGraph(focusGraph: String) {
        // first() throws NoSuchElementException for a title that matches no MetricsDashboard
        // entry; the same holds for the style and zoom lookups below.
        val value = MetricsDashboard.entries.first { it.title == focusGraph }
        _overlaySettings.value =
            _overlaySettings.value.copy(
                focusGraph = value
            )
        saveSettings()
    }

    // Update map style
    fun updateMapStyle(style: String) {
        // The map view is updated before the settings so the style change shows at once.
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
        // Lowers the FIT dialog flag only; the data-source state is left unchanged.
        _isNeedShowFitFileDialog.value = false
    }

    fun onDismissErrorDialog() {
        // Always clears the dialog; only the unplug flag additionally navigates back.
        _dialogError.value = null

        if (deviceUnpluggedStopTriggered) {
            deviceUnpluggedStopTriggered = false
            onBackClicked()
        }
    }

    fun onConfirmNoActivityFoundDialog() {
        // Opens the metrics panel, then shows the Strava list or, with a previously chosen FIT
        // activity, marks it found, applies it and opens advanced sync.
        _noActivityFoundDialog.value = null

        onMenuOptionClicked(MenuOption.METRICS_OVERLAY)

        if (_overlaySettings.value.dataSource == ActivityDataSource.STRAVA) {
            showStravaActivities(true)
        } else if (activityViewModel.lastSelectedFitActivityData != null) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.FOUND,
                info = ActivityDataSourceStateInfo(
                    null,
                    null,
                    null,
                    null,
                    fileName = _overlaySettings.value.gpxFitFileName()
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
        // Hides the dialog and list, opens the metrics panel and advanced sync, and raises the
        // highlight 100 ms later.
        _stravaActivityFoundDialog.value = null
        showDataSource = true
        showStravaActivities(false)
        onMenuOptionClicked(MenuOption.METRICS_OVERLAY)

        viewModelScope.launch {
            delay(100)
            _highLightAdvancedSync.value = true
        }
        showAdvancedSync()
    }

    fun closeHighLightAdvancedSync() {
        _highLightAdvancedSync.value = false
    }




    fun updateDataSource(source: ActivityDataSource) {
        // The source is stored first, which also cancels any sign-in timeout, and then handled on
        // viewModelScope.
        updateOverlaySettings(value = source)
        viewModelScope.launch {
            when (source) {
                ActivityDataSource.STRAVA -> handleStravaSignIn()
                ActivityDataSource.FIT -> handleFitFileDialog()
                else -> findActivity(source)
            }
        }
        saveSettings()
    }

    internal fun updateOverlaySettings(
        value: ActivityDataSource
    ) {
        // Replaces the data source, cancels the pending Strava sign-in timeout and persists
        // settings.
        _overlaySettings.value = _overlaySettings.value.copy(dataSource = value)
        signInTimeoutJob?.cancel()
        signInTimeoutJob = null

        saveSettings()
    }

    private suspend fun handleStravaSignIn() {
        // Without a login the panel shows LOADING while the sign-in runs; a failed sign-in resets
        // the source to NONE and a successful one searches for a matching activity.
        if (!AuthManager.isStravaLoggedIn()) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.LOADING
            )
            try {
                // Give up on the sign-in after one minute
                signInTimeoutJob = viewModelScope.launch {
                    delay(60_000)
                    updateOverlaySettings(ActivityDataSource.NONE)
                    _activityDataSourceState.value = _activityDataSourceState.value.copy(
                        option = ActivityDataSourceStateOption.NONE
                    )
                }
            } catch (ex: IOException) {
                println(ex)
            }
            val signedIn = AuthManager.launchSignInWithStrava()
            if (!signedIn) {
                _activityDataSourceState.value = _activityDataSourceState.value.copy(
                    option = ActivityDataSourceStateOption.NONE
                )
                updateOverlaySettings(ActivityDataSource.NONE)
            } else {
                // Setting STRAVA again here also cancels the timeout job.
                updateOverlaySettings(ActivityDataSource.STRAVA)

                findActivity(ActivityDataSource.STRAVA)
            }
        } else {
            findActivity(ActivityDataSource.STRAVA)
        }
    }

    private fun handleFitFileDialog() {
        controller.player.pause()
        // The current state is saved so a cancelled file dialog can restore it.
        oldActivityDataSourceState = _activityDataSourceState.value.copy()
        _activityDataSourceState.value = _activityDataSourceState.value.copy(
            option = ActivityDataSourceStateOption.LOADING
        )
        _isNeedShowFitFileDialog.value = true
    }

    private suspend fun findActivity(dataSource: ActivityDataSource) {
        // Shows the loading toast for FIT only when a file path is already set and always for
        // Strava; other sources search quietly.
        findAssociatedActivity(
            heedShowToast = (dataSource == ActivityDataSource.FIT && _overlaySettings.value.gpxFitFilePath.isNotEmpty())
                    || dataSource == ActivityDataSource.STRAVA,
        )
    }



    /**
     * Changes only the fine adjustment and keeps the current map and video offsets.
     */
    fun updateAdjustActivityOffset(value: Int) {
        updateActivityOffset(
            mapValue = _overlaySettings.value.activityOffset,
            videoValue = _overlaySettings.value.videoOffset,
            adjustValue = value,
        )
    }

    /**
     * Advanced sync results replace both offsets and reset the fine adjustment to 0.
     */
    private fun updateAdvancedSync(mapValue: Int, videoValue: Int) {
        updateActivityOffset(
            mapValue = mapValue,
            videoValue = videoValue,
            adjustValue = 0,
        )
    }

    private fun updateActivityOffset(mapValue: Int, videoValue: Int, adjustValue: Int) {
        _overlaySettings.value = _overlaySettings.value.copy(
            activityOffset = mapValue,
            videoOffset = videoValue,
            adjustActivityOffset = adjustValue

        )



        // Every clip with activity data is flagged as advanced-synced before the indexes are
        // recomputed.
        _videos.value.forEach { video ->
            video.activityData?.isAdvancedSync = true
        }

        activityViewModel.findAssociatedIndexes(
            _overlaySettings.value.totalOffset,
            advancedSync = true
        )
        // A new updateTime makes the settings copy differ from the previous value even when the
        // offsets are unchanged.
        _overlaySettings.value = _overlaySettings.value.copy(
            updateTime = LocalDateTime.now()
                .toEpochSecond(ZoneOffset.UTC)
        )

        // Only an existing info is updated. When info is null, it stays null.
        _activityDataSourceState.value = _activityDataSourceState.value.copy(
            info = _activityDataSourceState.value.info?.copy(
                dateOffset = activityViewModel.getDateOffset(_overlaySettings.value.totalOffset),
                activityOffset = overlaySettings.value.totalOffset
            )
        )

        // The map moves to the position for the current second under the new offset.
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
        // The map marker follows the new rider color at once.
        mapViewModel.updateMarkerColor(color = value)
        saveSettings()
    }

    fun changePathColor(value: String) {
        _overlaySettings.value = _overlaySettings.value.copy(
            pathColor = value
        )
        // The route is redrawn from the first clip's activity locations only when clips exist.
        if (_videos.value.isNotEmpty())
            mapViewModel.setRoute(
                positions = _videos.value.first().activityData?.location ?: listOf(),
                color = Color(value.toColorInt())
            )
        saveSettings()
    }

    fun cancelChooseGpxFitFile() {
        // Without a file or a matched activity the source reverts to NONE; with both, a FIT source
        // gets its saved panel state back.
        if (_overlaySettings.value.gpxFitFilePath.isEmpty() || !activityViewModel.hasActivities())
            updateOverlaySettings(ActivityDataSource.NONE)
        else if (_overlaySettings.value.gpxFitFilePath.isNotEmpty()) {
            if (_overlaySettings.value.dataSource == ActivityDataSource.FIT) {
                _activityDataSourceState.value = oldActivityDataSourceState
            }
        }
    }

    fun chooseGpxFitFile(filePath: String) {
        if (filePath.isEmpty())
            return

        // An empty path is ignored; otherwise the path is stored and the source is forced to FIT.
        _overlaySettings.value = _overlaySettings.value.copy(
            gpxFitFilePath = filePath
        )

        if (_overlaySettings.value.dataSource != ActivityDataSource.FIT)
            _overlaySettings.value = _overlaySettings.value.copy(
                dataSource = ActivityDataSource.FIT
            )

        val filepathFolder = File(filePath)
        val fileParentPath = filepathFolder.parent
        // The file's parent folder is cached under fit_directory.
        DataBaseManager.saveToCache(
            "fit_directory",
            fileParentPath,
            String.serializer()
        )

        viewModelScope.launch {
            findAssociatedActivity(heedShowToast = true)
        }
        // Sent before the launched search finishes, so matchedVideo carries the offset held at the
        // moment of the call.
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


    fun updateHandlebarWidth(width: Double) {
        val unitsSystem = SettingsManager.unitSystem.value
        // The setter runs on a copy so the flow receives a new instance converted with the current
        // unit system; the next two methods do the same.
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
        // Reuses the error toast flow for any message resource.
        _toastError.value = res
    }

    fun showAdvancedSync() {
        // A second call while the view is open does nothing.
        if (_advancedSync.value) return

        // With VLC the main view is hidden and replaced by a still image; the analytics screen
        // view is recorded before the check for an active clip.
        if (controller is VlcComponentPlayerController) {
            controller.hide { file -> showAdvancedSyncImage(file) }
        }
        AnalyticsManager.trackScreenView(AnalyticScreen.ADVANCED_SYNC.type)

        val video = video ?: return
        // Player input is disabled so keys and double clicks go to the sync view;
        // closeAdvancedSync re-enables it.
        controller.player.pause()
        controller.enableDoubleClick = false
        controller.enableKeyboardClick = false
        controller.removeKeyListener()

        // The second player is reset, loaded paused with the active clip and rotated to match the
        // main player.
        advancedSyncController?.let { advController ->
            advController.player.stop()
            advController.player.reset()
            advController.load(video = video, autoPlay = false) {}

            val mainRotate = controller.player.state.value.isRotate
            val advRotate = advController.player.state.value.isRotate
            if (mainRotate && !advRotate) {
                advController.player.rotateVideo()
            }
        }

        val videos = videos.value
        // 0 is passed when the matched activity has no Strava id.
        val stravaId = activityViewModel.getActivity()?.stravaActivityId ?: 0L
        advancedSyncViewModel = AdvancedSyncViewModel(
            videos = videos,
            video = video,
            activityId = stravaId,
            riderColor = _overlaySettings.value.riderColor,
            pathColor = _overlaySettings.value.pathColor,
            isVideoRotated = controller.player.state.value.isRotate,
            controller = advancedSyncController ?: controller
        ) { positionMs -> seekAdvancedSync(positionMs) }
        // The map offset includes the fine adjustment, so the sync view starts where the overlay
        // currently is.
        advancedSyncViewModel?.load(
            mapOffset = _overlaySettings.value.activityOffset + _overlaySettings.value.adjustActivityOffset,
            videoOffset = _overlaySettings.value.videoOffset
        )
        _advancedSync.value = true
    }

    fun closeAdvancedSync(mapOffset: Int?, videoOffset: Int?) {
        // Restores the VLC view, clears the sync state and stops the second player.
        if (controller is VlcComponentPlayerController) {
            _playerImage.value = null
            controller.show()
        }

        _advancedSync.value = false
        advancedSyncViewModel = null

        (advancedSyncController as? VlcComponentPlayerController)?.player?.stop()

        // Offsets are applied only when both are given and at least one differs; analytics is sent
        // in either case.
        mapOffset?.let { nonNullMap ->
            videoOffset?.let { nonNullVideo ->

                val mapOffsetOld = _overlaySettings.value.activityOffset
                val videoOffsetOld = _overlaySettings.value.videoOffset

                var didSync = false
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

        // hasActivities is refreshed only when GPS is not available in the tramline settings.
        if (!_tramlineSettings.value.isGPSAvailable) {
            _tramlineSettings.value = _tramlineSettings.value.copy(hasActivities = activityViewModel.hasActivities())
        }

        checkAvailableMetrics()
        // Re-enable player input shortly after the sync view is closed
        viewModelScope.launch {
            // Input is re-enabled 100 ms after closing.
            delay(100)
            controller.enableDoubleClick = true
            controller.enableKeyboardClick = true
            controller.resumeKeyListener()
        }
    }

    private fun checkAvailableMetrics() {
        // With a matched activity, metrics lacking data are dropped, except SPEED, which is always
        // kept; a focus graph without data falls back to SPEED.
        val metrics = _overlaySettings.value.metricsDashboard.toMutableList()
        var graph = _overlaySettings.value.focusGraph
        if (activityViewModel.hasActivities()) {
            metrics.removeAll { activityViewModel.hasMetricDashboardData(it).not() && it != MetricsDashboard.SPEED }
            if (!activityViewModel.hasMetricDashboardData(graph)) {
                graph = MetricsDashboard.SPEED
            }
        }
        // updateTime is set to the current time on every call, so the copied settings always
        // differ from the previous value and the state flow emits.
        _overlaySettings.value = _overlaySettings.value.copy(metricsDashboard = metrics, focusGraph = graph, updateTime = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC))
    }

    internal suspend fun findActivesAndMergeVideos() {
        // With no clips only the player reset runs; otherwise matching runs before the reload.
        if (_videos.value.isEmpty()) {
            checkNeedMerge()
            return
        }

        findAssociatedActivity(heedShowToast = true)
        checkNeedMerge()
    }


    internal suspend fun findAssociatedActivity(heedShowToast: Boolean) {
        // No clips means nothing to match, and the panel goes back to NONE.
        if (videos.value.isEmpty()) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(option = ActivityDataSourceStateOption.NONE, info = null)
            return
        }

        // Use the manually selected Strava activity if it exists and dataSource is STRAVA
        val manuallySelectedActivity = _manuallySelectedStravaActivity.value
        if (manuallySelectedActivity != null && _overlaySettings.value.dataSource == ActivityDataSource.STRAVA) {
            _videos.value.forEach { it.activityData = manuallySelectedActivity }
        }

        // The toast and the LOADING state are set before matching starts.
        if (heedShowToast) {
            _toastLoading.value = Res.string.finding_associated_activity
        }
        if (_overlaySettings.value.dataSource == ActivityDataSource.NONE) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(option = ActivityDataSourceStateOption.NONE, info = null)
        } else {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(option = ActivityDataSourceStateOption.LOADING, info = null)
        }
        // An offset of 0 from matching is treated as no match, and the current offsets are kept.
        var matchOffset = 0
        try {
            matchOffset = activityViewModel.findAssociatedActivity(_videos.value, _overlaySettings.value.totalOffset, _overlaySettings.value.dataSource, _overlaySettings.value.gpxFitFilePath)
            // The advanced sync offsets cache maps activity ids to saved offsets and is empty when
            // the file is missing.
            val savedOffsets: Map<Long, AdvancedSyncViewModel.AdvancedCachedOffset> = DataBaseManager.loadFromCache(
                "advanced_sync.json",
                MapSerializer(Long.serializer(), AdvancedSyncViewModel.AdvancedCachedOffset.serializer())
            ) ?: HashMap()
            val activityId = activityViewModel.getActivity()?.stravaActivityId ?: 0L
            // Offsets saved through advanced sync take precedence over the matched offset
            val savedOffset = savedOffsets[activityId]
            if (savedOffset != null) {
                _overlaySettings.value = _overlaySettings.value.copy(activityOffset = savedOffset.map, videoOffset = savedOffset.video, adjustActivityOffset = 0)
            } else {
                if (matchOffset != 0) {
                    _overlaySettings.value = _overlaySettings.value.copy(activityOffset = matchOffset, videoOffset = 0, adjustActivityOffset = 0)
                }
            }
        } catch (e: NoInternetConnection) {
            if (heedShowToast) {
                _toastLoading.value = null
            }
            _dialogError.value = DialogError(
                message = e.message,
                titleRes = Res.string.no_internet_connection,
                messageRes = Res.string.no_internet_connection_strava
            )
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.NOT_FOUND,
                info = ActivityDataSourceStateInfo(
                    name = null,
                    city = null,
                    date = null,
                    isManualSelected = null,
                    fileName = _overlaySettings.value.gpxFitFileName()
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

        // The no-activity dialog appears only for toast-enabled searches that the user has not
        // skipped.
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
                        name = null,
                        city = null,
                        date = null,
                        isManualSelected = null,
                        fileName = _overlaySettings.value.gpxFitFileName()
                    )
                )
            }
        } else if (hasActivities && _overlaySettings.value.dataSource == ActivityDataSource.STRAVA) {
            val foundActivity = activityViewModel.getActivity()
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.FOUND,
                info = ActivityDataSourceStateInfo(
                    name = foundActivity?.summary?.name,
                    city = foundActivity?.summary?.city,
                    date = foundActivity?.summary?.dateFormatted,
                    isManualSelected = foundActivity?.isManualSelected,
                    activityOffset = _overlaySettings.value.totalOffset,
                    dateOffset = activityViewModel.getDateOffset(_overlaySettings.value.totalOffset),
                    fileName = null
                )
            )

            if (_previewStartTime == null) {
                _previewStartTime = System.currentTimeMillis()
            }

            // The found dialog is only offered when exactly one clip is loaded.
            if (_videos.value.size == 1) {
                _stravaActivityFoundDialog.value = foundActivity?.copy()
            }
        } else if (hasActivities && _overlaySettings.value.dataSource == ActivityDataSource.FIT) {
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                option = ActivityDataSourceStateOption.FOUND,
                info = ActivityDataSourceStateInfo(
                    name = null,
                    city = null,
                    date = null,
                    isManualSelected = null,
                    fileName = _overlaySettings.value.gpxFitFileName()
                )
            )
        }
        // Metrics, map position and route are refreshed after every match attempt that reaches
        // here.
        checkAvailableMetrics()
        if (_overlaySettings.value.showMap) {
            mapViewModel.updateCoordinatesAsync(
                activityViewModel.getPosition(_currentVideoTimeStamp.value)
            )
        }
        updateMap()
        preDownloadMap()
    }

    private fun updateMap() {
        // The route always comes from the first clip's activity locations and is shared with
        // activityViewModel.
        mapViewModel.updateZoomLevel(_overlaySettings.value.mapZoom)

        val location = _videos.value.firstOrNull()?.activityData?.location ?: emptyList()
        activityViewModel.route = location
        mapViewModel.setRoute(location, Color(_overlaySettings.value.pathColor.toColorInt()))
    }

    /**
     * Writes all three settings files; the names must match those read in init.
     */
    fun saveSettings() {
        DataBaseManager.saveToCache("video_settings_v3.json", exportSettings, VideoExportSettings.serializer())
        DataBaseManager.saveToCache("tramline_settings_v5.json", _tramlineSettings.value, VideoTramlineSettings.serializer())
        DataBaseManager.saveToCache(OVERLAY_SETTINGS_FILE_NAME, _overlaySettings.value, VideoOverlaySettings.serializer())
    }

    fun watchResultVideo() {
        (ffMpegVideoExporter.value).resultVideo?.copy()?.let {
            mainRouter.backChild()
            openVideo(it)
        }
    }

    fun shareResultVideo(option: ShareOption) {
        AnalyticsManager.trackEvent(
            AnalyticEvent.SHARE_VIDEO,
            hashMapOf("shareOption" to option.name, "shareSource" to "exportResult").toMutableMap() as HashMap<String, String>
        )
        // YouTube needs a login first, and sharing continues only after a successful sign-in;
        // UP_RIDE shares directly and other options do nothing.
        if (option == ShareOption.YOUTUBE) {
            if (AuthManager.isYoutubeLoggedIn()) {
                continueShareVideo(option)
            } else {
                // The sign-in runs on a new IO scope that onDestroy does not cancel.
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

    fun onAddVideoToVideos() {
        // Appends the waiting video, then matches activities and reloads the player.
        _showAskAddVideoAlert.value = null

        viewModelScope.launch {
            waitingEditVideo?.let {
                _videos.value += it
                findActivesAndMergeVideos()
            }
        }
    }
    fun onReplaceVideo() {
        // Replaces every clip with the waiting video.
        _showAskAddVideoAlert.value = null
        viewModelScope.launch {
            waitingEditVideo?.let {
                _videos.value = listOf(it)
                findAssociatedActivity(true)
                checkNeedMerge()
            }
        }
    }
    fun onCancelAddVideo() {
        _showAskAddVideoAlert.value = null
    }

    /**
     * Looks for the video by file path, not uuid; a known clip is activated, and a new one is
     * either loaded as the only clip or offered to add or replace.
     */
    internal fun startEditVideo(video: Video, startInTrimming: Boolean){
        if (controller.player.trimmingState.value.isTrimmingVideo) {
            cancelTrimmingVideo()
        }

        val videoIndex = _videos.value.indexOfFirst { it.filePath == video.filePath }
        val isVideoExists = videoIndex != -1

        if (isVideoExists) {
            pendingStartInTrimming = startInTrimming
            val videoInList = _videos.value[videoIndex]
            setActiveVideo(videoInList)
        } else {
            pendingStartInTrimming = startInTrimming
            viewModelScope.launch {
                if (_videos.value.isNotEmpty()) {
                    // Waits 500 ms before showing the dialog, and waits the same with VLC before
                    // loading into an empty editor.
                    delay(500L)
                    waitingEditVideo = video
                    _showAskAddVideoAlert.value = ConfirmDialog(
                        Res.string.edit_video_replace_title,
                        Res.string.edit_video_replace_message,
                    )
                } else {
                    _videos.value = listOf(video)
                    if (Constants.USE_VLC) {
                        delay(500L)
                    }
                    findActivesAndMergeVideos()
                }
            }
        }

    }
    private fun openVideo(video: Video) {
        // open video editing screen
        if (controller is VlcComponentPlayerController) {
            (controller as VlcComponentPlayerController).hide()
        }

        // The screen's view model is built from VideoScreenParams and throws when the router
        // passes anything else.
        router.addChild(
            Component(
                "Video",
                { context, data ->
                    val videoScreenModel =
                        data.rawData as? VideoPlayerViewModel.VideoScreenParams
                            ?: throw IllegalArgumentException("Argument type incorrect")
                    VideoPlayerViewModel(
                        videoScreenModel.router, videoScreenModel.video,
                        videoScreenModel.videos, FootageType.CREATE_VIDEO,
                    )
                },
                ::onVideoPlayerDestroy,
                content = { data, _ -> VideoPlayerScreen(data.get()) },
            ),
            VideoPlayerViewModel.VideoScreenParams(router, video, emptyList())
        )
    }


    private fun preDownloadMap() {
    }


    fun onConfirmDownloadCodec() {
        // Both codec handlers close the dialog and leave the screen; only the confirm path starts
        // the codec install script.
        _isVideUnsupported.value = false
        onBackClicked()

        HEVC.runInstallHEVCScript(300L)
    }
    fun onCancelDownloadCodec() {
        _isVideUnsupported.value = false
        onBackClicked()
    }
    private fun continueShareVideo(option: ShareOption) {
        // Works on a copy of the exported result and leaves the current screen before sharing.
        val video = ffMpegVideoExporter.value.resultVideo?.copy()
        video?.let {
            mainRouter.backChild()
            shareVideo(video, option)
        }
    }

    private fun shareVideo(video: Video, option: ShareOption) {

        // Player input is disabled while the share screen is open; sharedScreenClosed turns it
        // back on.
        controller.enableDoubleClick = false
        controller.enableKeyboardClick = false

        mainRouter.addChild(
            Component(
                "ShareVideo",
                { _, data ->
                    createShareVideoViewModel(video, option, data)
                },
                ::onShareVideoDestroy,
                content = { data, _ -> ShareVideoScreen(data.get()) }
            ),
            mainRouter
        )
    }
    fun onConfirmStravaReAuth() {
        _stravaSessionExpiredDialog.value = false
        viewModelScope.launch {
            // Logs out of Strava and then signs in again. Cancelling logs out without the remote
            // call (callMethod = false) and switches the overlay data source to NONE.
            AuthManager.logoutStrava()
            handleStravaSignIn()
        }
    }
    fun onCancelStravaReAuth() {
        _stravaSessionExpiredDialog.value = false
        viewModelScope.launch {
            AuthManager.logoutStrava(callMethod = false)
            updateOverlaySettings(ActivityDataSource.NONE)
        }
    }

    /**
     * Re-enables the player input disabled by shareVideo.
     */
    override fun sharedScreenClosed() {

        controller.enableDoubleClick = true
        controller.enableKeyboardClick = true

    }

    // Publishes the new overlay preview second and moves the map to the matching position.
    internal fun updateCurrentSecond(newState: VideoPlayerState, clips: List<Video>) {
        val newSecond = computeOverlayPreviewSecond(newState, clips)
        // Publishes only when the second changes, so the map is not updated for each frame.
        if (newSecond != null && currentVideoTimeStamp.value != newSecond) {
            _currentVideoTimeStamp.value = newSecond
            mapViewModel.updateCoordinates(activityViewModel.getPosition(newSecond))
        }
    }

    private fun trackOverlayPreviewName(it: MetricsDashboard): CharSequence {
        return it.name
    }
    private fun exportVideosFlowUpdate(flow: SharedFlow<*>, container: DataContainer) {
    }
    private fun exportVideosDone(it: DataContainer) {
    }
    /**
     * @param base       where this stage starts on the 0..1 bar
     * @param weight     how much of the bar this stage owns
     */
    private fun updateExportProgress(base: Double, weight: Double, ffProgress: FFMpegProgress) {
        val raw = (ffProgress.progress / 100.0).coerceIn(0.0, 1.0)
        _ffMpegVideoExporter.value.updateGenerateChunksProgress(
            (base + raw * weight).coerceIn(0.0, 1.0)
        )
    }

    /** Sets [file] as the current player image. */
    private fun showAdvancedSyncImage(file: File?) { _playerImage.value = file }

    /** Seeks the advanced sync player, or the main player when there is none, to [positionMs]. */
    private fun seekAdvancedSync(positionMs: Long) {
        // Uses the advanced sync player when it exists, otherwise the main player.
        val vlc = advancedSyncController
        if (vlc != null) vlc.seekTo(positionMs, true)
        else controller.player.seekTo(positionMs, true)
    }

    // Called when the opened video player is closed: the embedded player is shown again.
    private fun onVideoPlayerDestroy(container: DataContainer) {
        if (controller is VlcComponentPlayerController) {
            controller.show()
        }
        // The player screen's view model is destroyed with its container.
        container.get<VideoPlayerViewModel>().onDestroy()
    }

    private fun createShareVideoViewModel(
        video: Video,
        option: ShareOption,
        argument: DataContainer
    ): ShareVideoViewModel {
        // The share screen's view model gets the router from the container and this object as its
        // listener.
        val router = argument.get<TreeRouter>()
        return ShareVideoViewModel(router, video, option, this)
    }

    private fun onShareVideoDestroy(container: DataContainer) {
        // Destroys the share screen's view model when the screen is removed.
        container.get<ShareVideoViewModel>().onDestroy()
    }

    /**
     * A clip index together with an offset from the start of that clip's trimmed span.
     */
    private data class GlobalClipPosition(val clipIndex: Int, val localPositionMs: Long)

    /**
     * Declaration order defines the menu order, since the menu list is built from entries.
     */
    enum class MenuOption {
        IMPORT,
        METRICS_OVERLAY,
        TRAMLINE_OVERLAY,
        EXPORT_SETTINGS,
        EXPORT_VIDEO;

        /**
         * Pairs each option with its title string and icon.
         */
        val resource: Pair<StringResource, DrawableResource>
            get() = when (this) {
                IMPORT -> Pair(Res.string.import_video, Res.drawable.ic_import_video)
                METRICS_OVERLAY -> Pair(Res.string.metrics_overlay, Res.drawable.ic_metrics_overlay)
                TRAMLINE_OVERLAY -> Pair(Res.string.tramline_overlay, Res.drawable.ic_tramline_overlay)
                EXPORT_SETTINGS -> Pair(Res.string.export_settings, Res.drawable.ic_export_settings)
                EXPORT_VIDEO -> Pair(Res.string.export_video, Res.drawable.ic_export_video)
            }
    }

    companion object {
        /**
         * Must match the overlay file name read in init.
         */
        private const val OVERLAY_SETTINGS_FILE_NAME = "overlay_settings_v2.json"
    }
}

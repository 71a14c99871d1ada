package com.callelia.desktop.ui.screens.create_video.view_models

import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.confirm_export_message
import com.callelia.desktop.generated.resources.confirm_export_title
import com.callelia.desktop.generated.resources.no_internet_connection
import com.callelia.desktop.generated.resources.no_internet_connection_export
import com.callelia.desktop.generated.resources.overwrite_alert_message
import com.callelia.desktop.generated.resources.overwrite_alert_title
import com.callelia.desktop.generated.resources.replace
import com.callelia.desktop.getRouter
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticScreen
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.network.NetworkManager
import com.callelia.desktop.ui.controls.ConfirmDialog
import com.callelia.desktop.ui.screens.create_video.ExportProgressScreen
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.compose.FFMpegVideoExporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// This file shows one part of the CreateVideoViewModel class: menu handling, file choosing and saving,
// starting, cancelling and running the export, and removing videos. Members used here but declared in
// other parts of the class:
// private fun resetActivitySkipStateForNewVideos()
// val tramlineSettings: StateFlow<VideoTramlineSettings>
// fun cancelTrimmingVideo()
// private suspend fun buildExportSourceFile(videos: List<Video>): String?
// private fun checkNeedMerge()
// fun onCancelVideoOperation(isMerge: Boolean)
// enum class MenuOption
class CreateVideoViewModel(val controller: ComponentPlayerRenderer) : ShareVideoViewModelListener {
    private lateinit var router: TreeRouter
    private lateinit var viewModelScope: CoroutineScope

    private lateinit var _selectedMenuOption: MutableStateFlow<MenuOption?>

    private lateinit var _isFileChooseDialogVisible: MutableStateFlow<Boolean>

    private lateinit var _isFileSaveDialogVisible: MutableStateFlow<Boolean>

    // Activity data source state
    private lateinit var _activityDataSourceState: MutableStateFlow<ActivityDataSourceState>

    private lateinit var _showAskExportAlert: MutableStateFlow<ConfirmDialog?>

    private lateinit var _showAskOverwriteAlert: MutableStateFlow<ConfirmDialog?>

    internal lateinit var _videos: MutableStateFlow<List<Video>>
    lateinit var videos: StateFlow<List<Video>>
        private set

    internal lateinit var _ffMpegVideoExporter: MutableStateFlow<FFMpegVideoExporter>

    var exportedVideoFilePath: String = ""
        private set

    // Settings
    lateinit var exportSettings: VideoExportSettings
        private set

    private lateinit var _tramlineSettings: MutableStateFlow<VideoTramlineSettings>

    internal lateinit var _overlaySettings: MutableStateFlow<VideoOverlaySettings>

    /** User-selected Strava activity (single selection) */
    internal lateinit var _manuallySelectedStravaActivity: MutableStateFlow<ActivityData?>

    lateinit var activityViewModel: ActivityViewModel
        private set

    // Track match method for analytics
    private lateinit var _matchMethod: String

    // Track overlay preview time for analytics
    private var _previewStartTime: Long? = null

    fun onBackClicked() {
        router.backChild()
    }

    // Menu

    fun onMenuOptionClicked(option: MenuOption?) {
        when (option) {
            MenuOption.EXPORT_VIDEO -> {
                // With an empty project the export menu does nothing and no save dialog opens.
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

    fun openChooseVideoFile() {
        controller.player.pause()
        _isFileChooseDialogVisible.value = true
    }

    /**
     * Removes this video from the project and resets the activity state when no videos are left.
     */
    fun onVideoDeleteClicked(video: Video) {
        _videos.value = _videos.value.filter { it.uuid != video.uuid }
        // Once the last video is gone, the activity match, manual Strava choice, overlay values
        // and data source all go back to empty so the next import starts clean.
        if (_videos.value.isEmpty()) {
            resetActivitySkipStateForNewVideos()
            _manuallySelectedStravaActivity.value = null
            // Keep the first setting and reset the next three values to zero
            _overlaySettings.value = _overlaySettings.value.let { it.copy(it.component1(), 0, 0, 0) }
            _activityDataSourceState.value = _activityDataSourceState.value.copy(
                source = ActivityDataSourceStateOption.NONE,
                gpxPath = null
            )
        }
        // Runs after every delete, even when the list is now empty.
        checkNeedMerge()
    }

    // Menu Drag and Drop operations

    fun didDragAndDropVideos(files: List<String>) {
        // Any trim in progress is cancelled before importing, so new clips do not arrive during a
        // trim.
        if (controller.player.trimmingState.value.isTrimmingVideo()) {
            cancelTrimmingVideo()
        }
        viewModelScope.launch {
            importDroppedVideos(files, this@CreateVideoViewModel)
        }
    }

    fun onChooseVideoFiles(files: List<String>) {
        if (files.isNotEmpty()) {
            viewModelScope.launch {
                importChosenVideos(files, this@CreateVideoViewModel)
            }
        }
        // The chooser closes even when nothing was picked.
        _isFileChooseDialogVisible.value = false
    }

    // Save operations

    fun onSaveVideoFile(filePath: String, overwrite: Boolean) {
        _isFileSaveDialogVisible.value = false
        // Shorter paths are ignored and no export starts; the dialog still closes above.
        if (filePath.length > 5) {
            exportedVideoFilePath = filePath
            // When overwrite is set, the path is stored first and the export waits for the replace
            // confirmation.
            if (overwrite) {
                _showAskOverwriteAlert.value = ConfirmDialog(
                    title = Res.string.overwrite_alert_title,
                    message = Res.string.overwrite_alert_message,
                    confirmLabel = Res.string.replace
                )
            } else {
                startExportVideo()
            }
        }
    }

    fun startExportVideo() {
        // Clears the overwrite dialog, since this also runs as its confirm action.
        _showAskOverwriteAlert.value = null

        if (activityViewModel.hasActivities()) {
            viewModelScope.launch {
                val hasInternetConnection = NetworkManager.checkInternetConnection()

                // Only asks the user when the map overlay is on, since map output needs network
                // access; with no map the export goes ahead offline.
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
            // There are no activities but a data source is still chosen, so the user confirms
            // exporting without overlay data.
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
        // The cancel event is sent only while a job is still running; leaving after a finished
        // export only logs the screen view.
        if (!_ffMpegVideoExporter.value.isJobFinished()) {
            // Cancel during export
            AnalyticsManager.trackEvent(AnalyticEvent.VIDEO_EXPORT_CANCEL)
        }

        AnalyticsManager.trackScreenView(AnalyticScreen.CREATE_VIDEO.type)
        getRouter().backChild()
        onCancelVideoOperation(false)
        // Swaps in a fresh exporter so the next run does not see this run's finished or cancelled
        // state.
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

        // A new exporter for every run, so no state is left over from an earlier or cancelled
        // export.
        _ffMpegVideoExporter.value = FFMpegVideoExporter()

        val progressScreenComponent = Component(
            "ExportProgressScreen",
            { _, _ -> },
            { }
        ) { _, _ -> ExportProgressScreen(this) }
        // The progress screen is pushed before the coroutine starts, so it is already showing
        // while the export runs.
        getRouter().addChild(progressScreenComponent, getRouter())

        // Start actual export
        viewModelScope.launch {
            // Takes one list snapshot so that deletes made while the export runs do not change
            // what gets exported.
            val videosToExport = _videos.value
            if (videosToExport.isEmpty()) return@launch
            val videoPlayerState = controller.player.state.value
            val isRotate = videoPlayerState.isRotate

            // The clips are already trimmed one by one in the sum below, so the combined export
            // always starts at zero.
            val trimmingVideoStart = 0L

            // Sums the kept span of every clip, so the export end is the combined trimmed length.
            // Example: clips of 10000 ms (trim 2000 to 0) and 5000 ms (trim 1000 to 4000) give
            // 8000 + 3000 = 11000.
            val trimmingVideoEnd = videosToExport.sumOf { clip ->
                val clipDuration = clip.metadata.durationInMillis.coerceAtLeast(0L)
                val clipStart = clip.trimStartMs.coerceIn(0, clipDuration)
                val clipEnd =
                    when {
                        // A trim end of 0 means no end trim, so the clip runs to its full
                        // duration.
                        clip.trimEndMs == 0L -> clipDuration
                        // An end before the start is pulled up to the start, so this clip adds 0
                        // rather than a negative span.
                        clip.trimEndMs < clipStart -> clipStart
                        clip.trimEndMs > clipDuration -> clipDuration
                        else -> clip.trimEndMs
                    }
                (clipEnd - clipStart).coerceAtLeast(0L)
            }.coerceAtLeast(1L)

            // Steps are primed on the exporter created above, before the source file is built; the
            // progress screen reads this same instance.
            val exporter = _ffMpegVideoExporter.value
            exporter.primeExportSteps(
                activityViewModel = activityViewModel,
                overlaySettings = _overlaySettings.value,
                exportSettings = exportSettings,
                hasGPSTrace = tramlineSettings.value.showTramline,
                trimStart = trimmingVideoStart,
                trimEnd = trimmingVideoEnd
            )

            // If no source file can be built, the export stops here and the progress screen stays
            // open.
            val mainVideoPath = buildExportSourceFile(videosToExport) ?: return@launch

            _ffMpegVideoExporter.value.exportVideo(
                videos = videosToExport,
                trimStart = trimmingVideoStart,
                trimEnd = trimmingVideoEnd,
                isNeedFlip = isRotate,
                exportSettings = exportSettings,
                overlaySettings = _overlaySettings.value,
                tramlineSettings = tramlineSettings.value,
                activityViewModel = activityViewModel,
                exportPath = exportedVideoFilePath,
                mainVideoPath = mainVideoPath
            )
        }
    }

    private fun trackOverlayPreview() {
        // Nothing is sent unless a preview start time was recorded.
        val startTime = _previewStartTime ?: return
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
            // The start time is cleared only after a Strava event is sent; for other sources it
            // stays set and is counted again at the next export.
            _previewStartTime = null
        }
    }

    private fun cleanupTempExportFiles() {
        // Only files with the two export prefixes are deleted; other files in the folder are left
        // alone. A null listing skips the loop.
        FileUtils.tempVideoExportFolder.listFiles()?.forEach { file ->
            if (file.name.startsWith("clip_norm_") || file.name.startsWith("concat_export_")) file.delete()
        }
    }

}

/*
 * Backs the video player screen. It picks a VLC or JavaFX renderer, loads the current video from a
 * list using autoplay and incident-seek rules, and steps forward and back through that list. It
 * exposes state flows for an unsupported-codec prompt, a blanked player with an unplugged-device
 * dialog, file copy progress and an UpRide export dialog, and these are updated from coroutines on
 * viewModelScope. Loading raises device I/O priority once, and onDestroy must be called to lower
 * it, cancel the scope and dispose the player. Sharing pushes a ShareVideo component onto the main
 * router with this object as the listener; the UpRide trim path first runs ffmpeg on the chosen
 * range and then shares the output file.
 */
package com.callelia.desktop.ui.screens.video_player

import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.Constants
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DeviceIOManager
import com.callelia.desktop.managers.IOPriority
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.device.Device
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.router as mainRouter
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel
import com.callelia.desktop.ui.screens.footage.FootageType
import com.callelia.desktop.ui.screens.share.ShareVideoScreen
import com.callelia.desktop.ui.screens.share.ShareVideoViewModel
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.jfx.JfxComponentController
import com.callelia.desktop.ui.screens.video_player.vlcj.MIN_TRIM_DURATION_MS
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController
import com.callelia.desktop.utils.DevicePathMatcher
import com.callelia.desktop.utils.FFMpegUtils
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.compose.CopyFileState
import com.callelia.desktop.utils.extensions.openFolder
import com.callelia.desktop.utils.win.HEVC
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VideoPlayerViewModel (
    private val router: TreeRouter,
    var video: Video,
    val videos: List<Video>,
    val footageType: FootageType,
    private val onIncidentViewed: ((Video) -> Unit)? = null,
    internal val startInTrimmingMenu: Boolean = false,
) : ShareVideoViewModelListener {

    /**
     * Holds a single CopyFileState whose own methods start, cancel and reset the copy; this class
     * never replaces the flow's value.
     */
    private val _copyFileState = MutableStateFlow(CopyFileState())
    val copyFileState: StateFlow<CopyFileState> = _copyFileState


    /**
     * Carries the constructor inputs other than footageType, so a caller can pass them to the
     * screen as one argument.
     */
    class VideoScreenParams(
        val router: TreeRouter,
        val video: Video,
        val videos: List<Video>,
        val onIncidentViewed: ((Video) -> Unit)? = null,
        val startInTrimmingMenu: Boolean = false,
    )

    /**
     * Found by equality on each read, so it follows reassignments of video. It is -1 when video is
     * not in videos, which makes both canGoBack and canGoForward false.
     */
    val currentIndex: Int
        get() = videos.indexOf(video)

    /**
     * Fires only for locked files whose isReviewed is exactly false; a null flag does not count.
     * The callback runs on every load of such a video that reaches the end of load.
     */
    private fun notifyIncidentViewedIfNeeded() {
        if (video.isLockedFile && video.metadata.isReviewed == false) {
            onIncidentViewed?.invoke(video)
        }
    }

    /**
     * Chosen once at construction by Constants.USE_VLC; both branches restore the video-info
     * toggle from savedToggleVideoInfoState.
     */
    val controller: ComponentPlayerRenderer =
            if (Constants.USE_VLC)
                VlcComponentPlayerController().apply {
                    state.value.isVideoInfoShow = savedToggleVideoInfoState
                }
            else
                JfxComponentController().apply {
                    state.value.isVideoInfoShow = savedToggleVideoInfoState
                }

    private val _isVideoUnsupported = MutableStateFlow(false)
    val isVideoUnsupported: StateFlow<Boolean> = _isVideoUnsupported

    /**
     * While true, load returns early; only playNewVideo clears it.
     */
    private val _isPlayerBlank = MutableStateFlow(false)
    val isPlayerBlank: StateFlow<Boolean> = _isPlayerBlank

    private val _showDeviceUnpluggedDialog = MutableStateFlow(false)
    val showDeviceUnpluggedDialog: StateFlow<Boolean> = _showDeviceUnpluggedDialog

    // Priority: only raise when actual playback starts (first load()), lower when exiting player (onDestroy).
    private var priorityRaised = false

    /** Device path containing this video, for I/O priority. Null for SAVED_VIDEOS. */
    private fun deviceMountPath(): String? {
        // Saved videos and paths without a recognizable content root yield null, so no priority is
        // raised or lowered for them.
        if (footageType == FootageType.SAVED_VIDEOS) return null
        val contentRoot = DevicePathMatcher.contentRootFromVideoPath(video.filePath) ?: return null
        return DevicePathMatcher.normalizeMount(contentRoot)
    }

    fun componentPlayerRenderer(): ComponentPlayerRenderer {
        return controller
    }

    /**
     * Uses the main dispatcher, so the collectors and onLoad callbacks update the flows on the UI
     * thread. onDestroy cancels it and it is not recreated.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main)

    init {
        observeUnsupportedVideo()
        observeDeviceDisconnects()
    }

    /**
     * Call this once when the screen is removed. Afterwards the scope is cancelled and the player
     * disposed, so no further load should be made.
     */
    fun onDestroy() {
        // Release priority only when we had raised it (i.e. we actually started playback)
        if (priorityRaised) {
            deviceMountPath()?.let { DeviceIOManager.lowerPriority(it, IOPriority.CRITICAL) }
            priorityRaised = false
        }
        viewModelScope.cancel()
        controller.player.dispose()
    }

    private fun observeUnsupportedVideo() {
        viewModelScope.launch {
            // Nothing here resets the flag to false; only the codec dialog handlers clear it.
            controller.player.unsupportedVideoState.collect { isUnsupported ->
                if (isUnsupported) {
                    _isVideoUnsupported.value = true
                }
            }
        }
    }

    private fun observeDeviceDisconnects() {
        viewModelScope.launch {
            // Receives disconnect events for every device and acts only on the one that holds the
            // current video.
            DevicesViewModel.DeviceDisconnectedEvent.events.collect { disconnectedDevice ->
                if (isCurrentVideoFromDevice(disconnectedDevice)) {
                    stopPlaybackDueToDeviceUnplugged()
                }
            }
        }
    }

    private fun isCurrentVideoFromDevice(disconnectedDevice: Device): Boolean {
        // Both sides go through normalizeMount so they compare in the same form; a video path
        // without a content root never matches.
        val videoContentRootPath = DevicePathMatcher.contentRootFromVideoPath(video.filePath) ?: return false
        val videoDevicePath = DevicePathMatcher.normalizeMount(videoContentRootPath)
        val disconnectedDevicePath = DevicePathMatcher.normalizeMount(disconnectedDevice.path)
        return videoDevicePath == disconnectedDevicePath
    }

    private fun stopPlaybackDueToDeviceUnplugged() {
        // Pause playback and blank the player.
        try {
            // Errors from pause are swallowed so a failing pause cannot stop the blank state and
            // the dialog from being set.
            controller.player.pause()
        } catch (_: Exception) {
        }
        _isPlayerBlank.value = true
        _showDeviceUnpluggedDialog.value = true
    }

    fun onDismissDeviceUnpluggedDialog() {
        _showDeviceUnpluggedDialog.value = false
        // Leave the player screen.
        onBackClicked()
    }

    /**
     * Clears the prompt and navigates back before starting the HEVC install script.
     */
    fun onConfirmDownloadCodec() {
        _isVideoUnsupported.value = false
        onBackClicked()
        HEVC.runInstallHEVCScript(300L)
    }

    fun onCancelDownloadCodec() {
        _isVideoUnsupported.value = false
        onBackClicked()
    }

    /**
     * Priority is raised at most once per view model, and only for a video on a device. The flag
     * tells onDestroy to lower it later.
     */
    fun load(isFirstLoad: Boolean) {
        // Raise I/O priority only when actual playback start is requested.
        if (!priorityRaised) {
            deviceMountPath()?.let { path ->
                DeviceIOManager.raisePriority(path, IOPriority.CRITICAL)
                priorityRaised = true
            }
        }

        // Do not attempt to load after the device has been marked unplugged.
        if (_isPlayerBlank.value) return

        val videoFile = File(video.filePath)
        val fileExists = videoFile.exists()
        // A missing file is handled like an unplugged device: the player is blanked and the dialog
        // shown instead of passing a bad path to the renderer.
        if (!fileExists) {
            // Treat missing file as device unplugged scenario.
            stopPlaybackDueToDeviceUnplugged()
            return
        }

        val wasPlaying = controller.player.state.value.isPlaying
        // Autoplay needs the autoPlayBack setting on plus either a first load or a player that was
        // already playing. With the setting on, switching videos while paused loads without
        // playing.
        val shouldAutoPlay = (wasPlaying && SettingsManager.settings.autoPlayBack == true) ||
                (SettingsManager.settings.autoPlayBack == true && isFirstLoad)

        // A video with an incident time is scrubbed to shortly before it, unless the screen opened
        // straight into the trimming menu.
        val shouldEnterTrimmingAfterLoad = video.metadata.incidentTime != null
        val wantScrubToIncident = !startInTrimmingMenu && shouldEnterTrimmingAfterLoad
        val seekOffsetMs = 15_000L
        // incidentTime is treated as seconds. For 60 the target is 60000 - 15000 = 45000 ms; for
        // 10 the result of -5000 is clamped to 0. No incident gives 0.
        val targetTimeToGoMs = video.metadata.incidentTime?.let { max(0L, it * 1000L - seekOffsetMs) } ?: 0L

        // Passed to the renderer as the load callback; it launches onLoad on viewModelScope with
        // the scrub flag and the target time.
        fun handleOnLoad() {
            viewModelScope.launch {
                onLoad(wantScrubToIncident, targetTimeToGoMs)
            }
        }

        // Opening in the trimming menu always loads paused, whatever the settings say.
        val autoPlayToUse = if (startInTrimmingMenu) false else shouldAutoPlay

        // The smart casts dispatch to each concrete controller's load; a renderer of any other
        // type would load nothing.
        when (controller) {
            is JfxComponentController -> controller.load(video, autoPlayToUse, ::handleOnLoad)
            is VlcComponentPlayerController -> controller.load(video, autoPlayToUse, ::handleOnLoad)
        }

        notifyIncidentViewedIfNeeded()
    }

    /**
     * Pauses first for every option, including options the when below ignores.
     */
    fun shareVideo(option: ShareOption) {
        when(controller) {
            is JfxComponentController -> controller.pause()
            is VlcComponentPlayerController -> controller.pause()
        }

        when (option) {
            ShareOption.YOUTUBE -> {
                if (AuthManager.isYoutubeLoggedIn()) {
                    showShareVideo(option)
                } else {
                    // Sign-in runs in its own IO scope rather than viewModelScope. It keeps
                    // running after onDestroy, and showShareVideo is then called from an IO
                    // thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        val isSuccessfulSignIn = AuthManager.launchSignInWithYouTube()
                        if (isSuccessfulSignIn) {
                            showShareVideo(option)
                        }
                    }
                }
            }
            // Sharing to UpRide from here sends the whole current video; the trimmed variant goes
            // through uploadTrimmedToUpRide.
            ShareOption.UP_RIDE -> showShareVideo(option)
            else -> {}
        }
    }

    /**
     * Moves the trim preview to start..end; a range shorter than the minimum trim length is
     * refused and the preview keeps its bounds.
     */
    fun updatePreviewTrimming(start: Long, end: Long) {
        if (end - start < MIN_TRIM_DURATION_MS) return
        controller.player.updatePreviewTrimming(start, end)
    }

    fun editVideo() {
        Screens.editVideo(video)
    }

    fun onBackClicked() {
        router.backChild()
    }

    /**
     * The destination is exportLocation and the video name joined by a slash; CopyFileState
     * performs the copy and tracks its progress.
     */
    fun onCopyVideoClicked(){
        AppFileLogger.log("Running copy from video player")
        val exportLocation = SettingsManager.settings.exportLocation
        val videoPath = video.filePath
        val videoName = video.name
        val destination = "$exportLocation/$videoName"
        _copyFileState.value.startCopy(
            videoPath,
            destination
        )
    }

    fun onCancelVideoCopy() {
        _copyFileState.value.cancelCopy()
    }

    fun onOpenCopiedVideo() {
        val filePath = _copyFileState.value.state.destination
        openFolder(filePath)

    }

    fun onCloseCopiedVideo() {
        _copyFileState.value.reset()
    }

    /**
     * At the last video the index stays put, and playNewVideo reloads the same video.
     */
    fun forwardVideo() {
        if (canGoForward()) {
            video = videos[currentIndex + 1]
        }
        playNewVideo()
    }

    fun backwardVideo() {
        if (canGoBack()) {
            video = videos[currentIndex - 1]
        }
        playNewVideo()
    }

    fun canGoBack() = currentIndex > 0

    /**
     * With three videos, indices 0 and 1 can go forward and 2 cannot. An empty list gives the
     * empty range 0..-2.
     */
    fun canGoForward() = currentIndex in 0..(videos.lastIndex - 1)

    /**
     * The unplugged state is cleared first because load returns early while the player is blank.
     */
    private fun playNewVideo() {
        // Reset blank state and dialog when switching videos
        _isPlayerBlank.value = false
        _showDeviceUnpluggedDialog.value = false
        load(false)
    }

    /**
     * Double-click and keyboard control stay disabled while the share screen is open.
     * sharedScreenClosed restores them, because this object is passed to ShareVideoViewModel as
     * its listener.
     */
    private fun showShareVideo(option: ShareOption) {
        when (controller) {
            is JfxComponentController -> {
                controller.enableDoubleClick = false
                controller.enableKeyboardClick = false
            }
            is VlcComponentPlayerController -> {
                controller.enableDoubleClick = false
                controller.enableKeyboardClick = false
            }
        }

        // The lambdas build the share view model from the router argument, call its onDestroy on
        // removal, and render ShareVideoScreen. An argument of the wrong type throws.
        val shareScreen = Component(
            "ShareVideo",
            { _, arg ->
                val router = arg.rawData as? TreeRouter
                    ?: throw IllegalArgumentException("Argument type incorrect")
                ShareVideoViewModel(router, video, option, this)
            },
            { vm ->
                val viewModel = vm.rawData as? ShareVideoViewModel
                    ?: throw IllegalArgumentException("Argument type incorrect")
                viewModel.onDestroy()
            },
        ) { container, _ ->
            ShareVideoScreen(container.rawData as ShareVideoViewModel)
        }
        mainRouter.addChild(shareScreen, mainRouter)
        // toMutableMap returns a LinkedHashMap, which is a HashMap, so the cast holds.
        val trackData = hashMapOf(
            "shareOption" to option.name,
            "shareSource" to "videoPlayer",
        ).toMutableMap() as HashMap<String, String>
        AnalyticsManager.trackEvent(AnalyticEvent.SHARE_VIDEO, trackData)
    }

    /**
     * Re-enables the input that showShareVideo and showShareVideoForVideo disabled.
     */
    override fun sharedScreenClosed() {
        if (controller is JfxComponentController) {
            controller.enableDoubleClick = true
            controller.enableKeyboardClick = true
        } else if (controller is VlcComponentPlayerController) {
            controller.enableDoubleClick = true
            controller.enableKeyboardClick = true
        }
    }

    // --- Upload (Up-Ride) export flow (trim-only export) ---
    data class UpRideExportUiState(
        val showDialog: Boolean = false,
        val progress: Double = 0.0,
        val title: String = "Exporting to UpRide",
        val message: String = "",
        val isError: Boolean = false,
    )

    /**
     * The default value means no dialog, so assigning a fresh UpRideExportUiState resets the
     * export UI.
     */
    private val _upRideExportState = MutableStateFlow(UpRideExportUiState())
    val upRideExportState: StateFlow<UpRideExportUiState> = _upRideExportState

    /**
     * Shared between exportTrimOnlyForUpRide, which sets it while ffmpeg runs, and
     * cancelUpRideExport, which destroys it.
     */
    private var upRideExportProcess: Process? = null
    private var upRideExportJob: Job? = null

    /**
     * Cancelling the job alone does not interrupt a blocking read of ffmpeg output, so the process
     * is destroyed as well. The state is then reset, which hides the dialog.
     */
    fun cancelUpRideExport() {
        try {
            upRideExportJob?.cancel()
            upRideExportJob = null
        } catch (_: Exception) { }
        try {
            upRideExportProcess?.destroy()
            upRideExportProcess = null
        } catch (_: Exception) { }
        _upRideExportState.value = UpRideExportUiState()
    }

    /**
     * Exports the trimmed range of the current video to a temp file,
     * then opens the "Share to UpRide" flow with the exported video.
     */
    fun uploadTrimmedToUpRide(trimmingStartMs: Long, trimmingEndMs: Long) {
        // Prevent multiple concurrent exports
        upRideExportJob?.cancel()

        upRideExportJob = viewModelScope.launch {
            try {
                controller.player.pause()

                // Clamp trimming bounds to duration (defensive)
                val durationMs = controller.player.state.value.duration.coerceAtLeast(0L)
                val startMs = trimmingStartMs.coerceIn(0L, durationMs)
                val endMs = trimmingEndMs.coerceIn(startMs, durationMs)

                val tempDir = FileUtils.getTempVideoExportFolder()
                // The timestamp in the name keeps successive exports from sharing a file name.
                val out = tempDir.resolve("upride_trim_${System.currentTimeMillis()}.mp4")

                _upRideExportState.value = UpRideExportUiState(
                    showDialog = true,
                    progress = 0.0,
                    message = "Preparing export…"
                )

                val ok = exportTrimOnlyForUpRide(
                    inputVideo = video,
                    outputPath = out.absolutePath,
                    startMs = startMs,
                    endMs = endMs ,
                    onProgress = { p ->
                        _upRideExportState.value = _upRideExportState.value.copy(
                            progress = p.coerceIn(0.0, 1.0),
                            message = "Exporting…",
                            isError = false
                        )
                    }
                )

                // On failure the error message stays visible for 500 ms before the dialog is
                // hidden.
                if (!ok) {
                    _upRideExportState.value = _upRideExportState.value.copy(
                        message = "Export failed",
                        isError = true
                    )
                    // Short delay before hiding the dialog
                    kotlinx.coroutines.delay(500)
                    _upRideExportState.value = _upRideExportState.value.copy(showDialog = false)
                    return@launch
                }

                _upRideExportState.value = _upRideExportState.value.copy(
                    progress = 1.0,
                    message = "Finalizing…",
                    isError = false
                )

                // The output is read back as a Video so the share screen receives an ordinary
                // model.
                val exportedVideo = Video.getVideoFromFile(out)

                if (exportedVideo == null) {
                    _upRideExportState.value = _upRideExportState.value.copy(
                        message = "Export failed (output unreadable)",
                        isError = true
                    )
                    kotlinx.coroutines.delay(500)
                    _upRideExportState.value = _upRideExportState.value.copy(showDialog = false)
                    return@launch
                }

                // Hide dialog, then continue to share flow with exported output
                _upRideExportState.value = _upRideExportState.value.copy(showDialog = false)
                showShareVideoForVideo(ShareOption.UP_RIDE, exportedVideo)
            } catch (_: CancellationException) {
                // cancelled
                _upRideExportState.value = UpRideExportUiState()
            } catch (e: IOException) {
                // Only IOException becomes a visible error here; other exceptions propagate out of
                // the job.
                _upRideExportState.value = _upRideExportState.value.copy(
                    message = e.message ?: "Export failed",
                    isError = true
                )
                kotlinx.coroutines.delay(500)
                _upRideExportState.value = _upRideExportState.value.copy(showDialog = false)
            }
        }
    }

    /**
     * Runs ffmpeg in a single pass:
     * - trims input using -ss/-to
     * - encodes video with libx264
     * - copies audio
     *
     * Progress is reported based on ffmpeg "out_time_ms".
     */
    private suspend fun exportTrimOnlyForUpRide(
        inputVideo: Video,
        outputPath: String,
        startMs: Long,
        endMs: Long,
        onProgress: (Double) -> Unit
    ): Boolean = withContext(Dispatchers.IO) {
        val inputPath = inputVideo.filePath
        // For a start of 10000 and an end of 40000 this is 30000 ms, the base for the progress
        // ratio.
        val durationMs = (endMs - startMs).coerceAtLeast(0L)

        // Ensure output directory exists
        File(outputPath).parentFile?.mkdirs()

        // Build ffmpeg command for H264 transcode + trim
        // -progress pipe:1 streams machine-readable progress to stdout
        val cmd = listOf(
            FFMpegUtils.ffMpegPath,
            "-y",
            "-ss", (startMs / 1000.0).toString(),
            "-to", (endMs / 1000.0).toString(),
            "-i", inputPath,
            "-c:v", "libx264",
            "-preset", "veryfast",
            "-crf", "23",
            "-c:a", "copy",
            "-movflags", "+faststart",
            "-progress", "pipe:1",
            "-nostats",
            outputPath
        )

        try {
            // Merging stderr into stdout lets the single reader below drain all output, so ffmpeg
            // cannot block on a full error pipe.
            val process = ProcessBuilder(cmd)
                .redirectErrorStream(true)
                .start()
            upRideExportProcess = process

            process.inputStream.bufferedReader().useLines { lines ->
                lines.forEach { line ->
                    // Expected: out_time_ms=12345678
                    if (line.startsWith("out_time_ms=")) {
                        // The value is treated as microseconds: out_time_ms=15000000 gives 15000
                        // ms, which reports 0.5 over a 30000 ms range. Values that fail to parse
                        // are skipped.
                        val outUs = line.substringAfter("out_time_ms=").toLongOrNull() ?: return@forEach
                        val outMs = outUs / 1000L
                        // A zero-length range reports 0 until progress=end sends 1.0.
                        val p = if (durationMs == 0L) 0.0 else (outMs.toDouble() / durationMs.toDouble())
                        onProgress(p)
                    } else if (line.startsWith("progress=end")) {
                        onProgress(1.0)
                    }
                }
            }

            val exit = process.waitFor()
            upRideExportProcess = null

            // Success needs exit code 0 and an output file that exists and is non-empty.
            return@withContext exit == 0 && File(outputPath).exists() && File(outputPath).length() > 0L
        } catch (_: CancellationException) {
            // If the wait is cancelled, the running process is destroyed before false is returned.
            try { upRideExportProcess?.destroy() } catch (_: Exception) {}
            upRideExportProcess = null
            return@withContext false
        } catch (_: Exception) {
            // Any other failure returns false instead of propagating.
            upRideExportProcess = null
            return@withContext false
        }
    }

    /**
     * Same as showShareVideo(option) but allows overriding the video to share.
     * This is used after trimming to share the exported file.
     */
    private fun showShareVideoForVideo(option: ShareOption, videoToShare: Video) {
        // Mirrors showShareVideo, except the view model receives videoToShare, which may be the
        // exported temp file rather than the player's video.
        when (controller) {
            is JfxComponentController -> {
                controller.enableDoubleClick = false
                controller.enableKeyboardClick = false
            }
            is VlcComponentPlayerController -> {
                controller.enableDoubleClick = false
                controller.enableKeyboardClick = false
            }
        }

        val shareScreen = Component(
            "ShareVideo",
            { _, arg ->
                val router = arg.rawData as? TreeRouter
                    ?: throw IllegalArgumentException("Argument type incorrect")
                ShareVideoViewModel(router, videoToShare, option, this)
            },
            { vm ->
                val viewModel = vm.rawData as? ShareVideoViewModel
                    ?: throw IllegalArgumentException("Argument type incorrect")
                viewModel.onDestroy()
            },
        ) { container, _ ->
            ShareVideoScreen(container.rawData as ShareVideoViewModel)
        }
        mainRouter.addChild(shareScreen, mainRouter)
        val trackData = hashMapOf(
            "shareOption" to option.name,
            "shareSource" to "videoPlayer",
        ).toMutableMap() as HashMap<String, String>
        AnalyticsManager.trackEvent(AnalyticEvent.SHARE_VIDEO, trackData)
    }

}

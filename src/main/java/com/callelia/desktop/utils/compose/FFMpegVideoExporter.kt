/*
 * Turns a trimmed source video into the exported file by running a fixed series of ffmpeg stages,
 * and publishes each stage's progress and result for the UI. exportVideo records its arguments,
 * builds the step list with createSteps and then runs exportVideoWork inside exportJob. A stage
 * runs only when its step is in the list, and later stages also stop once the export is no longer
 * active. The stages cut the trim range into chunks, pre-load map tiles, render per-second overlay
 * pictures, burn them into each chunk, merge or convert, change the speed, add the bumper and move
 * the file into place. Stages post progress and results to the Main dispatcher, which writes the
 * step list. Several failing stages call cancel, which stops the ffmpeg process, both jobs and the
 * overlay capture, and clears the temporary export folder; startMergeVideos can also run alone and
 * drive a merge dialog through mergeOperationState.
 */
package com.callelia.desktop.utils.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.settings.ExportQuality
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.models.video.VideoChunk
import com.callelia.desktop.models.video.VideoOverlay
import com.callelia.desktop.ui.screens.create_video.view_models.ActivityViewModel
import com.callelia.desktop.ui.screens.create_video.view_models.MapPreDownload
import com.callelia.desktop.ui.screens.create_video.view_models.MapViewModel
import com.callelia.desktop.utils.FFMpegProgress
import com.callelia.desktop.utils.FFMpegUtils
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.diagnosticsTools.CrashLogDiagnostics
import com.callelia.desktop.utils.extensions.toColorInt
import com.callelia.desktop.utils.video_overlay.ActivityOverlayHelper
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.SavedVideoGeoPoint
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.builtins.ListSerializer
import kotlin.math.max
import com.callelia.desktop.utils.video_overlay.generateTramlineOverlayImage

class FFMpegVideoExporter {
    /**
     * Used only to seed mergeOperationState before any merge has started.
     */
    private val initialOperationProgress = FFMpegProgress()
    /**
     * Set from ProcessCallback.onProcessDidStart each time an ffmpeg run starts, so it holds the
     * most recent process; onDestroy destroys it as well as cancel.
     */
    private var process: Process? = null
    /**
     * The inner IO job of the stage running now (merge, speed change, conversion or one overlay
     * chunk). Each stage overwrites it, so cancel reaches only the one launched last, and
     * isJobFinished reads it.
     */
    private var job: Job? = null
    /**
     * The whole pipeline of one exportVideo call; stages read its isActive to stop early, and
     * cancel sets it to null, which makes exportVideo report failure because `null == false` is
     * false.
     */
    private var exportJob: Job? = null
    private var overlayJobs: MutableList<VideoOverlay> = mutableListOf()

    /**
     * Compose state for the stand-alone merge dialog: mergeVideosPrepare opens it,
     * updateMergeProgress and updateMergeResult fill it, and reset and cancelOnMain hide it.
     */
    var mergeOperationState by mutableStateOf(
        FFMpegOperationState(
            "",
            "",
            "",
            initialOperationProgress,
            false,
            null
        )
    )
        private set

    /**
     * Shared by the map and overlay stages to limit how often their progress reaches the UI;
     * several stages call reset on it before they start.
     */
    private val progressThrottle = ProgressThrottle(500L)
    /**
     * Chunk length in seconds: generateVideosChunk steps through the trim range one second at a
     * time and closes a chunk at most every 150 seconds.
     */
    private val chunkDuration = 150
    /**
     * Filled by generateVideosChunk and read by createSteps (to decide on MERGE_CHUNKS),
     * generateOverlays, addOverlayToChunks and the merge in exportVideoWork. Each chunk keeps its
     * per-second overlays and, after the overlay pass, its readable output video.
     */
    private var videoChunks = arrayListOf<VideoChunk>()
    /**
     * Holds the ordered step list the export screen shows; every write replaces the whole value
     * with a copied list, which is what makes the flow emit.
     */
    private val _exportOperationState: MutableStateFlow<ExportOperationState> =
        MutableStateFlow(ExportOperationState())
    val exportOperationState: StateFlow<ExportOperationState> = _exportOperationState
    /**
     * Set by finalizingExport from the final output file; null when that file couldn't be read
     * back as a video.
     */
    var resultVideo: Video? = null
    /**
     * Every launch here starts on the Main dispatcher unless it names another; cancel never
     * cancels this scope, only the jobs kept in job and exportJob.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main)
    /**
     * This and the fields down to videos copy exportVideo's arguments so updateExportResult can
     * build failure diagnostics without them being passed along.
     */
    private var startTime: Long = System.currentTimeMillis()
    private var trimmingVideoStart: Long = 0
    private var trimmingVideoEnd: Long = 0
    private var exportSettings: VideoExportSettings? = null
    private var overlaySettings: VideoOverlaySettings? = null
    private var tramlineSettings: VideoTramlineSettings? = null
    private var videos: List<Video> = emptyList()

    /**
     * Created in generateOverlays for activity exports and kept so cancel can stop a capture that
     * is still running.
     */
    private var activityOverlayScreenshotTaker: ActivityOverlayScreenshotTaker? = null

    /**
     * Unlike cancel, this leaves job, the overlay capture and the temporary files alone and
     * changes no UI state.
     */
    fun onDestroy() {
        exportJob?.cancel()
        process?.destroy()
    }

    /**
     * With operation set it runs as the MERGE_CHUNKS stage of an export and reports to that step;
     * with operation null it runs alone and drives mergeOperationState. It returns the result
     * ffmpeg's completion reported, and SUCCESS if completion never reports.
     */
    suspend fun startMergeVideos(videos: List<Video>, outputFilePath: String, operation: ExportOperation? = null): FFMpegOperationResult {
        // A merge that belongs to an export is refused once that export has stopped or been
        // cancelled; a stand-alone merge has no such check.
        if (exportJob?.isActive != true && operation != null) {
            return FFMpegOperationResult.FAILURE
        }

        progressThrottle.reset()
        // Sum of all source durations, e.g. clips of 20000 and 45000 ms give a 65 s total, which
        // the dialog measures its progress against.
        val totalDurationInMillis = videos.sumOf { it.metadata.durationInMillis }
        val totalDuration = Duration.ofMillis(totalDurationInMillis)
        var result = FFMpegOperationResult.SUCCESS

        // The dialog state is set on Main and joined before ffmpeg starts, so the first progress
        // update never lands on the previous merge's state.
        if (operation == null) {
            val prepareJob = viewModelScope.launch(Dispatchers.Main) {
                mergeVideosPrepare(outputFilePath, totalDuration)
            }

            prepareJob.join()
        }

        // On completion the callback first writes the local result through updateResult, then
        // posts the step or dialog result.
        val localCallback = startMergeVideosCallback(
            prevOnFlowProgress = ::updateMergeProgress,
            operation = operation,
            outputFilePath = outputFilePath,
            prevOnFlowResult = ::updateMergeResult,
            updateResult = { operationResult ->
                result = operationResult
            })

        // The ffmpeg work runs on IO and is joined at once, so one merge runs at a time from this
        // method.
        job = viewModelScope.launch(Dispatchers.IO) {
            mergeVideosWork(videos, outputFilePath, localCallback)
        }

        job?.join()

        // Any failed merge cancels everything, including a running export, which also clears the
        // temporary export folder.
        if (result == FFMpegOperationResult.FAILURE) {
            cancel()
        }

        return result
    }

    /**
     * Speed stage: its result comes from playbackSpeedCallback, stays SUCCESS if ffmpeg never
     * calls onComplete, and is also posted to the PLAYBACK_SPEED step.
     */
    private suspend fun playbackSpeed(
        originalVideoPath: String,
        resultVideoPath: String,
        settings: VideoExportSettings,
        trimmingVideoStart: Long,
        trimmingVideoEnd: Long
    ): FFMpegOperationResult {
        progressThrottle.reset()
        var result = FFMpegOperationResult.SUCCESS
        val duration = Duration.ofMillis(trimmingVideoEnd - trimmingVideoStart)
        // The output is shorter by the speed factor, so progress is measured against the sped-up
        // length: a 60000 ms trim at speed 2.0 gives 30000 ms.
        val totalDuration = Duration.ofMillis((duration.toMillis() / settings.playbackSpeed).toLong())
        val localCallback = playbackSpeedCallback(
            updateResult = { operationResult ->
                result = operationResult
            },
            updateProgress = { progress ->
                updateExportProgress(ExportOperation.PLAYBACK_SPEED, progress)
            },
            outputFilePath = resultVideoPath,
        )

        job = viewModelScope.launch(Dispatchers.IO) {
            playbackSpeedWork(originalVideoPath, resultVideoPath, settings, totalDuration, localCallback)
        }
        job?.join()

        return result
    }

    /**
     * Returns true only when the output file exists and exportJob is still set and not cancelled.
     * Its caller must have filled videoChunks for this trim range beforehand, as primeExportSteps
     * does, because createSteps reads the chunk count before exportVideoWork builds the chunks
     * again.
     */
    suspend fun exportVideo(
        videos: List<Video>,
        trimmingVideoStart: Long,
        trimmingVideoEnd: Long,
        flip: Boolean,
        exportSettings: VideoExportSettings,
        overlaySettings: VideoOverlaySettings,
        tramlineSettings: VideoTramlineSettings,
        viewModel: ActivityViewModel,
        resultFilePath: String,
        currentFilePath: String
    ): Boolean {
        // Wall-clock start, kept for the exportTimeSeconds value in both the success event and the
        // failure diagnostics.
        val startTime = System.currentTimeMillis()
        this.startTime = startTime
        this.trimmingVideoStart = trimmingVideoStart
        this.trimmingVideoEnd = trimmingVideoEnd
        this.overlaySettings = overlaySettings
        this.tramlineSettings = tramlineSettings
        this.exportSettings = exportSettings
        this.videos = videos
        val exportQuality = exportSettings.exportQuality
        if (exportQuality == ExportQuality.MAXIMUM) {
            exportSettings.exportQuality.getMaximumQuality(videos)
        }

        // Output pixel size, used for the tramline image, overlay capture and map size; it is read
        // from exportQuality after the MAXIMUM case has been handled.
        val width = exportSettings.exportQuality.width
        val height = exportSettings.exportQuality.height

        // Replaces any earlier step list, so the stages below see only this export's steps.
        createSteps(viewModel, overlaySettings, exportSettings, tramlineSettings.showTramline)

        // Started by the join below, so exportJob is set before the work's steps check it.
        exportJob = viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            exportVideoWork(
                trimmingVideoStart,
                trimmingVideoEnd,
                viewModel,
                overlaySettings,
                width,
                height,
                tramlineSettings,
                flip,
                currentFilePath,
                exportSettings,
                resultFilePath
            )
        }
        // Suspends until the pipeline ends or is cancelled; a cancel from inside a failing stage
        // also ends it.
        exportJob?.join()

        // Event parameters: the three settings maps plus video count and elapsed seconds, e.g. 95
        // s after start gives "95". The cast works because toMutableMap returns a LinkedHashMap,
        // which extends HashMap.
        val params = (exportSettings.toHashMap() + overlaySettings.toHashMap() + tramlineSettings.toHashMap() +
            hashMapOf(
                "numVideos" to videos.size.toString(),
                "exportTimeSeconds" to ((System.currentTimeMillis() - this.startTime) / 1000).toString()
            )).toMutableMap() as HashMap<String, String>

        // The success event is sent only when the file exists and the export wasn't cancelled;
        // failure events come from updateExportResult instead.
        if (exportJob?.isCancelled == false && File(resultFilePath).exists()) {
            AnalyticsManager.trackEvent(AnalyticEvent.VIDEO_EXPORT_SUCCESS, params)
        }

        return File(resultFilePath).exists() && exportJob?.isCancelled == false
    }

    /**
     * The step list is what decides which stages exportVideoWork runs; a stage whose step is
     * absent is skipped.
     */
    private fun hasOperation(operation: ExportOperation): Boolean {
        return _exportOperationState.value.steps.firstOrNull { it.operation == operation } != null
    }

    /**
     * Builds the steps in pipeline order from the settings. No activities, no tramline, speed 1.0
     * and no bumper give GENERATE_CHUNKS, CONVERT_VIDEO, FINALIZING; activities with the map shown
     * and three chunks give GENERATE_CHUNKS, PREPARE_MAP, CREATE_OVERLAY, ADD_OVERLAY,
     * MERGE_CHUNKS, FINALIZING.
     */
    private fun createSteps(
        viewModel: ActivityViewModel,
        overlaySettings: VideoOverlaySettings,
        exportSettings: VideoExportSettings,
        showTramline: Boolean
    ) {
        val steps = ArrayList<ExportOperationStepProgress>()

        steps += ExportOperationStepProgress(
            title = "Generating video chunks",
            message = "",
            progressState = FFMpegProgress(),
            operation = ExportOperation.GENERATE_CHUNKS,
            resultState = null
        )

        // Map tiles are fetched only for activity exports that show the map.
        if (viewModel.hasActivities() && overlaySettings.showMap) {
            steps += ExportOperationStepProgress(
                title = "Preparing map",
                message = "",
                progressState = FFMpegProgress(),
                operation = ExportOperation.PREPARE_MAP,
                resultState = null
            )
        }

        // Activities take precedence: with activities the tramline gets no step of its own, and
        // the activity overlay steps are used instead.
        if (viewModel.hasActivities()) {
            steps += ExportOperationStepProgress(
                title = "Preparing activity overlays",
                message = "",
                progressState = FFMpegProgress(),
                operation = ExportOperation.CREATE_OVERLAY,
                resultState = null
            )
        } else if (showTramline) {
            // This step starts already marked SUCCESS, yet exportVideoWork still runs
            // generateOverlays for it, because only the step's presence is checked.
            steps += ExportOperationStepProgress(
                title = "Preparing tramline overlay",
                message = "",
                progressState = FFMpegProgress(),
                operation = ExportOperation.CREATE_OVERLAY,
                resultState = FFMpegOperationResult.SUCCESS
            )
        }

        if (viewModel.hasActivities()) {
            steps += ExportOperationStepProgress(
                title = "Applying activity overlays",
                message = "",
                progressState = FFMpegProgress(),
                operation = ExportOperation.ADD_OVERLAY,
                resultState = null
            )
        } else if (showTramline) {
            steps += ExportOperationStepProgress(
                title = "Applying tramline overlay",
                message = "",
                progressState = FFMpegProgress(),
                operation = ExportOperation.ADD_OVERLAY,
                resultState = null
            )
        }

        // Overlaid exports need a concat only with several chunks; with one chunk neither branch
        // adds a step and exportVideoWork uses that chunk's file directly. Plain exports always
        // get CONVERT_VIDEO, which works on the source file rather than on chunks.
        if (videoChunks.size > 1 && (viewModel.hasActivities() || showTramline)) {
            steps += ExportOperationStepProgress(
                title = "Concatenating video chunks",
                message = "",
                progressState = FFMpegProgress(),
                operation = ExportOperation.MERGE_CHUNKS,
                resultState = null
            )
        } else if (!viewModel.hasActivities() && !showTramline) {
            steps += ExportOperationStepProgress(
                title = "Converting video",
                message = "",
                progressState = FFMpegProgress(),
                operation = ExportOperation.CONVERT_VIDEO,
                resultState = null
            )
        }

        // Exact comparison: any speed other than exactly 1.0 adds the stage.
        if (exportSettings.playbackSpeed != 1.0) {
            steps += ExportOperationStepProgress(
                title = "Setup playback speed",
                message = "",
                progressState = FFMpegProgress(),
                operation = ExportOperation.PLAYBACK_SPEED,
                resultState = null
            )
        }

        if (exportSettings.calleliaBumper) {
            steps += ExportOperationStepProgress(
                title = "Adding callelia bumper",
                message = "",
                progressState = FFMpegProgress(),
                operation = ExportOperation.ADD_BUMPER,
                resultState = null
            )
        }

        // FINALIZING is always the last step, as GENERATE_CHUNKS is always the first.
        steps += ExportOperationStepProgress(
            title = "Finalizing video export",
            message = "",
            progressState = FFMpegProgress(),
            operation = ExportOperation.FINALIZING,
            resultState = null
        )

        _exportOperationState.value = ExportOperationState(
            steps = steps
        )
    }

    private suspend fun clearData(directory: File) {
        FileUtils.clearData(directory)
    }

    /**
     * Clears the temporary export folder, then checks that filePath can be read back as a video
     * and reports the step result from that; it does nothing once the export has stopped.
     */
    private suspend fun finalizingExport(filePath: String) {
        if (exportJob?.isActive != true) return

        updateExportProgress(ExportOperation.FINALIZING, 0.3)
        clearData(FileUtils.getTempVideoExportFolder())
        updateExportProgress(ExportOperation.FINALIZING, 0.8)
        // Null when the file is missing or unreadable, e.g. after moveFileBody failed to move the
        // merged file.
        resultVideo = Video.getVideoFromFile(File(filePath))
        if (resultVideo != null) {
            updateExportResult(ExportOperation.FINALIZING, FFMpegOperationResult.SUCCESS)
        } else {
            updateExportResult(ExportOperation.FINALIZING, FFMpegOperationResult.FAILURE)
        }
    }

    /**
     * The move runs on the IO dispatcher because it can block on a large file.
     */
    private suspend fun moveFile(mergedFile: File, resultFilePath: String) {
        withContext(Dispatchers.IO) {
            moveFileBody(mergedFile, resultFilePath)
        }
    }

    /**
     * Appends the bundled bumper in four ffmpeg runs: re-encode the bumper with the export
     * settings, turn that into TS, turn the exported video into TS and join the two TS files into
     * finalVideoPath. Each failure check calls cancel and then reports ADD_BUMPER as failed.
     */
    private suspend fun addCalleliaBumper(toVideoFile: File, finalVideoPath: String, settings: VideoExportSettings) {
        val appResources = System.getProperty("compose.application.resources.dir")
        // The bumper ships in the Compose desktop application's resources folder, whose path this
        // system property gives.
        val originalVideo = File(appResources).resolve("callelia_bumper.mp4")
        val bumperVideo = Video.getVideoFromFile(originalVideo)
        val resultVideo = Video.getVideoFromFile(toVideoFile)

        if (bumperVideo == null || resultVideo == null) {
            cancel()
            updateExportResult(ExportOperation.ADD_BUMPER, FFMpegOperationResult.FAILURE)
            return
        }

        // The bumper is re-encoded first so it matches the export's format before the two are
        // joined.
        val resultBumperFile = FileUtils.getTempVideoExportFolder().resolve("callelia_bumper_converted.mp4")

        FFMpegUtils.convertVideo(
            bumperVideo,
            resultBumperFile.path,
            settings,
            0,
            bumperVideo.metadata.durationInMillis,
            false,
            videoBumper = true,
            callback = addCalleliaBumperCallback(0),
        )

        if (!resultBumperFile.exists()) {
            cancel()
            updateExportResult(ExportOperation.ADD_BUMPER, FFMpegOperationResult.FAILURE)
            return
        }

        // TS durations are whole seconds, rounded down: a 4500 ms bumper is passed as 4 s.
        val originalBumperFile = FileUtils.getTempVideoExportFolder().resolve("callelia_bumper.ts")
        FFMpegUtils.convertToTS(resultBumperFile.path, originalBumperFile.path, Duration.ofSeconds(bumperVideo.metadata.durationInMillis / 1000), addCalleliaBumperCallback(1))

        val resultToVideoFile = FileUtils.getTempVideoExportFolder().resolve(toVideoFile.nameWithoutExtension + ".ts")
        FFMpegUtils.convertToTS(toVideoFile.path, resultToVideoFile.path, Duration.ofSeconds(resultVideo.metadata.durationInMillis / 1000), addCalleliaBumperCallback(2))

        val originalBumperVideo = Video.getVideoFromFile(originalBumperFile)
        val mergedVideo = Video.getVideoFromFile(resultToVideoFile)

        if (mergedVideo == null || originalBumperVideo == null) {
            cancel()
            updateExportResult(ExportOperation.ADD_BUMPER, FFMpegOperationResult.FAILURE)
            return
        }

        val resultFiles = arrayListOf(
            originalBumperVideo,
            mergedVideo
        )

        // Combined length for merge progress, e.g. 4000 + 61700 ms = 65700 ms gives 65 s.
        val totalDuration = Duration.ofSeconds(resultFiles.sumOf { it.metadata.durationInMillis } / 1000)

        // ts1 is the exported video and ts2 the bumper, in that order.
        FFMpegUtils.mergeTwoTS(
            ts1 = resultToVideoFile.path,
            ts2 = originalBumperFile.path,
            duration = totalDuration,
            outFilePath = finalVideoPath,
            callback = addCalleliaBumperCallback(3)
        )

        // The output file existing is the only success check for the join.
        if (File(finalVideoPath).exists()) {
            updateExportResult(ExportOperation.ADD_BUMPER, FFMpegOperationResult.SUCCESS)
        } else {
            cancel()
            updateExportResult(ExportOperation.ADD_BUMPER, FFMpegOperationResult.FAILURE)
        }
    }

    /**
     * Pre-fetches map tiles for the route between the trim points; progress is throttled except
     * for the final 1.0.
     */
    private suspend fun preDownloadMap(trimmingVideoStart: Long, trimmingVideoEnd: Long, viewModel: ActivityViewModel, overlaySettings: VideoOverlaySettings, videoWidth: Int, videoHeight: Int) {
        progressThrottle.reset()
        val scaleFactor = ActivityOverlayHelper()
        scaleFactor.calculateScaleFactor(
            videoWidth,
            videoHeight,
            1f,
            true
        )

        // The map size is 300 multiplied by the scale the overlay helper computes for the output
        // size.
        val size = 300 * scaleFactor.scale
        val mapPreDownload = MapPreDownload(size, overlaySettings.mapStyle)
        // Trim points become whole seconds, e.g. 12800 ms gives 12, to ask the activity for its
        // route.
        val routeStart = Duration.ofMillis(trimmingVideoStart).toSeconds().toInt()
        val routeEnd = Duration.ofMillis(trimmingVideoEnd).toSeconds().toInt()
        val route = viewModel.getRoute(routeStart, routeEnd)

        mapPreDownload.preDownloadMap(route, overlaySettings.mapZoom) { progress ->
            if (progress == 1.0) {
                // The final value bypasses the throttle so the step always reaches 1.0, which also
                // marks it SUCCESS.
                updateExportProgress(ExportOperation.PREPARE_MAP, progress)
            } else {
                val currentTime = System.currentTimeMillis()
                progressThrottle.throttleUpdate(currentTime) {
                    updateExportProgress(ExportOperation.PREPARE_MAP, progress)
                }
            }
        }
    }

    /**
     * Both overloads post to Main and return at once; callers on IO threads never wait for the UI
     * update.
     */
    private fun updateExportProgress(operation: ExportOperation, progress: Double) {
        viewModelScope.launch(Dispatchers.Main) {
            updateExportProgressStep(operation, progress)
        }
    }

    private fun updateExportProgress(operation: ExportOperation, progress: FFMpegProgress) {
        viewModelScope.launch(Dispatchers.Main) {
            updateExportProgressStep(operation, progress)
        }
    }

    /**
     * On FAILURE it first records diagnostics: a parameter map of timing, failed step, trim points
     * and settings, a crash log file, an exception and an event for analytics, and the fail-log
     * upload. The step result is then posted to Main for every result, not just failures.
     */
    private fun updateExportResult(operation: ExportOperation, result: FFMpegOperationResult) {
        if (result == FFMpegOperationResult.FAILURE) {
            val steps = _exportOperationState.value.steps
            val hasActivity = videos.any { it.activityData != null }
            val diagnosticParams = hashMapOf(
                "exportTimeSeconds" to ((System.currentTimeMillis() - this.startTime) / 1000).toString(),
                "failedStep" to operation.name,
                "failedMessage" to operation.failedMessage,
                "totalSteps" to steps.toString(),
                "trimmingVideoStart" to trimmingVideoStart.toString(),
                "trimmingVideoEnd" to trimmingVideoEnd.toString(),
                "overlaySettings" to overlaySettings.toString(),
                "tramlineSettings" to tramlineSettings.toString(),
                "exportSettings" to exportSettings.toString(),
                "hasActivity" to hasActivity.toString(),
                "videosCount" to videos.size.toString(),
            ).toMutableMap() as HashMap<String, String>

            // Writing the log is wrapped in runCatching, so a folder or write error gives a null
            // file and never stops the failure report.
            val crashLogFile = runCatching {
                val logDir = FileUtils.getTempFolder().resolve("logs").apply { mkdirs() }

                // Day, month and year followed by hour, minute and second keep log names apart
                // down to the second.
                val timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy-HHmmss"))
                val logFile = logDir.resolve("export_crash_$timestamp.log")
                logFile.writeText(
                    CrashLogDiagnostics.buildCrashLog(
                        title = "Export Crash Log",
                        extraBlocks = listOf(
                            "LogFile Created Success",
                            "Failed step: ${operation.name}",
                            "Failed message: ${operation.failedMessage}",
                            "",
                            CrashLogDiagnostics.buildVideoDiagnostics(
                                videos = videos,
                                exportSettings = exportSettings,
                                overlaySettings = overlaySettings,
                                tramlineSettings = tramlineSettings,
                                globalTrimStartMs = trimmingVideoStart,
                                globalTrimEndMs = trimmingVideoEnd,
                            ),
                        ),
                    ),
                )
                logFile
            }.getOrNull()

            val exception = Throwable("Video export failed with params: $diagnosticParams")
            AnalyticsManager.trackThreadException(exception)
            AnalyticsManager.trackEvent(AnalyticEvent.VIDEO_EXPORT_FAIL, diagnosticParams)
            AnalyticsManager.sendExportFailLogsToSentry("Video export failed: ${operation.name}")

            // The log file is deleted after the analytics calls return, and a failed delete is
            // ignored.
            crashLogFile?.let {
                runCatching { it.delete() }
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            updateExportResultStep(operation, result)
        }
    }

    /**
     * Splits the trim range into chunks of at most chunkDuration seconds, each with one overlay
     * per second. For a 320 s trim the chunks start at 0, 150 and 300, with durations 150, 150 and
     * 20.
     */
    private fun generateVideosChunk(trimmingVideoStart: Long, trimmingVideoEnd: Long, reportProgress: Boolean = true) {
        // Earlier chunks are dropped, so calling this again (primeExportSteps, then the export)
        // leaves one set.
        videoChunks.clear()
        val resultTrimVideoStart = Duration.ofMillis(trimmingVideoStart)
        val resultTrimVideoEnd = Duration.ofMillis(trimmingVideoEnd)
        val trimDuration = resultTrimVideoEnd - resultTrimVideoStart

        // Whole seconds, rounded down and never below 1: a 500 ms trim still makes one 1 s chunk.
        val trimDurationInSeconds = trimDuration.toSeconds().toInt()
        val videoDuration = max(trimDurationInSeconds, 1)

        var index = 0
        var chunkIndex = 0
        var chunkSize = minOf(chunkDuration, videoDuration)
        var lastProgress = -1.0

        for (second in 0 until videoDuration) {
            // A chunk closes when index reaches its size or at the last second, whichever comes
            // first.
            if (index + 1 == chunkSize || second == videoDuration - 1) {
                // In the 320 s example the last chunk closes at second 319 with size 20, so it
                // starts at 319 + 1 - 20 = 300.
                val chunkStart = second + 1 - chunkSize
                val chunkDuration = chunkSize
                val chunkEnd = chunkStart + chunkDuration
                val chunkFile = FileUtils.getTempVideoExportFolder().resolve("chunk_$chunkIndex.mp4")

                val videoChunk = VideoChunk(
                    index = chunkIndex,
                    start = Duration.ofSeconds(chunkStart.toLong()),
                    duration = Duration.ofSeconds(chunkDuration.toLong()),
                    end = Duration.ofSeconds(chunkEnd.toLong()),
                    path = chunkFile.path
                )

                val overlays = arrayListOf<VideoOverlay>()
                // Overlay durations are offsets in seconds from the trim start, e.g. chunk 1's
                // first overlay gets 150; chunkIndex is the position the chunk takes once added,
                // and the path stays empty until overlays are generated.
                for (overlayPosition in 0 until chunkDuration) {
                    overlays.add(
                        VideoOverlay(
                            path = "",
                            duration = Duration.ofSeconds(overlayPosition + videoChunk.start.toSeconds()),
                            chunkIndex = videoChunks.size,
                            overlayIndex = overlays.size
                        )
                    )
                }

                videoChunk.overlays = overlays
                videoChunks.add(videoChunk)
                // The field, not the local of the same name, caps the next chunk at what remains:
                // after second 299 of 320 that is 320 - 299 - 1 = 20 seconds.
                chunkSize = minOf(this.chunkDuration, videoDuration - second - 1)
                index = 0
                chunkIndex++

                if (reportProgress) {
                    // Reported as chunks close, and only after at least one more percent or at the
                    // end, e.g. 150/320 ≈ 0.47 for the first chunk; the first close always passes
                    // because lastProgress starts at -1.
                    val progress = (second + 1).coerceAtMost(videoDuration).toDouble() / videoDuration
                    val newProgress = progress - lastProgress
                    if (newProgress >= 0.01 || progress >= 1.0) {
                        lastProgress = progress
                        updateExportProgress(ExportOperation.GENERATE_CHUNKS, progress)
                    }
                }
            } else {
                index++
            }
        }
    }

    /**
     * Burns each chunk's overlays into the chunk's own file, one chunk at a time, each in an IO
     * job that is joined before the next starts.
     */
    private suspend fun addOverlayToChunks(trimmingVideoStart: Long, currentFilePath: String, isSingleOverlay: Boolean, flip: Boolean, settings: VideoExportSettings) {
        if (exportJob?.isActive != true) return

        progressThrottle.reset()
        updateExportProgress(ExportOperation.ADD_OVERLAY, 0.0)

        // With no chunks the loop never runs and no ADD_OVERLAY result is reported.
        val total = videoChunks.size
        val progressPerChunk = 1.0 / total.toDouble()
        val completedChunks = AtomicInteger(0)

        val localCallback = addOverlayChunkCallback(
            completedChunks = completedChunks,
            total = total,
            progressPerChunk = progressPerChunk
        )

        // Iterates a copy, so the loop isn't affected by changes to videoChunks.
        videoChunks.toList().forEach { chunk ->
            job = viewModelScope.launch(Dispatchers.IO) {
                addOverlayChunkWork(chunk, currentFilePath, trimmingVideoStart, isSingleOverlay, flip, settings, localCallback)
            }
            job?.join()

            // The chunk's video is kept for the MERGE_CHUNKS stage, which drops chunks whose video
            // is null.
            val chunkFile = Video.getVideoFromFile(File(chunk.path))
            chunk.video = chunkFile
            // Counted before the result check, so the progress of the next chunk counts this one
            // as done.
            val completed = completedChunks.incrementAndGet()
            if (chunkFile == null) {
                updateExportResult(ExportOperation.ADD_OVERLAY, FFMpegOperationResult.FAILURE)
                cancel()
            } else if (completed == total) {
                // Success is reported only after the last chunk has a readable output.
                updateExportResult(ExportOperation.ADD_OVERLAY, FFMpegOperationResult.SUCCESS)
            }
        }
    }

    /**
     * Produces the overlay pictures for every chunk: one tramline image shared by all overlays
     * when there are no activities, or captures by ActivityOverlayScreenshotTaker otherwise,
     * suspending until its done callback fires.
     */
    private suspend fun generateOverlays(
        videoWidth: Int,
        videoHeight: Int,
        trimmingVideoStart: Long,
        tramlineSettings: VideoTramlineSettings,
        overlaySettings: VideoOverlaySettings,
        viewModel: ActivityViewModel,
        onProgress: ((Double) -> Unit)? = null,
    ) {
        progressThrottle.reset()
        // Capture start in whole seconds, e.g. a trim start of 12800 ms gives 12.
        val tramlineStartPoint = (trimmingVideoStart / 1000).toInt()
        var tramlineFile: File? = null

        if (tramlineSettings.showTramline) {
            val scaleFactor = ActivityOverlayHelper()
            scaleFactor.calculateScaleFactor(videoWidth, videoHeight, 1f , true)

            tramlineFile = generateTramlineOverlayImage(
                width = videoWidth,
                height = videoHeight,
                tramlineSettings = tramlineSettings,
                scaleFactor = scaleFactor.scale,
                portrait = true,
                overlayAlpha = 1f,
                units = SettingsManager.unitSystem.value
            )
        }

        // Tramline-only export: every overlay of every chunk gets the same image path; if no image
        // was produced the paths stay empty.
        if (!viewModel.hasActivities() && tramlineSettings.showTramline) {
            tramlineFile?.path?.let { path ->
                videoChunks.forEach { chunk ->
                    chunk.overlays.forEach { overlay ->
                        overlay.path = path
                    }
                }
            }
            return
        }

        // The overlays are the same objects the chunks hold, flattened in chunk order, so anything
        // the capture sets on them is visible through videoChunks.
        val videoOverlays = videoChunks.flatMap { it.overlays }

        val mapViewModel = MapViewModel(
            viewModel.getStartPoint(),
            mapStyle = overlaySettings.mapStyle
        )
        mapViewModel.updateMarkerColor(overlaySettings.riderColor)
        mapViewModel.setRoute(viewModel.route, Color(overlaySettings.pathColor.toColorInt()))

        activityOverlayScreenshotTaker = ActivityOverlayScreenshotTaker(
            videoWidth,
            videoHeight,
            overlaySettings,
            mapViewModel,
            viewModel,
            tramlineFile
        )

        // Stays suspended until startCapturing calls the done callback; cancelling exportJob ends
        // the wait with cancellation.
        suspendCancellableCoroutine { continuation ->
            activityOverlayScreenshotTaker?.startCapturing(tramlineStartPoint, videoOverlays, progressListener(onProgress), generateOverlaysDone(continuation))
        }
    }

    /**
     * The plain-export stage: converts the trim range of the source file in one ffmpeg run, with
     * flip, into resultVideoPath.
     */
    private suspend fun convertVideo(
        originalVideoPath: String,
        resultVideoPath: String,
        settings: VideoExportSettings,
        flip: Boolean,
        trimmingVideoStart: Long,
        trimmingVideoEnd: Long
    ) {
        if (exportJob?.isActive != true) return
        val localCallback = convertVideoCallback(
            prevOnFlowResult = { operationResult -> updateExportResult(ExportOperation.CONVERT_VIDEO, operationResult) },
            updateResult = { operationResult -> updateExportResult(ExportOperation.CONVERT_VIDEO, operationResult) },
            updateProgress = { progress -> updateExportProgress(ExportOperation.CONVERT_VIDEO, progress) },
            outputFilePath = resultVideoPath,
        )

        // An unreadable source fails the step at once without starting ffmpeg.
        val video = Video.getVideoFromFile(File(originalVideoPath))

        if (video == null) {
            updateExportResult(ExportOperation.CONVERT_VIDEO, FFMpegOperationResult.FAILURE)
            return
        }

        job = viewModelScope.launch(Dispatchers.IO) {
            convertVideoWork(video, resultVideoPath, settings, trimmingVideoStart, trimmingVideoEnd, flip, localCallback)
        }
        job?.join()
    }

    /**
     * Adds _speed before the extension in the same folder, e.g. converted_result.mp4 becomes
     * converted_result_speed.mp4.
     */
    private fun getPlaybackSpeedFile(originalFile: File): File {
        val originalDir = originalFile.parentFile
        val originalName = originalFile.nameWithoutExtension
        val originalExtension = originalFile.extension
        val newFileName = "${originalName}_speed.$originalExtension"
        return File(originalDir, newFileName)
    }


    /**
     * Hides the merge dialog and clears its result but keeps the last progress.
     */
    fun reset() {
        mergeOperationState = mergeOperationState.copy(
            showDialog = false,
            resultState = null
        )
    }

    /**
     * True while job is set and not cancelled, which covers a running job as well as a completed
     * one; false once cancel has set it to null.
     */
    fun isJobFinished() = job?.isCancelled == false

    /**
     * Can be called from inside the pipeline, as failing stages do; it cancels exportJob too, so
     * exportVideo then returns false.
     */
    fun cancel() {
        activityOverlayScreenshotTaker?.stop()
        activityOverlayScreenshotTaker = null

        job?.cancel()
        job = null
        exportJob?.cancel()
        exportJob = null
        process?.destroy()
        process = null
        overlayJobs.clear()

        // The dialog change runs on Main because mergeOperationState is Compose state.
        viewModelScope.launch(Dispatchers.Main) {
            cancelOnMain()
        }

        // The temporary folder is cleared in a separate IO scope, not tied to the jobs just
        // cancelled, and cancel returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            cancelOnIo()
        }
    }

    /**
     * Lays out chunks and steps before the export starts, so the step list can be shown early and
     * createSteps sees the chunk count; chunk progress isn't reported here.
     */
    fun primeExportSteps(
        viewModel: ActivityViewModel,
        overlaySettings: VideoOverlaySettings,
        exportSettings: VideoExportSettings,
        showTramline: Boolean,
        trimmingVideoStart: Long,
        trimmingVideoEnd: Long,
    ) {
        generateVideosChunk(trimmingVideoStart, trimmingVideoEnd, reportProgress = false)
        createSteps(viewModel, overlaySettings, exportSettings, showTramline)
        // Marks GENERATE_CHUNKS as in progress at 0 percent.
        updateExportProgress(ExportOperation.GENERATE_CHUNKS, 0.0)
    }

    fun updateGenerateChunksProgress(progress: Double) {
        // Clamped, so a value past 1.0 marks the step SUCCESS instead of showing over 100 percent,
        // and a negative value shows as 0.
        updateExportProgress(ExportOperation.GENERATE_CHUNKS, progress.coerceIn(0.0, 1.0))
    }

    fun completeGenerateChunks(success: Boolean) {
        // A false flag goes through the failure path, with its diagnostics and analytics.
        updateExportResult(
            ExportOperation.GENERATE_CHUNKS,
            if (success) FFMpegOperationResult.SUCCESS else FFMpegOperationResult.FAILURE,
        )
    }

    /**
     * Trims [sourceVideo] between [startMs] and [endMs] into [outputFilePath].
     */
    suspend fun trimVideoToTempForConcatWithProgress(
        sourceVideo: Video,
        exportSettings: VideoExportSettings,
        startMs: Long,
        endMs: Long,
        outputFilePath: String,
        onProgress: (FFMpegProgress) -> Unit,
    ): FFMpegOperationResult {
        // Starts as FAILURE, unlike the other stages, so only a completion that left the output
        // file gives SUCCESS; the AtomicReference carries the value from the callback's thread to
        // the caller after join.
        val result = AtomicReference(FFMpegOperationResult.FAILURE)
        val localCallback = trimCallback(
            outputFilePath = outputFilePath,
            onProgress = onProgress,
            result = result,
        )
        // Launched in viewModelScope rather than inside exportJob, so it runs whether or not an
        // export is active.
        val trimJob = viewModelScope.launch(Dispatchers.IO) {
            normalizeTrimmedVideo(
                sourceVideo = sourceVideo,
                outputFilePath = outputFilePath,
                exportSettings = exportSettings,
                startMs = startMs,
                endMs = endMs,
                callback = localCallback,
            )
        }
        trimJob.join()
        return result.get()
    }

    /**
     * Opens the dialog with progress measured against totalDuration and the result IN_PROGRESS.
     */
    private fun mergeVideosPrepare(outputFilePath: String, totalDuration: Duration) {
        mergeOperationState = FFMpegOperationState(
            outputFile = outputFilePath,
            progressState = FFMpegProgress(total = totalDuration),
            showDialog = true,
            resultState = FFMpegOperationResult.IN_PROGRESS
        )
    }

    private fun updateMergeProgress(progress: FFMpegProgress) {
        mergeOperationState = mergeOperationState.copy(progressState = progress)
    }

    /**
     * The dialog closes as soon as a result arrives; the result stays for the caller to read.
     */
    private fun updateMergeResult(result: FFMpegOperationResult) {
        mergeOperationState = mergeOperationState.copy(showDialog = false, resultState = result)
    }

    /** Keeps the running ffmpeg process, so cancel can stop it. */
    private open inner class ProcessCallback : FFMpegUtils.FFMpegProgressCallback {
        override fun onProcessDidStart(process: Process?) {
            this@FFMpegVideoExporter.process = process
        }

        /**
         * The empty defaults let each subclass override only what its stage needs; the overlay and
         * bumper callbacks keep the empty onComplete, so their callers check the output files
         * themselves.
         */
        override fun onProgress(progress: FFMpegProgress) {}

        override fun onComplete() {}
    }

    /** The result of a step whose output is [outputFilePath]: success when ffmpeg wrote it. */
    private fun resultOf(outputFilePath: String) =
        if (File(outputFilePath).exists()) FFMpegOperationResult.SUCCESS else FFMpegOperationResult.FAILURE

    /** A merge inside an export reports to its step; a stand-alone merge to mergeOperationState. */
    private fun startMergeVideosCallback(
        prevOnFlowProgress: (FFMpegProgress) -> Unit,
        operation: ExportOperation?,
        outputFilePath: String,
        prevOnFlowResult: (FFMpegOperationResult) -> Unit,
        updateResult: (FFMpegOperationResult) -> Unit
    ) = object : ProcessCallback() {
        // Stand-alone progress is launched on Main because it writes Compose state.
        override fun onProgress(progress: FFMpegProgress) {
            if (operation != null) updateExportProgress(operation, progress) else viewModelScope.launch { prevOnFlowProgress(progress) }
        }

        override fun onComplete() {
            val result = resultOf(outputFilePath)
            updateResult(result)
            if (operation != null) updateExportResult(operation, result) else viewModelScope.launch { prevOnFlowResult(result) }
        }
    }

    /**
     * Callers take the merge result from the callback's onComplete, not from this call's return
     * value.
     */
    private suspend fun mergeVideosWork(videos: List<Video>, outputFilePath: String, callback: FFMpegUtils.FFMpegProgressCallback) =
        FFMpegUtils.mergeVideos(videos, outputFilePath, callback)

    private fun playbackSpeedCallback(
        updateResult: (FFMpegOperationResult) -> Unit,
        updateProgress: (FFMpegProgress) -> Unit,
        outputFilePath: String
    ) = object : ProcessCallback() {
        override fun onProgress(progress: FFMpegProgress) = updateProgress(progress)

        // The result goes both to the caller's local value and to the PLAYBACK_SPEED step.
        override fun onComplete() {
            val result = resultOf(outputFilePath)
            updateResult(result)
            updateExportResult(ExportOperation.PLAYBACK_SPEED, result)
        }
    }

    private suspend fun playbackSpeedWork(
        originalVideoPath: String,
        resultVideoPath: String,
        settings: VideoExportSettings,
        totalDuration: Duration,
        callback: FFMpegUtils.FFMpegProgressCallback
    ) = FFMpegUtils.playbackSpeed(originalVideoPath, resultVideoPath, settings.playbackSpeed, totalDuration, callback)

    /** Both result actions the caller passes update the CONVERT_VIDEO step; ffmpeg's end reports once. */
    private fun convertVideoCallback(
        prevOnFlowResult: (FFMpegOperationResult) -> Unit,
        updateResult: (FFMpegOperationResult) -> Unit,
        updateProgress: (FFMpegProgress) -> Unit,
        outputFilePath: String
    ) = object : ProcessCallback() {
        override fun onProgress(progress: FFMpegProgress) = updateProgress(progress)

        override fun onComplete() = updateResult(resultOf(outputFilePath))
    }

    private suspend fun convertVideoWork(
        video: Video,
        resultVideoPath: String,
        settings: VideoExportSettings,
        trimmingVideoStart: Long,
        trimmingVideoEnd: Long,
        flip: Boolean,
        callback: FFMpegUtils.FFMpegProgressCallback
    ) = FFMpegUtils.convertVideo(video, resultVideoPath, settings, trimmingVideoStart, trimmingVideoEnd, flip, videoBumper = false, callback)

    /** ADD_OVERLAY progress: the chunks done plus the share of the running one. */
    private fun addOverlayChunkCallback(completedChunks: AtomicInteger, total: Int, progressPerChunk: Double) = object : ProcessCallback() {
        // Example: three chunks, one done, the running one at 50 percent gives (1 + 0.5) × 1/3 =
        // 0.5.
        override fun onProgress(progress: FFMpegProgress) {
            // ffmpeg reports a percentage; clamping to 0..1 keeps an overshoot from counting as
            // more than one chunk.
            val chunkProgress = (progress.progress / 100.0).coerceIn(0.0, 1.0)
            // Capped at 0.99 because a progress of 1.0 would mark the step SUCCESS; only
            // addOverlayToChunks decides that.
            updateExportProgress(ExportOperation.ADD_OVERLAY, ((completedChunks.get() + chunkProgress) * progressPerChunk).coerceAtMost(0.99))
        }
    }

    /**
     * Chunk starts are relative to the trim, so the source offset adds the trim start: a 12000 ms
     * trim start and a 150 s chunk start give 162 s.
     */
    private suspend fun addOverlayChunkWork(
        chunk: VideoChunk,
        currentFilePath: String,
        trimmingVideoStart: Long,
        isSingleOverlay: Boolean,
        flip: Boolean,
        settings: VideoExportSettings,
        callback: FFMpegUtils.FFMpegProgressCallback
    ) = FFMpegUtils.overlayPictureArray(
        chunk.overlays,
        currentFilePath,
        chunk.path,
        offset = chunk.start.plusMillis(trimmingVideoStart),
        dur = chunk.duration,
        isSingleOverlay = isSingleOverlay,
        flip = flip,
        settings = settings,
        callback = callback
    )

    /** ADD_BUMPER runs four ffmpeg parts; each fills a quarter of the step. */
    private fun addCalleliaBumperCallback(part: Int) = object : ProcessCallback() {
        override fun onProgress(progress: FFMpegProgress) {
            // Example: part 2 at 40 percent gives (2 + 0.4) / 4 = 0.6; capped below 1.0 so only
            // addCalleliaBumper sets the result.
            updateExportProgress(ExportOperation.ADD_BUMPER, ((part + (progress.progress / 100.0).coerceIn(0.0, 1.0)) / 4).coerceAtMost(0.99))
        }
    }

    private fun trimCallback(
        outputFilePath: String,
        onProgress: (FFMpegProgress) -> Unit,
        result: AtomicReference<FFMpegOperationResult>
    ) = object : ProcessCallback() {
        override fun onProgress(progress: FFMpegProgress) = onProgress(progress)

        // The result is set only here; if ffmpeg never completes it keeps its starting FAILURE.
        override fun onComplete() = result.set(resultOf(outputFilePath))
    }

    /** Hides the stand-alone merge dialog; the steps keep the results they reached. */
    private fun cancelOnMain() {
        mergeOperationState = mergeOperationState.copy(showDialog = false)
    }

    /** Removes the export's temporary files (clips, chunks, overlay pictures). */
    private suspend fun cancelOnIo() {
        clearData(FileUtils.getTempVideoExportFolder())
    }

    /**
     * Executes the complete video export pipeline.
     */
    private suspend fun exportVideoWork(
        trimmingVideoStart: Long,
        trimmingVideoEnd: Long,
        activityViewModel: ActivityViewModel,
        videoOverlaySettings: VideoOverlaySettings,
        videoWidth: Int,
        videoHeight: Int,
        tramlineSettings: VideoTramlineSettings,
        isVideoFlipped: Boolean,
        currentFilePath: String,
        exportSettings: VideoExportSettings,
        resultFilePath: String,
    ) {
        // The source file the chunk overlays and the plain conversion both read from.
        var currentVideoFile: String = currentFilePath
        // Step 1: Generate video chunks from source files
        if (hasOperation(ExportOperation.GENERATE_CHUNKS)) {
            // Chunks are rebuilt here even if primeExportSteps built them, since
            // generateVideosChunk clears the list first.
            updateExportProgress(ExportOperation.GENERATE_CHUNKS, 0.0)
            generateVideosChunk(trimmingVideoStart, trimmingVideoEnd, true)
            updateExportResult(ExportOperation.GENERATE_CHUNKS, FFMpegOperationResult.SUCCESS)
        }

        // Step 2: Prepare map tiles if required
        if (hasOperation(ExportOperation.PREPARE_MAP)) {
            preDownloadMap(
                trimmingVideoStart,
                trimmingVideoEnd,
                activityViewModel,
                videoOverlaySettings,
                videoWidth,
                videoHeight
            )
        }

        // Step 3: Generate overlay frames
        if (hasOperation(ExportOperation.CREATE_OVERLAY)) {
            generateOverlays(
                videoWidth = videoWidth,
                videoHeight = videoHeight,
                trimmingVideoStart = trimmingVideoStart,
                tramlineSettings = tramlineSettings,
                overlaySettings = videoOverlaySettings,
                viewModel = activityViewModel,
                onProgress = { progress ->
                    if (progress == 1.0) {
                        updateExportProgress(ExportOperation.CREATE_OVERLAY, progress)
                    } else {
                        val currentTime = System.currentTimeMillis()
                        progressThrottle.throttleUpdate(currentTime) {
                            updateExportProgress(ExportOperation.CREATE_OVERLAY, progress)
                        }
                    }
                },
            )
        }

        // Step 4: Apply overlay to video
        var needFlip = isVideoFlipped
        // Tramline-only exports use one shared image for all overlays.
        if (hasOperation(ExportOperation.ADD_OVERLAY)) {
            addOverlayToChunks(
                trimmingVideoStart = trimmingVideoStart,
                currentFilePath = currentVideoFile,
                isSingleOverlay = !activityViewModel.hasActivities(),
                flip = needFlip,
                settings = exportSettings
            )
            // The overlay pass has already applied the flip
            needFlip = false
        }

        // Step 5: Merge chunks into single video
        var mergedFile: File? = null
        // Plain export: the source is converted directly and the chunks aren't used.
        if (hasOperation(ExportOperation.CONVERT_VIDEO)) {
            mergedFile = FileUtils.getTempVideoExportFolder().resolve("converted_result.mp4")
            convertVideo(
                currentVideoFile,
                mergedFile.path,
                exportSettings,
                needFlip,
                trimmingVideoStart,
                trimmingVideoEnd
            )
        } else if (hasOperation(ExportOperation.MERGE_CHUNKS)) {
            mergedFile = FileUtils.getTempVideoExportFolder().resolve("chunks_result.mp4")
            // Chunks whose output couldn't be read are left out of the merge.
            val videos = videoChunks.mapNotNull { it.video }
            // Only merge with FFmpeg if we have more than 1 video
            // If only 1 video, we can just use it directly without concatenation
            when {
                videos.size > 1 -> {
                    startMergeVideos(videos, mergedFile.path, ExportOperation.MERGE_CHUNKS)
                }
                // A single readable chunk is used as is, without running ffmpeg.
                videos.isNotEmpty() -> {
                    // Only 1 video, use it directly
                    val firstVideoPath = videos.first().filePath
                    mergedFile = File(firstVideoPath)
                }
            }
        } else if (videoChunks.isNotEmpty()) {
            // Overlaid export with one chunk: there is no merge step, so the chunk's file is the
            // result.
            mergedFile = File(videoChunks.first().path)
        }

        // Step 6: Adjust playback speed
        if (mergedFile != null) {
            // Runs only while the export is active and a speed step exists; on FAILURE the file
            // without the speed change goes on to the next stage.
            if (exportJob?.isActive == true) if (hasOperation(ExportOperation.PLAYBACK_SPEED)) {
                val outputFile = getPlaybackSpeedFile(mergedFile!!)
                val result = playbackSpeed(
                    mergedFile!!.path,
                    outputFile.path,
                    exportSettings,
                    trimmingVideoStart,
                    trimmingVideoEnd
                )
                // On success the pre-speed file is deleted, which is the chunk's own file when a
                // single chunk was used directly.
                if (result == FFMpegOperationResult.SUCCESS) {
                    // Delete the merged file and use the playback speed file
                    mergedFile.delete()
                    mergedFile = outputFile
                }
            }
        }

        // Step 7: Finalize export with bumper or direct copy
        if (mergedFile != null && exportJob?.isActive == true) {
            // With the bumper the join writes straight to resultFilePath; without it the merged
            // file is moved there, replacing any existing file.
            if (exportSettings.calleliaBumper) {
                addCalleliaBumper(mergedFile, resultFilePath, exportSettings)
            } else {
                // Move Merged to Output
                moveFile(mergedFile, resultFilePath)
            }
        }

        // Notify completion
        finalizingExport(resultFilePath)

        // The export's location is the activity's first position from the trim start second; with
        // none, the method returns and no location is saved.
        val videoLocationPoint = activityViewModel
            .getFirstPositionFrom((trimmingVideoStart / 1000).toInt()) ?: return

        val savedVideoOut = Video.getVideoFromFile(File(resultFilePath))

        // Read-modify-write of the cached list: a missing cache starts an empty list, and each
        // export appends one point keyed by the output video's id.
        if (savedVideoOut != null) {
            (DataBaseManager
                .loadFromCache(
                    "export_videos_locations.json",
                    ListSerializer(SavedVideoGeoPoint.serializer())
                ) ?: emptyList())
                .toMutableList()
                .apply { add(SavedVideoGeoPoint(videoLocationPoint.latitude, videoLocationPoint.longitude, videoID = savedVideoOut.id)) }
                .also {
                    DataBaseManager.saveToCache(
                        "export_videos_locations.json",
                        it,
                        ListSerializer(SavedVideoGeoPoint.serializer())
                    )
                }

        }
    }

    /**
     * Move the merged file to the output location, overwriting if it exists.
     */
    private fun moveFileBody(mergedFile: File, resultFilePath: String) = try {
        // An IOException is printed and swallowed; the missing output then makes finalizingExport
        // report FINALIZING as failed.
        Files.move(
            mergedFile.toPath(),
            File(resultFilePath).toPath(),
            StandardCopyOption.REPLACE_EXISTING
        )
    } catch (e: IOException) {
        e.printStackTrace()
    }

    /**
     * Lets the capture call a listener even when no progress callback was given.
     */
    private fun progressListener(onProgress: ((Double) -> Unit)?): (Double) -> Unit = { progress: Double -> onProgress?.invoke(progress) }

    /**
     * Resuming the continuation is what lets generateOverlays return.
     */
    private fun generateOverlaysDone(continuation: CancellableContinuation<Unit>) = { continuation.resume(Unit) }

    /**
     * Stores a 0..1 fraction as a percentage, e.g. 0.25 becomes 25, and marks the step SUCCESS
     * once the fraction reaches 1.0, which is why the callbacks cap at 0.99. Only the step with
     * this operation changes; without one the list stays as it was.
     */
    private fun updateExportProgressStep(operation: ExportOperation, progress: Double) {
        _exportOperationState.value = _exportOperationState.value.copy(
            steps = _exportOperationState.value.steps.map {
                if (it.operation == operation) {
                    it.copy(
                        updateTime = Instant.now().epochSecond,
                        // Stored as a percentage, the scale ffmpeg's progress uses.
                        progressState = FFMpegProgress(progress * 100),
                        resultState = if (progress >= 1.0) {
                            FFMpegOperationResult.SUCCESS
                        } else {
                            FFMpegOperationResult.IN_PROGRESS
                        }
                    )
                } else {
                    it
                }
            }
        )
    }

    /**
     * Stores ffmpeg's own progress as is and always marks IN_PROGRESS, even at 100 percent; the
     * result comes only from updateExportResultStep.
     */
    private fun updateExportProgressStep(operation: ExportOperation, progress: FFMpegProgress) {
        _exportOperationState.value = _exportOperationState.value.copy(
            steps = _exportOperationState.value.steps.map {
                if (it.operation == operation) {
                    it.copy(
                        updateTime = Instant.now().epochSecond,
                        progressState = progress,
                        resultState = FFMpegOperationResult.IN_PROGRESS
                    )
                } else {
                    it
                }
            }
        )
    }

    /**
     * Sets the result and, only on FAILURE, the operation's failure message; any other result
     * clears the message. Progress is left as it was.
     */
    private fun updateExportResultStep(operation: ExportOperation, result: FFMpegOperationResult) {
        _exportOperationState.value = _exportOperationState.value.copy(
            steps = _exportOperationState.value.steps.map {
                if (it.operation == operation) {
                    it.copy(
                        updateTime = Instant.now().epochSecond,
                        resultState = result,
                        failedMessage = if (result == FFMpegOperationResult.FAILURE) {
                            operation.failedMessage
                        } else {
                            null
                        }
                    )
                } else {
                    it
                }
            }
        )
    }
}

package com.callelia.desktop.utils.compose

import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.SavedVideoGeoPoint
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.create_video.view_models.ActivityViewModel
import com.callelia.desktop.utils.FileUtils
import java.io.File
import kotlinx.serialization.builtins.ListSerializer

/**
 * Executes the complete video export pipeline.
 */
private suspend fun FFMpegVideoExporter.exportVideoSteps(
    trimmingVideoStart: Long,
    trimmingVideoEnd: Long,
    activityViewModel: ActivityViewModel,
    videoOverlaySettings: VideoOverlaySettings?,
    videoWidth: Int,
    videoHeight: Int,
    tramlineSettings: VideoTramlineSettings?,
    isVideoFlipped: Boolean,
    currentFilePath: String,
    exportSettings: VideoExportSettings,
    resultFilePath: String,
) {
    var currentVideoFile: String = currentFilePath
    // Step 1: Generate video chunks from source files
    if (hasOperation(ExportOperation.GENERATE_CHUNKS)) {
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
            startPlayedTime = trimmingVideoStart,
            videoTramlineSettings = tramlineSettings,
            videoOverlaySettings = videoOverlaySettings,
            activityViewModel = activityViewModel,
            onProgress = { progress ->
                if (progress == 1.0) {
                    // The final update bypasses the throttle so 100% is always reported, even if
                    // it arrives within the throttle window.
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
    if (hasOperation(ExportOperation.ADD_OVERLAY)) {
        addOverlayToChunks(
            ex = trimmingVideoStart,
            inputVideoPath = currentVideoFile,
            singleOverlay = !activityViewModel.hasActivities(),
            flipVideo = needFlip,
            exportSettings = exportSettings
        )
        // The overlay pass has already applied the flip
        needFlip = false
    }

    // Step 5: Merge chunks into single video
    var mergedFile: File? = null
    // Conversion takes precedence over merging. It receives needFlip, which is false after the
    // overlay pass, so the flip is applied only once.
    if (hasOperation(ExportOperation.CONVERT_VIDEO)) {
        mergedFile = FileUtils.tempVideoExportFolder.resolve("converted_result.mp4")
        convertVideo(
            currentVideoFile,
            mergedFile.path,
            exportSettings,
            needFlip,
            trimmingVideoStart,
            trimmingVideoEnd
        )
    } else if (hasOperation(ExportOperation.MERGE_CHUNKS)) {
        mergedFile = FileUtils.tempVideoExportFolder.resolve("chunks_result.mp4")
        val videos = videoChunks.mapNotNull { it.video }
        // Only merge with FFmpeg if we have more than 1 video
        // If only 1 video, we can just use it directly without concatenation
        when {
            videos.size > 1 -> {
                startMergeVideos(videos, mergedFile.path, ExportOperation.MERGE_CHUNKS)
            }
            videos.isNotEmpty() -> {
                // Only 1 video, use it directly
                val firstVideoPath = videos.first().filePath
                // The single chunk is used in place. If the speed step succeeds, this file is
                // deleted.
                mergedFile = File(firstVideoPath)
            }
        }
    } else if (videoChunks.isNotEmpty()) {
        // When neither conversion nor merging is requested, only the first chunk is exported and
        // the others are ignored.
        mergedFile = File(videoChunks.first().path)
    }

    // Step 6: Adjust playback speed
    if (mergedFile != null) {
        // A cancelled or finished exportJob skips speed adjustment.
        if (exportJob?.isActive == true) if (hasOperation(ExportOperation.PLAYBACK_SPEED)) {
            val outputFile = getPlaybackSpeedFile(mergedFile!!)
            val result = playbackSpeed(
                mergedFile!!.path,
                outputFile.path,
                exportSettings,
                trimmingVideoStart,
                trimmingVideoEnd
            )
            // On failure, the unadjusted merged file is kept and exported instead.
            if (result == FFMpegOperationResult.SUCCESS) {
                // Delete the merged file and use the playback speed file
                mergedFile.delete()
                mergedFile = outputFile
            }
        }
    }

    // Step 7: Finalize export with bumper or direct copy
    if (mergedFile != null && exportJob?.isActive == true) {
        // Both branches write to resultFilePath, which the location lookup below reads back.
        if (exportSettings.calleliaBumper) {
            addCalleliaBumper(mergedFile, resultFilePath, exportSettings)
        } else {
            // Move Merged to Output
            moveFile(mergedFile, resultFilePath)
        }
    }

    // Notify completion
    finalizingExport(resultFilePath)

    // The lookup uses whole seconds, so 90500 ms becomes 90. With no position, it returns without
    // recording a location, after the export has already been finalized.
    val videoLocationPoint = activityViewModel
        .getFirstPositionFrom((trimmingVideoStart / 1000).toInt()) ?: return

    // If the result cannot be read as a video, no location is saved.
    val savedVideoOut = Video.getVideoFromFile(File(resultFilePath))

    if (savedVideoOut != null) {
        (DataBaseManager
            .loadFromCache(
                "export_videos_locations.json",
                ListSerializer(SavedVideoGeoPoint.serializer())
            ) ?: emptyList())
            .toMutableList()
            .apply { add(SavedVideoGeoPoint(videoLocationPoint.latitude, videoLocationPoint.longitude, videoId = savedVideoOut.id)) }
            .also {
                // The whole list is rewritten on each export. Entries are appended without
                // checking for an existing videoId.
                DataBaseManager.saveToCache(
                    "export_videos_locations.json",
                    it,
                    ListSerializer(SavedVideoGeoPoint.serializer())
                )
            }

    }
}

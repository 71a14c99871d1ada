package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.jfx.JfxComponentController
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController
import com.callelia.desktop.utils.FFMpegProgress
import com.callelia.desktop.utils.FFMpegUtils
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.compose.FFMpegOperationResult
import com.callelia.desktop.utils.compose.FFMpegVideoExporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import java.time.LocalDate

class CreateVideoViewModel : ShareVideoViewModelListener {
    private val controller: ComponentPlayerRenderer
    private val _toastError = MutableStateFlow<StringResource?>(null)
    private var pendingStartInTrimming: Boolean = false
    private var pendingApplyTrim: Boolean = false
    internal val _videos = MutableStateFlow<List<Video>>(emptyList())
    private val videos: StateFlow<List<Video>> = _videos
    internal var activeVideoIndex: Int = 0
    internal val _ffMpegVideoExporter = MutableStateFlow(FFMpegVideoExporter())
    private var videoFilePath: String = ""
    private var video: Video? = null
    private val exportSettings = VideoExportSettings()
    private val _stravaActivitiesDateRange = MutableStateFlow<Pair<LocalDate?, LocalDate?>>(Pair(null, null))
    private val viewModelScope = CoroutineScope(Dispatchers.Main)

    /**
     * Gộp danh sách video thành một file tạm (nếu nhiều hơn một) để dùng làm source export.
     * Trả về đường dẫn file tạm hoặc null nếu lỗi.
     */
    private suspend fun buildExportSourceFile(videos: List<Video>): String? {
        if (videos.isEmpty()) return null

        val needMerge = videos.size > 1
        val normalizedVideos = mutableListOf<Video>()
        val perVideoWorkMs = videos.map { video ->
            val duration = video.metadata.durationInMillis.coerceAtLeast(0)
            // A trim end of 0 means "to the end of the clip"; other values are clamped between the
            // trim start and the duration, so end is never before start.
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
            // A clip that is neither trimmed nor part of a merge does no work, so it adds nothing
            // to the progress budget.
            val isTrimmed = start > 0L || end < duration
            val shouldProcess = needMerge || isTrimmed
            if (shouldProcess) (end - start).coerceAtLeast(0L) else 0L
        }
        val mergeWorkMs =
            if (needMerge) {
                perVideoWorkMs.sum().coerceAtLeast(0L)
            } else {
                0L
            }
        // Progress budget: trimmed or merged clips count their kept length once, and a merge
        // counts that total again. Example: two clips keeping 4000 and 6000 ms give 10000 of clip
        // work plus 10000 of merge work, so 20000 in all. The floor of 1 keeps the divisions below
        // from dividing by zero when nothing needs processing.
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

            // A single untrimmed clip is used as is, with no temp copy.
            if (!needMerge && !isTrimmed) {
                normalizedVideos.add(video)
                return@forEachIndexed
            }

            // Trim the clip into a temp file ready for concat.
            val normalizedFile =
                FileUtils.tempVideoExportFolder.resolve(
                    "clip_norm_${System.currentTimeMillis()}_${normalizedVideos.size}.mp4",
                )
            // Indexed by normalizedVideos.size, which equals the loop position because every
            // earlier pass adds exactly one entry or returns. Adding to normalizedVideos out of
            // step would read another clip's weight.
            val clipWorkMs = perVideoWorkMs.getOrNull(normalizedVideos.size)?.coerceAtLeast(0L) ?: 0L
            val completedFraction = completedWorkMs.toDouble() / totalWorkMs.toDouble()
            val weightFraction = clipWorkMs.toDouble() / totalWorkMs.toDouble()
            val result =
                _ffMpegVideoExporter.value.trimVideoToTempForConcatWithProgress(
                    inputVideo = video,
                    exportSettings = exportSettings,
                    startMs = trimStart,
                    endMs = trimEnd,
                    outputPath = normalizedFile.path,
                ) { progress ->
                    val withinFraction = (progress.progress * 100.0).coerceIn(0.0, 100.0) / 100.0
                    // The clip's share is scaled by its own progress and added to the work already
                    // done. Example: with 4000 of 20000 done and a 6000 ms clip at half way, 0.2 +
                    // 0.3 * 0.5 = 0.35.
                    val totalFraction = (completedFraction + (weightFraction * withinFraction)).coerceIn(0.0, 1.0)
                    _ffMpegVideoExporter.value.updateGenerateChunksProgress(totalFraction)
                }
            // A failed trim, or a missing output file, ends chunk generation as failed and removes
            // the temp files before giving up on the whole export.
            if (result != FFMpegOperationResult.SUCCESS || !normalizedFile.exists()) {
                _ffMpegVideoExporter.value.completeGenerateChunks(false)
                cleanupTempExportFiles() // Dọn file tạm export
                return null
            }
            completedWorkMs += clipWorkMs
            _ffMpegVideoExporter.value.updateGenerateChunksProgress((completedWorkMs.toDouble() / totalWorkMs.toDouble()).coerceIn(0.0, 1.0))
            // Create Video object for normalized file
            val normalizedVideo = Video.getVideoFromFile(normalizedFile)
            // If the trimmed temp file cannot be read back as a Video, the export stops the same
            // way as a failed trim.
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
        val outputPath = FileUtils.tempVideoExportFolder.resolve("concat_export_${System.currentTimeMillis()}_video.mp4")
        // Merge progress starts where clip work ended, so the bar keeps moving forward and never
        // jumps back.
        val mergeBase = completedWorkMs.toDouble() / totalWorkMs.toDouble()
        val mergeWeight = mergeWorkMs.toDouble() / totalWorkMs.toDouble()
        FFMpegUtils.mergeVideos(
            normalizedVideos,
            outputPath.path,
            object : FFMpegUtils.FFMpegProgressCallback {
                override fun onProgress(progress: FFMpegProgress) {
                    val mergeFraction = progress.progress.coerceIn(0.0, 1.0)
                    val overall = mergeBase + (mergeWeight * mergeFraction)
                    _ffMpegVideoExporter.value.updateGenerateChunksProgress(overall.coerceIn(0.0, 1.0))
                }
            },
        )

        // Success is judged only by the output file existing after mergeVideos returns; no result
        // value is checked here.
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

    /**
     * Clears the preview trim range before picking the active clip, so an old range is not shown
     * on the new clip.
     */
    private fun checkNeedMerge() {
        controller.getPlayer().updatePreviewTrimming(0L, 0L)
        refreshOverlayPreviewSyncIndexes()
        if (_videos.value.isEmpty()) {
            setVideo(null)
            videoFilePath = ""
            activeVideoIndex = 0
            loadVideo(needReset = true)
        } else {
            val existingVideo = video
            val preservedIndex =
                existingVideo?.let { current ->
                    _videos.value.indexOfFirst { it.uuid == current.uuid }.takeIf { it >= 0 }
                }
            // Keeps the current clip active when it is still in the list, matched by uuid because
            // its position may have changed; otherwise it falls back to the first clip.
            if (preservedIndex != null && existingVideo != null) {
                activeVideoIndex = preservedIndex
                videoFilePath = existingVideo.filePath
                loadVideo(needReset = true)
                applyActiveVideoTrimToPlayer()
            } else {
                val firstVideo = _videos.value.first()
                setVideo(firstVideo)
                videoFilePath = firstVideo.filePath
                activeVideoIndex = 0
                loadVideo(needReset = true)
                applyActiveVideoTrimToPlayer()
            }
        }
    }

    fun loadVideo(needReset: Boolean = false) {
        if (needReset) {
            controller.getPlayer().reset()
        }
        video?.let {
            // Pending trim actions run only after the player reports the load is done, since a
            // trim applied earlier would act on a player that has not finished loading. Each flag
            // is cleared before its action so it runs once.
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

            // Only these two controller types get loaded; any other renderer leaves the video
            // unloaded and the pending actions unrun.
            when (controller) {
                is JfxComponentController -> {
                    controller.load(it, callBack = onLoadComplete)
                }
                is VlcComponentPlayerController -> {
                    controller.load(it, callBack = onLoadComplete)
                }
            }
        }
    }

    fun onCancelVideoOperation(isMerge: Boolean) {
        // Hủy job/merge/export hiện tại
        _ffMpegVideoExporter.value.cancel()
        cleanupTempExportFiles()
        // Only a cancelled merge clears the clip list and the current video; other cancels keep
        // the loaded video.
        if (isMerge) {
            videoFilePath = ""

            setVideo(null)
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
        _stravaActivitiesDateRange.value = Pair(from, to)
        viewModelScope.launch { loadActivitiesList() }
    }
}

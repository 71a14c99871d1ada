package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerTrimmingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CreateVideoViewModel(
    val controller: ComponentPlayerRenderer,
) : ShareVideoViewModelListener {
    private val viewModelScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    // Clips in their current order.
    private val _videos = MutableStateFlow<List<Video>>(emptyList())
    // Index in _videos of the clip loaded into the player.
    private var activeVideoIndex = 0
    // Cleared whenever the active clip changes.
    internal var preloadedNextIndex: Int? = null
    // Cleared whenever the active clip changes.
    internal var preloadedForClipUuid: String? = null
    // Set while switching to another clip; cleared 500 ms after the switch starts.
    @Volatile
    internal var isClipSwitching: Boolean = false
    private val exportSettings = VideoExportSettings()

    // Set by switchToClipForTrimming so setActiveVideo does not apply the saved trim right away.
    private var pendingApplyTrim = false

    // Waits until the player reports a duration, then opens trimming on the first incident
    // highlight of the active clip, or on the whole clip if there is none.
    private fun startTrimmingWhenReady() {
        viewModelScope.launch {
            var waited = 0
            // Polls every 25 ms for at most 60 tries (about 1.5 s); if no duration arrives,
            // trimming is never opened.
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
                // The highlight is clamped to the player duration; if it collapses to an empty or
                // inverted span, the whole clip is previewed instead.
                val s = incidentRange.first.coerceIn(0L, playerDuration)
                val e = incidentRange.last.coerceIn(0L, playerDuration)
                if (e > s) {
                    previewStart = s
                    previewEnd = e
                }
            }
            controller.player.updatePreviewTrimming(previewStart, previewEnd)
            // Seeking to the preview start and pausing leaves the player parked on the first frame
            // of the range.
            controller.player.seekTo(previewStart, true)
            controller.player.pause()
        }
    }

    fun updateStartTrimmingVideo(value: Long) {
        val duration = controller.player.state.value.duration
        val trimmingState = controller.player.trimmingState.value
        val start = trimmingState.previewTrimmingStart
        val end = trimmingState.previewTrimmingEnd
        val nextStart = value.coerceIn(0, duration)
        // The start must stay below the end; the unchanged range is pushed again so the UI handle
        // snaps back.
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
        controller.player.seekTo(nextStart, true)
        controller.player.updatePreviewTrimming(nextStart, end.coerceIn(nextStart, duration))
    }

    fun updateEndTrimmingVideo(value: Long) {
        val duration = controller.player.state.value.duration
        val trimmingState = controller.player.trimmingState.value
        val start = trimmingState.previewTrimmingStart
        val end = trimmingState.previewTrimmingEnd
        val nextEnd = value.coerceIn(0, duration)
        // The end must stay above the start; the unchanged range is pushed again so the UI handle
        // snaps back.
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
        // Handles are reset to the committed range before trimming stops, so a later reopen starts
        // from the applied values.
        controller.player.updatePreviewTrimming(pre, finish)
        controller.player.stopTrimmingVideo()
    }

    /**
     * User confirmed they want to trim with the current handle values.
     */
    fun applyTrimmingVideo() {
        val trimmingState = controller.player.trimmingState.value
        val previewStart = trimmingState.previewTrimmingStart
        val previewEnd = trimmingState.previewTrimmingEnd
        val targetVideo = getActiveVideo()
        // With no active clip, the preview handles are applied to the player unclamped and nothing
        // is persisted.
        val clip = targetVideo ?: run {
            controller.player.trimming(previewStart, previewEnd)
            return
        }
        val prevDuration = clip.metadata.durationInMillis
        val prevStart = previewStart.coerceIn(0, prevDuration)
        val rawPrevEnd = previewEnd
        // An end of 0 counts as "no end set" and means the full clip; an end before the start
        // collapses to an empty range at the start. Example: duration 60000, start 5000, raw end
        // 3000 gives end 5000.
        val prevEnd = when {
            rawPrevEnd == 0L -> prevDuration
            rawPrevEnd < prevStart -> prevStart
            rawPrevEnd > prevDuration -> prevDuration
            else -> rawPrevEnd
        }

        // Persist the handles onto the active clip's Video.
        clip.trimStartMs = prevStart
        clip.trimEndMs = prevEnd

        // A range covering the whole clip is stored as is but leaves trimming mode instead of
        // applying a trim.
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
        val clip = getActiveVideo() ?: return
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

    private fun applyActiveVideoTrimWhenReady() {
        viewModelScope.launch {
            var waited = 0
            // Same 60 × 25 ms wait as startTrimmingWhenReady; gives up silently if the player
            // never reports a duration.
            while (controller.player.state.value.duration <= 0L && waited < 60) {
                delay(25)
                waited++
            }
            if (controller.player.state.value.duration <= 0L) return@launch
            val clip = getActiveVideo() ?: return@launch
            val fullDuration = clip.metadata.durationInMillis
            val start = clip.trimStartMs.coerceIn(0, fullDuration)
            val end = when {
                clip.trimEndMs == 0L -> fullDuration
                clip.trimEndMs < start -> start
                clip.trimEndMs > fullDuration -> fullDuration
                else -> clip.trimEndMs
            }
            controller.player.updatePreviewTrimming(start, end)
            // Unlike applyActiveVideoTrimToPlayer, this always enters trimming mode, even when the
            // saved range spans the whole clip.
            controller.player.setTrimmingMode(true)
            controller.player.seekTo(start, true)
            controller.player.pause()
        }
    }

    fun switchToClipForTrimming(targetIndex: Int) {
        val videos = _videos.value
        val targetVideo = videos.getOrNull(targetIndex) ?: return

        // Persist the current trim handles onto the currently-active Video before leaving it.
        val playerState: VideoPlayerTrimmingState = controller.player.trimmingState.value
        val prevClip = getActiveVideo()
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
        // Must be set before setActiveVideo, which reads it to decide whether to apply the trim
        // immediately.
        pendingApplyTrim = true
        setActiveVideo(targetVideo)
    }

    fun onConfirmExport() {
        _showAskExportAlert.value = null
        exportVideos()
    }

    fun onCancelExport() {
        _showAskExportAlert.value = null
        _showAskOverwriteAlert.value = null
    }

    /**
     * Toggle the Callelia bumper on/off and save the setting.
     */
    fun calleliaBumperToggle() {
        exportSettings.calleliaBumper = !exportSettings.calleliaBumper
        _showCalleliaBumper.value = exportSettings.calleliaBumper
        saveSettings()
    }

    fun onVideosReordered(list: List<Video>) {
        // Order is compared by joined ids, so a list with the same clips in the same order changes
        // nothing.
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
        // Preload state belongs to the previous clip, so it is dropped before the new one loads.
        isClipSwitching = true
        preloadedNextIndex = null
        preloadedForClipUuid = null
        activeVideoIndex = newActiveVideoIndex
        this.video = video
        videoFilePath = video.filePath
        loadVideo(needReset = false)
        // When switchToClipForTrimming set pendingApplyTrim, the saved trim is applied later
        // instead of right now, before the new clip has loaded.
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
        exportSettings.calleliaBumper = false
        _showCalleliaBumper.value = false
        saveSettings()
    }

    fun onDestroy() {
        trackOverlayPreview()
        // The scope is cancelled before the player is disposed, so pending wait loops cannot touch
        // a disposed player.
        viewModelScope.cancel()
        controller.player.dispose()
        // Only touch the advanced sync player if it was ever created.
        if (_advancedSyncControllerLazy.isInitialized()) {
            advancedSyncController?.player?.stop()
            advancedSyncController?.player?.dispose()
        }
    }
}

package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.state.VideoState
import com.callelia.desktop.utils.IncidentHighlights
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatform.getKoin
import kotlin.ranges.LongRange

class CreateVideoViewModel(
    val controller : ComponentPlayerRenderer = getKoin().get(),

    ) : ShareVideoViewModelListener {
    private val _videos = MutableStateFlow(mutableListOf<Video>())
    private val videos: StateFlow<List<Video>> = _videos.asStateFlow()

    private var activeVideoIndex: Int = -1
    private var video: Video? = null

    private val _overlaySettings = MutableStateFlow(VideoOverlaySettings())
    private val activityViewModel: ActivityViewModel = getKoin().get()
    /**
     * Collectors and the delayed flag reset run on the Main dispatcher. SupervisorJob keeps one
     * failing child from cancelling the others.
     */
    private val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val isAdvancingClip = AtomicBoolean(false)
    private var wasPlaying: Boolean = false

    init {
        observeEditVideo()
        observeVideoControllerState()
    }

    private fun observeVideoControllerState() {
        viewModelScope.launch {
            controller.player.state.collect { playerState ->
                AppFileLogger.logVerbose("## State ${playerState.state}")
                // wasPlaying is cleared after one use, so only the first READY after it is set
                // resumes playback.
                if (playerState.state == VideoState.READY && wasPlaying) {
                    AppFileLogger.logVerbose("## Playing due to ready and wasPlaying")
                    try {
                        controller.player.play()
                    } catch (_: Exception) {
                    }
                    wasPlaying = false
                }

                if (playerState.state == VideoState.IDLE){
                    AppFileLogger.logVerbose("## activeVideoIndex => $activeVideoIndex")
                    AppFileLogger.logVerbose("## eco _videos => ${_videos.value.size}")
                    AppFileLogger.logVerbose("## controller.trimmingState.isTrimmingVideo => ${controller.player.trimmingState.value.isTrimmingVideo}")
                    // While trimming, this returns from the whole collect block for this emission,
                    // so the overlay second below is not updated either.
                    if (controller.player.trimmingState.value.isTrimmingVideo) return@collect
                    // This only advances when a later clip exists. On the last clip, IDLE leaves
                    // playback where it stopped.
                    if (activeVideoIndex >= 0 && _videos.value.isNotEmpty() && activeVideoIndex < (_videos.value.size - 1)){
                        advanceToNextClipAndContinue()
                    }
                }
                //update overlay when time change on media player
                if (controller.player.timestamps.value.second != null){

                    val timestamp = computeOverlayPreviewSecond(state = playerState, clips = _videos.value)
                    AppFileLogger.logVerbose("## Overlay timestamp update => $timestamp")
                    if (timestamp != null) {
                        activityViewModel.updateCurrentSecond(timestamp)
                    }
                }
            }
        }
    }

    private fun computeOverlayPreviewSecond(
        state: VideoPlayerState,
        clips: List<Video>
    ): Int? {
        // With no valid active clip there is no overlay second, and the caller skips the update.
        if (activeVideoIndex !in clips.indices) return null

        val activeClip = clips[activeVideoIndex]
        val activeClipDurationMs = activeClip.metadata.durationInMillis.coerceAtLeast(0L)
        val trimmingState = controller.player.trimmingState.value
        // While trimming, the player timestamp is already in untrimmed clip time. Otherwise the
        // trim start is added to get back to it.
        val clipLocalOriginalMs = (if (trimmingState.isTrimmingVideo) {
            state.timestamp
        } else {
            state.timestamp + state.trimmingStart
        }).coerceIn(0L, activeClipDurationMs)

        // The overlay uses untrimmed (original) durations, unlike the global timeline, which uses
        // trimmed ones. For example, with clips of 10000 and 20000 ms, active index 1, timestamp
        // 3000 and trim start 2000, the result is 10000 + 5000 = 15000 ms, which gives second 15.
        val previousClipsOriginalMs = clips
            .take(activeVideoIndex)
            .sumOf { it.metadata.durationInMillis.coerceAtLeast(0L) }

        val relativeOriginalMs = previousClipsOriginalMs + clipLocalOriginalMs

        // Integer division truncates, so 15999 ms gives second 15.
        return (relativeOriginalMs / 1000).toInt()
    }

    private fun refreshOverlayPreviewSyncIndexes() {
        val dataSource = _overlaySettings.value.dataSource
        // Without an activity data source there is nothing to sync.
        if (dataSource == ActivityDataSource.NONE) return
        activityViewModel.syncTimelineVideos(
            videos = _videos.value,
            totalOffsetSeconds = _overlaySettings.value.totalOffset
        )
    }

    private fun advanceToNextClipAndContinue() {
        AppFileLogger.logVerbose("advanceToNextClipAndContinue running")
        val videos = _videos.value
        val hasActive = activeVideoIndex in videos.indices && videos.isNotEmpty()
        if (!hasActive) return
        // Only one advance may run at a time. A second IDLE event while a clip switch is in
        // progress returns here without moving the index again.
        if (!isAdvancingClip.compareAndSet(false, true)) return
        val size = videos.size
        val nextIndex = activeVideoIndex + 1
        AppFileLogger.logVerbose("activeVideoIndex: $activeVideoIndex")
        AppFileLogger.logVerbose("nextIndex: $nextIndex")
        AppFileLogger.logVerbose("Number of CLips: $size")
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

        viewModelScope.launch {
            // The flag stays set for 350 ms after the switch. Any IDLE states that the seek or
            // load still emit in that window cannot skip a further clip.
            delay(350L)
            isAdvancingClip.set(false)
        }
    }

    private fun observeEditVideo(){
        viewModelScope.launch {
            Screens.editVideo.collect{ video ->
                video?.let{
                    setActiveVideo(it)
                    // The list is reduced to only the edited clip, so any earlier multi-clip
                    // timeline is dropped.
                    _videos.update {
                        videos -> videos.apply {
                            clear()
                            add(video)
                        }.toMutableList()
                    }
                    refreshOverlayPreviewSyncIndexes()
                }
            }
        }
    }

    /**
     * Incident segment ranges for the active clip.
     */
    fun incidentHighlightRangesForActiveClip(): List<LongRange> {
        val video = getActiveVideo() ?: return emptyList()
        return IncidentHighlights.rangesFor(video)
    }

    // ── Global timeline ──────────────────────────────────────────────────────
    // All positions/durations below treat the concatenation of *trimmed* clips
    // as a single contiguous timeline.

    /** Map a global timeline offset (ms) to a clip + local offset (ms) taking trims into account. */
    private fun mapGlobalToClip(globalMs: Long): GlobalClipPosition? {
        AppFileLogger.logVerbose("globalMs: $globalMs")
        val videos = _videos.value
        if (videos.isEmpty()) return null

        val totalDuration = videos
            .sumOf { it.trimmedDuration() }
            .coerceAtLeast(0L)

        // Out-of-range requests are pinned to the timeline ends and do not fail.
        val clampedGlobal = globalMs.coerceIn(0L, totalDuration)

        AppFileLogger.logVerbose("totalDuration: $totalDuration")
        AppFileLogger.logVerbose("clampedGlobal: $clampedGlobal")

        var accumulated = 0L
        videos.forEachIndexed { index, video ->
            val clipLen = video.trimmedDuration()
            // Clips with a zero or negative trimmed length take no timeline space and can never be
            // returned from this loop.
            if (clipLen <= 0L) return@forEachIndexed
            val endOfThisClip = accumulated + clipLen
            AppFileLogger.logVerbose("($index) clipLen: $clipLen")
            AppFileLogger.logVerbose("($index) accumulated: $accumulated")
            AppFileLogger.logVerbose("($index) endOfThisClip: $endOfThisClip")
            // The end is exclusive, so a position exactly on a boundary belongs to the next clip.
            // For example, with trimmed lengths of 5000 and 3000, 5000 maps to clip 1 at offset 0
            // and 6000 maps to clip 1 at offset 1000.
            if (clampedGlobal < endOfThisClip) {
                val offsetWithinTrim = clampedGlobal - accumulated
                return GlobalClipPosition(index, offsetWithinTrim)
            }
            accumulated = endOfThisClip
        }

        // If global == total duration, place at the end of the last non-empty clip
        val lastIndex = videos.indexOfLast { it.trimmedDuration() > 0L }
        // This path is reached only when the clamped position equals the total, or every clip is
        // empty. In the example above, 8000 maps to clip 1 at offset 3000.
        if (lastIndex < 0) return null
        val last = videos[lastIndex]
        return GlobalClipPosition(lastIndex, last.trimmedDuration())
    }

    /** Sum of trimmed durations across all clips. */
    fun totalTimelineDuration(): Long = videos.value.sumOf { it.trimmedDuration() }

    /** Seek on the global timeline. Switches clip when crossing clip boundaries. */
    fun seekOnTimeline(globalMs: Long, autoPlay: Boolean = true) {
        val pos = mapGlobalToClip(globalMs) ?: return
        val videos = _videos.value
        if (pos.clipIndex !in videos.indices) return
        val target = videos[pos.clipIndex]
        // This is captured before any clip switch, because setActiveVideo may change the player
        // state.
        val wasPlaying = controller.player.state.value.isPlaying
        // Comparing the uuid as well catches a list replaced at the same index.
        val needsSwitch = pos.clipIndex != activeVideoIndex || video?.uuid != target.uuid
        val targetClipDuration = target.trimmedDuration().coerceAtLeast(0L)
        // This is a 400 ms window before the clip end. For example, a 10000 ms clip counts from
        // 9600 ms. While playing, a seek into the window jumps straight to the next clip, so it
        // does not land on the end and stall.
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
            // Without a next clip, the player is parked exactly at the end of the clip and paused.
            controller.player.seekTo(targetClipDuration, true)
            controller.player.pause()
            return
        }

        if (needsSwitch) {
            setActiveVideo(target)
        }
        controller.player.seekTo(pos.localPositionMs, true)
        if (autoPlay && wasPlaying) {
            controller.player.play()
        }
    }

    /** Current position on the global timeline (sum of trimmed clips before active + local position). */
    fun currentTimelinePosition(): Long {
        val videos = _videos.value
        if (activeVideoIndex !in videos.indices || videos.isEmpty()) return 0L
        val before = videos.take(activeVideoIndex).sumOf { it.trimmedDuration() }
        val localMax = videos[activeVideoIndex].trimmedDuration()
        // The timestamp is clamped so a player reporting past the trimmed length cannot push the
        // position into the next clip.
        val localPos = controller.player.state.value.timestamp.coerceIn(0L, localMax)
        return before + localPos
    }

    /** Rewind by [offsetSeconds]. Crosses clip boundaries automatically (negative offset). */
    fun rewindOnTimeline(offsetSeconds: Long) {
        val current = currentTimelinePosition()
        // A negative offset moves backwards. For example, -5 at 12000 ms gives 7000 ms, possibly
        // in an earlier clip.
        val target = current + offsetSeconds * 1000
        val clamped = target.coerceIn(0L, totalTimelineDuration())
        seekOnTimeline(clamped)
    }

    /** Step by [frame] frames. Crosses clip boundaries automatically. */
    fun frameStepOnTimeline(frame: Int) {
        // This assumes 30 fps and truncates. One frame is 33 ms and three frames are 100 ms. A
        // negative frame count steps back.
        val frameDuration = (frame * (1000.0 / 30.0)).toLong()
        val current = currentTimelinePosition()
        val target = current + frameDuration
        val clamped = target.coerceIn(0L, totalTimelineDuration())
        // Frame stepping never resumes playback.
        seekOnTimeline(clamped, autoPlay = false)
    }

    /**
     * Play on the global timeline. If current clip finished, continue to the next one.
     */
    fun playOnTimeline() {
        val videos = _videos.value
        val total = totalTimelineDuration()
        val current = currentTimelinePosition()
        // Within 250 ms of the global end, play restarts from the beginning and does not stall at
        // the end.
        val atGlobalEnd = total > 0L && (total - current) <= 250L

        if (atGlobalEnd) {
            seekOnTimeline(0L)
            controller.player.play()
            return
        }

        val playerState = controller.player.state.value
        val playerDuration = playerState.duration.coerceAtLeast(0L)
        val playerTimestamp = playerState.timestamp.coerceIn(0L, playerDuration)
        // The same 250 ms tolerance is used per clip, based on the player's own duration.
        val atClipEnd = playerDuration > 0L &&
            playerTimestamp >= (playerDuration - 250L).coerceAtLeast(0L)

        // This only hands off to the advance logic when a next clip exists. Otherwise play is
        // called on the current clip.
        if (atClipEnd && activeVideoIndex + 1 in videos.indices) {
            advanceToNextClipAndContinue()
            return
        }

        controller.player.play()
    }

}

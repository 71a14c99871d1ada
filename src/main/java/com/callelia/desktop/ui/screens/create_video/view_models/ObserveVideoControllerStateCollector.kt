/*
 * Reacts to each player state by updating the current second, preloading the next clip's file just
 * before the active clip ends, and advancing when playback stops near the end. View model fields
 * carry state between emissions: wasPlaying marks the playing-to-stopped edge, and
 * preloadedNextIndex with preloadedForClipUuid limit preloading to once per clip.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveVideoControllerStateCollector(
    private val viewModel: CreateVideoViewModel,
) : FlowCollector<VideoPlayerState> {
    override suspend fun emit(playerState: VideoPlayerState) {
        val currentVideos = viewModel._videos.value
        // Skips the update when the active index is outside the list, for example index 3 with
        // three videos.
        if (currentVideos.isEmpty() || currentVideos.size <= viewModel.activeVideoIndex || viewModel.activeVideoIndex < 0) {
            return
        }

        viewModel.updateCurrentSecond(playerState, currentVideos)
        val currentVideo = currentVideos[viewModel.activeVideoIndex]

        val playerDuration = playerState.duration.coerceAtLeast(0L)
        val timestamp = playerState.timestamp.coerceIn(0L, playerDuration)
        // Clamping the timestamp first keeps this non-negative; a 10000 ms clip at 9700 ms leaves
        // 300 ms, which falls inside the preload window.
        val remainingMs = (playerDuration - timestamp).coerceAtLeast(0L)
        if (playerState.isPlaying) {
            val nextIndex = viewModel.activeVideoIndex + 1
            // Preload the next clip shortly before the current one ends, once per clip
            val shouldPreloadNext =
                nextIndex in currentVideos.indices &&
                    remainingMs in 1..500 &&
                    (viewModel.preloadedNextIndex != nextIndex || viewModel.preloadedForClipUuid != currentVideo.uuid)

            if (shouldPreloadNext) {
                val nextVideo = currentVideos[nextIndex]
                viewModel.preloadedNextIndex = nextIndex
                viewModel.preloadedForClipUuid = currentVideo.uuid
                AppFileLogger.logVerbose("Preloading next clip (index=$nextIndex) remainingMs=$remainingMs")
                viewModel.preloadNextClipFile(nextVideo.filePath)
            }
        }

        // A stop caused by a clip switch or an advance already under way is not treated as the
        // clip ending.
        val justStopped = viewModel.wasPlaying && !playerState.isPlaying &&
            !viewModel.isClipSwitching &&
            !viewModel.isAdvancingClip.get()
        if (justStopped) {
            val epsilonMs = 250L
            // With 10000 ms duration the threshold is 9750, so stopping at 9800 advances while
            // stopping at 5000 does not.
            val earlyStopThresholdMs = (playerDuration - epsilonMs).coerceAtLeast(0L)
            val atClipEnd = timestamp >= earlyStopThresholdMs
            AppFileLogger.logVerbose("justStopped=true playerTimestamp=$timestamp playerDuration=$playerDuration atClipEnd=$atClipEnd")
            if (atClipEnd) {
                viewModel.advanceToNextClipAndContinue()
            }
        }
        viewModel.wasPlaying = playerState.isPlaying
    }
}

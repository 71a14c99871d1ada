// Scratch copy (editor branch) of another area's file; dropped when that area is merged.
package com.callelia.desktop.ui.screens.video_player.controller

import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerTrimmingState
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for triggering video playback actions, such as play, pause, or stop.
 */
interface VideoPlayerController {
    /**
     * Consumers observe playback through these flows rather than callbacks; the trimming state is
     * kept separate from general playback.
     */
    val state: StateFlow<VideoPlayerState>
    val trimmingState: StateFlow<VideoPlayerTrimmingState>
    val unsupportedVideoState: StateFlow<Boolean>

    /**
     * onLoadComplete is required, so callers must pass it even when autoPlay takes the default
     * false.
     */
    fun load(
        video: Video,
        autoPlay: Boolean = false,
        onLoadComplete: () -> Unit,
    )

    fun play()
    fun pause()
    fun stop()
    fun dispose()

    /**
     * Timestamp is a Long; force is always explicit, with no default value.
     */
    fun seekTo(
        timestamp: Long,
        force: Boolean,
    )

    fun setVolume(value: Float)
    fun setPlaybackSpeed(value: Double)
    fun toggleSound()
    fun rewind(offset: Long)
    fun nextFrame(frame: Int)
    fun takeSnapshot()
    fun rotateVideo()
    fun toggleFullScreen()
    fun reset()
    fun confirmTrimmingVideo()
    fun startTrimmingVideo()
    fun startTrimmingVideoForUpride()
    fun stopTrimmingVideo()
    /**
     * Bounds are passed as a from/to pair of Longs, the same shape updatePreviewTrimming takes.
     */
    fun trimming(
        from: Long,
        to: Long,
    )

    fun updatePreviewTrimming(
        from: Long,
        to: Long,
    )

    fun setTrimmingMode(enabled: Boolean)
    fun toggleVideoInfo()
    val savedToggleVideoInfoState: Boolean
}

// Scratch stand-in (editor branch) for the player area: an in-memory player; dropped when player is merged.
package com.callelia.desktop.ui.screens.video_player.controller

import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerTrimmingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

open class ScratchPlayer : VideoPlayerController {
    private val _state = MutableStateFlow(VideoPlayerState())
    private val _trimmingState = MutableStateFlow(VideoPlayerTrimmingState())
    override val state: StateFlow<VideoPlayerState> = _state
    override val trimmingState: StateFlow<VideoPlayerTrimmingState> = _trimmingState
    override val unsupportedVideoState: StateFlow<Boolean> = MutableStateFlow(false)
    override val savedToggleVideoInfoState: Boolean = false

    override fun load(video: Video, autoPlay: Boolean, onLoadComplete: () -> Unit) {
        _state.update { it.copy(video = video, isLoading = false, duration = video.metadata.durationInMillis, timestamp = 0, isPlaying = autoPlay) }
        onLoadComplete()
    }
    override fun play() = _state.update { it.copy(isPlaying = true) }
    override fun pause() = _state.update { it.copy(isPlaying = false) }
    override fun stop() = pause()
    override fun dispose() {}
    override fun seekTo(timestamp: Long, force: Boolean) = _state.update { it.copy(timestamp = timestamp) }
    override fun setVolume(value: Float) = _state.update { it.copy(volume = value) }
    override fun setPlaybackSpeed(value: Double) = _state.update { it.copy(playbackSpeed = value) }
    override fun toggleSound() = _state.update { it.copy(isMuted = !it.isMuted) }
    override fun rewind(offset: Long) = seekTo(_state.value.timestamp + offset, true)
    override fun nextFrame(frame: Int) = seekTo(_state.value.timestamp + frame * 33L, true)
    override fun takeSnapshot() {}
    override fun rotateVideo() = _state.update { it.copy(isRotate = !it.isRotate) }
    override fun toggleFullScreen() = _state.update { it.copy(isFullScreen = !it.isFullScreen) }
    override fun reset() { _state.value = VideoPlayerState(isVideoEditor = _state.value.isVideoEditor) }
    override fun confirmTrimmingVideo() {}
    override fun startTrimmingVideo() = _trimmingState.update { it.copy(isTrimmingVideo = true) }
    override fun startTrimmingVideoForUpride() = startTrimmingVideo()
    override fun stopTrimmingVideo() = _trimmingState.update { it.copy(isTrimmingVideo = false) }
    override fun trimming(from: Long, to: Long) = _state.update { it.copy(trimmingStart = from, trimmingEnd = to) }
    override fun updatePreviewTrimming(from: Long, to: Long) = _trimmingState.update { it.copy(previewTrimmingStart = from, previewTrimmingEnd = to) }
    override fun setTrimmingMode(enabled: Boolean) = _trimmingState.update { it.copy(isTrimmingVideo = enabled) }
    override fun toggleVideoInfo() {}
}

/*
 * Holds the video player screen state in one data class, so val fields change through copy(). The
 * defaults describe a loading, paused, unmuted player at half volume and speed 1.0, with timestamp
 * in milliseconds. The var fields can also be changed in place on an existing instance.
 */
package com.callelia.desktop.ui.screens.video_player.state

import com.callelia.desktop.models.video.Video

data class VideoPlayerState(
    val video: Video? = null,
    val isLoading: Boolean = true,
    val isPlaying: Boolean = false,
    val isRotate: Boolean = false,
    val isMuted: Boolean = false,
    val playbackSpeed: Double = 1.0,
    val volume: Float = 0.5f,
    val timestamp: Long = 0, //millisecond
    val duration: Long = 0,
    val isSnapshotInProgress: Boolean = false,
    val isFullScreen: Boolean = false,
    var isVideoEditor: Boolean = false,
    var isSavedVideo: Boolean = false,
    var trimmingStart: Long = 0,
    var trimmingEnd: Long = 0,
    var isVideoInfoShow: Boolean = false,
    val error: Boolean = false,
    val isSeeking: Boolean = false,
)

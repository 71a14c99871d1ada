// Scratch copy (editor branch) of another area's file; dropped when that area is merged.
package com.callelia.desktop.ui.screens.video_player.state

/**
 * Holds the preview bounds separately from the trimming start and end in VideoPlayerState.
 */
data class VideoPlayerTrimmingState(
    var previewTrimmingStart: Long = 0,
    var previewTrimmingEnd: Long = 0,
    var isTrimmingVideo: Boolean = false,
)

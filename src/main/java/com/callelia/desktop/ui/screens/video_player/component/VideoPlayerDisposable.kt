/*
 * Runs the end-of-effect cleanup for a video player, disposing the controller only when
 * Constants.USE_VLC is false; otherwise dispose does nothing.
 */
package com.callelia.desktop.ui.screens.video_player.component

import androidx.compose.runtime.DisposableEffectResult
import com.callelia.desktop.Constants
import com.callelia.desktop.ui.screens.video_player.controller.VideoPlayerController

class VideoPlayerDisposable(private val controller: VideoPlayerController) :
    DisposableEffectResult {
    override fun dispose() {
        if (!Constants.USE_VLC) controller.dispose()
    }
}

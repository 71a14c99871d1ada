/*
 * Sets the controller's unsupported-video flag only when the file yields an H.265 Video and the
 * platform reports no HEVC support; otherwise the state is left untouched.
 */
package com.callelia.desktop.ui.screens.video_player.jfx

import com.callelia.desktop.models.video.Video
import com.callelia.desktop.utils.win.HEVC

import java.io.File

suspend fun JfxVideoPlayerController.checkVideoIsHevcTask(file: File) {
    val video = Video.getVideoFromFile(file)
    if (video == null || !video.isH265) return

    println("video H265")
    val isSupported = HEVC.isHevcSupported()
    if (!isSupported) {
        _unsupportedVideoState.value = true
    }
}

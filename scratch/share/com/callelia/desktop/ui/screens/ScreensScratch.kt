// Scratch stand-in (share area) for start's Screens object (Screens.kt); dropped at integration.
package com.callelia.desktop.ui.screens

import com.callelia.desktop.models.video.Video
import kotlinx.coroutines.flow.MutableStateFlow

object Screens {
    val editVideo = MutableStateFlow<Video?>(null)

    fun editVideo(video: Video?, startInTrimming: Boolean = false) {
        editVideo.value = video
    }
}

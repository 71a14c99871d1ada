// scratch (player): stand-in for start's Screens object (only editVideo), until start is merged.
package com.callelia.desktop.ui.screens

import com.callelia.desktop.models.video.Video
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object Screens {
    data class EditVideoRequest(val video: Video, val startInTrimming: Boolean = false)

    private val _editVideo = MutableStateFlow<EditVideoRequest?>(null)
    val editVideo: StateFlow<EditVideoRequest?> = _editVideo

    fun editVideo(video: Video?, startInTrimming: Boolean = false) {
        _editVideo.value = video?.let { EditVideoRequest(it, startInTrimming) }
    }
}

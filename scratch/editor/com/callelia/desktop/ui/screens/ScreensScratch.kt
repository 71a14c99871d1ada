// Scratch stand-in (editor branch) for the start area's Screens.editVideo (written signature); dropped when start is merged.
package com.callelia.desktop.ui.screens

import com.callelia.desktop.models.video.Video
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object Screens {
    private val _editVideo = MutableStateFlow<EditVideoRequest?>(null)
    val editVideo: StateFlow<EditVideoRequest?> = _editVideo

    data class EditVideoRequest(
        val video: Video,
        val startInTrimming: Boolean = false
    )

    fun editVideo(video: Video?, startInTrimming: Boolean = false) {
        _editVideo.value = video?.let { EditVideoRequest(it, startInTrimming) }
    }
}

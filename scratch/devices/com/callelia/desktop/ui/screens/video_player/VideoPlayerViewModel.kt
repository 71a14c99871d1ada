// Scratch stand-in (devices area) for the player's VideoPlayerViewModel and its Render().
package com.callelia.desktop.ui.screens.video_player

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.footage.FootageType

class VideoPlayerViewModel(
    private val router: TreeRouter,
    var video: Video,
    val videos: List<Video>,
    val footageType: FootageType,
    private val onIncidentViewed: ((Video) -> Unit)? = null,
    private val startInTrimmingMenu: Boolean = false,
) {
    class VideoScreenParams(
        val router: TreeRouter,
        val video: Video,
        val videos: List<Video>,
        val onIncidentViewed: ((Video) -> Unit)? = null,
        val startInTrimmingMenu: Boolean = false,
    )

    fun onDestroy() {}
}

@Composable
fun VideoPlayerViewModel.Render() {
    Text(video.name)
}

/*
 * Lets the VLC player restart at clip edges only while the timeline holds zero or one clip,
 * updating on every list emission; other controller types are left unchanged.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveClipEdgeRestartCollector(
    private val viewModel: CreateVideoViewModel,
) : FlowCollector<List<Video>> {
    override suspend fun emit(value: List<Video>) {
        val isSingleClipTimeline = value.size <= 1
        ((viewModel.controller as? VlcComponentPlayerController)?.player)
            ?.allowClipEdgeRestart = isSingleClipTimeline
    }
}

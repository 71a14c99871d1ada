/*
 * Latches the view model's _isVideoUnsupported state to true on a true emission; false emissions
 * never reset it.
 */
package com.callelia.desktop.ui.screens.video_player

import kotlinx.coroutines.flow.FlowCollector

internal class VideoPlayerViewModelUnsupportedVideoCollector(private val viewModel: VideoPlayerViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val newState = value
        if (newState) {
            viewModel._isVideoUnsupported.value = true
        }
    }
}

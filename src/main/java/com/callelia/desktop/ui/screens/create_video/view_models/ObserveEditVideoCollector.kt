/*
 * Starts editing the requested video, opening in trimming when the request asks for it; null
 * emissions are ignored and start nothing.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.ui.screens.Screens

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveEditVideoCollector(
    private val viewModel: CreateVideoViewModel,
) : FlowCollector<Screens.EditVideoRequest?> {
    override suspend fun emit(value: Screens.EditVideoRequest?) {
        if (value != null) {
            viewModel.startEditVideo(value.video, value.startInTrimming)
        }
    }
}

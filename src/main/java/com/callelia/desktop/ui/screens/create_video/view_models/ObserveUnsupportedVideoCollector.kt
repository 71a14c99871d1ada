/*
 * Latches the unsupported-video flag: a true emission sets it, and false never clears it.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveUnsupportedVideoCollector(
    private val viewModel: CreateVideoViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel._isVideUnsupported.value = true
        }
    }
}

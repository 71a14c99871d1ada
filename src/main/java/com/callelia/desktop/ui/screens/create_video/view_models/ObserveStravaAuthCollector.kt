/*
 * Only an explicit false auth state, not null, resets the overlay data source to NONE, and only
 * when the source is currently STRAVA.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.models.settings.ActivityDataSource

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveStravaAuthCollector(
    private val viewModel: CreateVideoViewModel,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == false) {
            if (viewModel._overlaySettings.value.dataSource == ActivityDataSource.STRAVA)
                viewModel.updateOverlaySettings(ActivityDataSource.NONE)
        }
    }
}

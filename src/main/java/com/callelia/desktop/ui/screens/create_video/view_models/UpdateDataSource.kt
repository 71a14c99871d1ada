package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.models.settings.ActivityDataSource

suspend fun CreateVideoViewModel.updateDataSource(newSource: ActivityDataSource) {
    when (newSource) {
        // Strava and FIT first need sign-in or a file choice; every other source is looked up
        // directly.
        ActivityDataSource.STRAVA -> handleStravaSignIn()
        ActivityDataSource.FIT -> handleFitFileDialog()
        else -> findActivity(newSource)
    }
}

/*
 * Converts a Strava activity the user picked by hand, marks it as manually selected and stores it,
 * turning no-connection and I/O failures into a dialog error. If videos are already loaded and
 * conversion gave data, it reruns activity matching with a toast. It then clears the loading id
 * and sends an analytics event with the outcome.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.error
import com.callelia.desktop.generated.resources.no_internet_connection
import com.callelia.desktop.generated.resources.no_internet_connection_strava
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.StravaReader
import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.network.NoInternetConnection
import com.callelia.desktop.utils.compose.DialogError
import java.io.IOException

internal suspend fun CreateVideoViewModel.runManualStravaSelection(activity: StravaActivity) {
    // Set to true only once conversion and storing finish without a caught exception; it becomes
    // the "succeeded" analytics value.
    var ret = false
    var activityData: ActivityData? = null
    try {
        activityData = StravaReader.convertStravaActivity(activity)
        activityData?.let {
            it.isManualSelected = true
        }
        _manuallySelectedStravaActivity.value = activityData
        ret = true
    } catch (ex: NoInternetConnection) {
        _dialogError.value = DialogError(message = ex.message, titleRes = Res.string.no_internet_connection, messageRes = Res.string.no_internet_connection_strava)
    } catch (ex: IOException) {
        _dialogError.value = DialogError(message = ex.message, titleRes = Res.string.error)
    }

    // Matching is skipped when conversion threw or returned null, so a failed pick leaves earlier
    // matches untouched.
    if (_videos.value.isNotEmpty() && activityData != null) {
        findAssociatedActivity(heedShowToast = true)
    }

    // Cleared after both the success path and the caught-failure paths.
    _loadingStravaListActivityId.value = null

    AnalyticsManager.trackEvent(
        AnalyticEvent.MANUALLY_SELECT_ACTIVITY, hashMapOf(
            "strava" to "true",
            "succeeded" to ret.toString(),
            "matchedVideo" to overlaySettings.value.activityOffset.toString(),
            "candidateCount" to _activities.value.size.toString(),
            "activityType" to (activity.type ?: "unknown"),
        )
    )
}

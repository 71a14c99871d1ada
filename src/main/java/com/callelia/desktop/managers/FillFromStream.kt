/*
 * Builds ActivityData from an activity and a successful server stream response by unwrapping its
 * result and handing both to StravaReader.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.models.strava.StravaStreamResponse
import com.callelia.desktop.network.core.ServerResult

fun fillFromStream(
    activity: StravaActivity,
    response: ServerResult.Success<StravaStreamResponse>,
): ActivityData? {
    return StravaReader.fillActivityFromStravaStream(activity, response.result)
}

/*
 * Builds ActivityData from an activity and a stream already loaded from cache, leaving all the
 * work to StravaReader.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.models.strava.StravaStreamResponse

fun fillFromCachedStream(
    activity: StravaActivity,
    cached: StravaStreamResponse,
): ActivityData? {
    return StravaReader.fillActivityFromStravaStream(activity, cached)
}

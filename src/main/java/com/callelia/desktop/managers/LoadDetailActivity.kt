/*
 * Loads the StravaActivity stored under the given cache name, decoded with its serializer.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.strava.StravaActivity

fun loadDetailActivity(detailCacheName: String): StravaActivity? {
    return DataBaseManager.loadFromCache(detailCacheName, StravaActivity.serializer())
}

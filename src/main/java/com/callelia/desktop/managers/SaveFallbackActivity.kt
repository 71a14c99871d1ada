/*
 * Writes a successful fallback activity result under the detail cache name, so loadDetailActivity
 * with that name reads it back.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.network.core.ServerResult

fun saveFallbackActivity(
    detailCacheName: String,
    fallback: ServerResult.Success<StravaActivity>,
) {
    DataBaseManager.saveToCache(detailCacheName, fallback.result, StravaActivity.serializer())
}

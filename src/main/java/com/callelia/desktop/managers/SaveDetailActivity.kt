/*
 * Stores the result of a successful activity-detail response under the given cache name, encoded
 * with the serializer loadDetailActivity decodes with.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.network.core.ServerResult

fun saveDetailActivity(
    detailCacheName: String,
    detailResponse: ServerResult.Success<StravaActivity>,
) {
    DataBaseManager.saveToCache(detailCacheName, detailResponse.result, StravaActivity.serializer())
}

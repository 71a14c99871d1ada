/*
 * Caches a successful stream response's result under the given name, using the same serializer
 * that loadStreamFromCache decodes with.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.strava.StravaStreamResponse
import com.callelia.desktop.network.core.ServerResult

fun saveStreamToCache(
    streamCacheName: String,
    response: ServerResult.Success<StravaStreamResponse>,
) {
    DataBaseManager.saveToCache(streamCacheName, response.result, StravaStreamResponse.serializer())
}

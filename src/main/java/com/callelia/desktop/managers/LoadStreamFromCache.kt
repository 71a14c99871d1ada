/*
 * Loads the StravaStreamResponse stored under the given cache name, decoded with its serializer,
 * through DataBaseManager.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.strava.StravaStreamResponse

fun loadStreamFromCache(
    streamCacheName: String,
): StravaStreamResponse? {
    return DataBaseManager.loadFromCache(streamCacheName, StravaStreamResponse.serializer())
}

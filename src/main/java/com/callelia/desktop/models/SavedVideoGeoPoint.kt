/*
 * Serializable record tying a latitude/longitude pair to a video by its Long ID.
 */
package com.callelia.desktop.models

import kotlinx.serialization.Serializable

@Serializable
data class SavedVideoGeoPoint(val latitude: Double, val longitude: Double, val videoID: Long)

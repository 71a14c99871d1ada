/*
 * Enumerates the two API kinds, YOUTUBE and STRAVA, as plain constants.
 */
package com.callelia.desktop.models.api

enum class ApiType {
    YOUTUBE, STRAVA
}

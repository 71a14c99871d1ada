/*
 * External services the app can authorize against.
 */
package com.callelia.desktop.managers

enum class AuthType {
    STRAVA,
    YOUTUBE
}

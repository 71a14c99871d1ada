/*
 * Names the app's screens for analytics, each with its label kept in type.
 */
package com.callelia.desktop.managers

enum class AnalyticScreen(val type: String) {
    ADVANCED_SYNC("Advanced Activity Sync"),
    CREATE_VIDEO("Create video"),
    DEVICES("Devices"),
    EXPORT_PROGRESS("Export progress"),
    SPLASH("Splash"),
    SAVED_VIDEOS("Saved videos"),
    SETTINGS("Settings")
}

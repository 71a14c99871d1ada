/*
 * Enumerates the four screens; reordering constants changes their ordinal values.
 */
package com.callelia.desktop.ui.screens

enum class Screen {
    DEVICES,
    CREATE_VIDEO,
    SAVED_VIDEOS,
    SETTINGS,
}

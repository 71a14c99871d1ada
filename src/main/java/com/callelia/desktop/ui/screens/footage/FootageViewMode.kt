/*
 * Layout choices for the footage screen; FootageState defaults to THUMBNAIL_DETAILS with
 * `gridSize` 3.
 */
package com.callelia.desktop.ui.screens.footage

enum class FootageViewMode {
    THUMBNAIL_DETAILS,
    GRID,
    LIST
}

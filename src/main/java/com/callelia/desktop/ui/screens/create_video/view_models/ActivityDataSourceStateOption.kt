/*
 * Four states for an activity data source, from NONE through FOUND.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

enum class ActivityDataSourceStateOption {
    NONE,
    LOADING,
    NOT_FOUND,
    FOUND
}

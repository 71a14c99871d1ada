/*
 * Describes an activity data source; every field is nullable and defaults to null, so callers may
 * supply any subset.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

data class ActivityDataSourceStateInfo(
    val name: String? = null,
    val city: String? = null,
    val date: String? = null,
    val isManualSelected: Boolean? = null,
    val activityOffset: Int? = null,
    val dateOffset: Int? = null,
    val fileName: String? = null
)

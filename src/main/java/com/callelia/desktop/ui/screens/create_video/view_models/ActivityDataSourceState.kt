/*
 * Pairs a data-source status with optional details, which may be null.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

data class ActivityDataSourceState(
    val option: ActivityDataSourceStateOption,
    val info: ActivityDataSourceStateInfo?
)

/*
 * Seven stages held by DeviceUpdateProgress.state, whose default is NONE.
 */
package com.callelia.desktop.ui.screens.devices.detail.firmware

enum class DeviceUpdateState {
    NONE,
    DOWNLOAD,
    UNZIP,
    SHOW_INSTRUCTIONS,
    UPDATE_IN_PROGRESS,
    UPDATE_FINISHED,
    ERROR
}

package com.callelia.desktop.ui.screens.devices.detail.firmware

import com.callelia.desktop.ui.screens.app_update.UpdateStatus
import com.callelia.desktop.utils.DownloadUtils
import org.jetbrains.compose.resources.StringResource

/**
 * Every field has a default, so DeviceUpdateProgress() is the idle starting value, and a missing
 * status or instructions stays null.
 */
data class DeviceUpdateProgress(
    val state: DeviceUpdateState = DeviceUpdateState.NONE,
    val downloadProgress: DownloadUtils.DownloadState = DownloadUtils.DownloadState(),
    val updateStatus: UpdateStatus? = null,
    val instructions: StringResource? = null
)

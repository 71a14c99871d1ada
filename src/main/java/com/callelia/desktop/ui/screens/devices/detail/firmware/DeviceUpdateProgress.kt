package com.callelia.desktop.ui.screens.devices.detail.firmware

import com.callelia.desktop.ui.screens.app_update.UpdateStatus
import com.callelia.desktop.utils.DownloadUtils
import org.jetbrains.compose.resources.StringResource

/**
 * Every field has a default, so DeviceUpdateProgress() is the idle starting value, and a missing
 * status or message stays null.
 */
data class DeviceUpdateProgress(
    val state: DeviceUpdateState = DeviceUpdateState.NONE,
    val downloadState: DownloadUtils.DownloadState = DownloadUtils.DownloadState(),
    val status: UpdateStatus? = null,
    val message: StringResource? = null
)

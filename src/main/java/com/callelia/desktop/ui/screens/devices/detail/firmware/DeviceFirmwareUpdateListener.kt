/*
 * Callbacks signalling that a firmware update has begun or its screen has closed.
 */
package com.callelia.desktop.ui.screens.devices.detail.firmware

interface DeviceFirmwareUpdateListener {
    fun didStartFirmwareUpdate()
    fun didCloseFirmwareUpdate()
}

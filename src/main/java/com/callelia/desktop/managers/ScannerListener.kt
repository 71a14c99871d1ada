/*
 * Adds a scanned-devices callback to the events a VideosManagerListener receives.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.device.Device

interface ScannerListener : VideosManagerListener {
    fun didDevicesScanned(devices: List<Device>)
}

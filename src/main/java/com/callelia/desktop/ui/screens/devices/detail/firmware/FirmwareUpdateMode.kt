/*
 * Two constants, DSP and BLE_INFO, for choosing a firmware update mode.
 */
package com.callelia.desktop.ui.screens.devices.detail.firmware

enum class FirmwareUpdateMode {
    DSP,
    BLE_INFO
}

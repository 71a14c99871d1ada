/*
 * Holds version data for a device's DSP and BLE firmware, decoded by kotlinx.serialization from
 * snake_case JSON keys into camelCase properties.
 */
package com.callelia.desktop.models.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error; "beta" nests another instance
 * of this same type, whose own "beta" may nest further.
 */
@Serializable
data class DeviceFirmwareVersion(
    @SerialName("dsp_fw_ver") val dspFwVer: String? = null,
    @SerialName("ble_fw_ver") val bleFwVer: String? = null,
    @SerialName("dsp_link") val dspLink: String? = null,
    @SerialName("ble_link") val bleLink: String? = null,
    @SerialName("dsp_file_size") val dspFileSize: String? = null,
    @SerialName("ble_file_size") val bleFileSize: String? = null,
    @SerialName("dsp_hash") val dspHash: String? = null,
    @SerialName("ble_hash") val bleHash: String? = null,
    @SerialName("release_notes") val releaseNotes: List<String>? = null,
    @SerialName("beta") val betaFirmwareInfo: DeviceFirmwareVersion? = null,
)

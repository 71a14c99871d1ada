/*
 * Keeps a map of the newest firmware records keyed by device type name, first filled from a cache
 * file and then replaced from the server by getVersions. getVersions rewrites the cache only when
 * the server's map differs from the one held. checkLatestVersions reads that map to set a device's
 * DSP and BLE up-to-date flags and the firmware record it was judged against. Until the cache or
 * the server has supplied a map, checkLatestVersions leaves devices unchanged.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.device.Device
import com.callelia.desktop.models.device.DeviceFirmwareVersion
import com.callelia.desktop.network.core.ServerResult
import com.callelia.desktop.network.repository.VersionsRepository
import com.callelia.desktop.utils.compareVersions
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Manages the list of latest firmware versions for each device.
 *
 * The checkLatestVersions() function determines whether a device's DSP and BLE firmware
 * are at the latest version.
 */
object FirmwareVersionsManager {

    private const val CACHE_FILE_NAME = "device_firmware_versions.json"

    /**
     * Stays null when the cache yields nothing; copying into a HashMap gives getVersions a map it
     * can replace wholesale.
     */
    private var versions: HashMap<String, DeviceFirmwareVersion>? =
        DataBaseManager.loadFromCache(
            CACHE_FILE_NAME,
            MapSerializer(String.serializer(), DeviceFirmwareVersion.serializer())
        )?.let { HashMap(it) }

    private fun setMapping() {
        versions?.keys?.forEach { key ->
            val deviceFirmware = versions?.get(key)
        }
    }

    suspend fun getVersions(): Boolean {
        val repository = VersionsRepository()

        when (val result = repository.getFirmwareVersions()) {
            is ServerResult.Success -> {
                val newVersions = result.result
                // Map equality compares entries, so an unchanged server answer skips the cache
                // write and returns false.
                if (newVersions != versions) {
                    versions = HashMap(newVersions)
                    DataBaseManager.saveToCache(
                        CACHE_FILE_NAME,
                        versions!!,
                        MapSerializer(String.serializer(), DeviceFirmwareVersion.serializer())
                    )
                    return true
                }
                // False covers both "no change" and a failed request, so callers cannot tell them
                // apart.
                return false
            }
            else -> {
                return false
            }
        }
    }

    fun checkLatestVersions(device: Device) {
        // A missing map or a missing entry for this device type leaves isLatestDSP, isLatestBLE
        // and firmwareVersion as they were.
        val versionsMap = versions ?: return
        val deviceVersion = versionsMap[device.type.name] ?: return

        // In dev mode a beta record, when present, replaces the release record for both checks and
        // for the stored firmwareVersion.
        val selectedVersion =
            if (SettingsManager.isDevMode.value && deviceVersion.betaFirmwareInfo != null) {
                deviceVersion.betaFirmwareInfo!!
            } else {
                deviceVersion
            }

        // Check DSP version
        val requiredDSP = selectedVersion.dspFwVer
        val currentDSP = device.info.dspFwVer
        device.isLatestDSP = if (requiredDSP != null) {
            // A non-negative comparison result marks the device as up to date, so a build newer
            // than the required one also passes.
            compareVersions(currentDSP, requiredDSP) >= 0
        } else {
            AnalyticsManager.trackIssue(
                """
                |checkLatestVersions returned true for isLatestDSP because
                |versions?.get(device.type.name) did not return a valid value
                |for a DSP version.
                |   currentDSP: $currentDSP
                |   device.type.name: ${device.type.name}
            """.trimMargin()
            )
            // With no required version to compare, the device is reported and then treated as
            // current rather than flagged for update.
            true
        }

        // Check BLE version
        val requiredBLE = selectedVersion.bleFwVer
        val currentBLE = device.info.bleFwVer
        device.isLatestBLE = if (requiredBLE != null) {
            compareVersions(currentBLE, requiredBLE) >= 0
        } else {
            AnalyticsManager.trackIssue(
                """
                |checkLatestVersions returned true for isLatestBLE because
                |versions?.get(device.type.name) did not return a valid value
                |for a DSP version.
                |   currentDSP: $currentBLE
                |   device.type.name: ${device.type.name}
            """.trimMargin()
            )
            true
        }

        // Set only after both flags, and always to the record the flags were computed from.
        device.firmwareVersion = selectedVersion
    }
}

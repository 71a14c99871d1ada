/*
 * Serializable snapshot of one device storage volume: its filesystem name, total, free and locked
 * sizes, and the locked share as a percentage. The methods read only these fields, to raise a
 * warning, render the percentage and flatten everything into a string map.
 */
package com.callelia.desktop.models.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceFileSystemInfo(
    val fileSystem: String,
    val totalSpace: Long,
    val freeSpace: Long,
    val lockedSpace: Long,
    val lockedPercentage: Double
) {
    fun isLockedFilesWarning(): Boolean {
        // Inclusive threshold: 30.0 warns, 29.9 does not.
        return lockedPercentage >= 30
    }

    fun formatLockedPercentage(): String {
        // Whole values skip formatting, so 42.0 gives "42%"; otherwise "%.0f" rounds, so 42.6
        // gives "43%".
        val percentage = if (lockedPercentage % 1 == 0.0) {
            "${lockedPercentage.toInt()}%" // Display as integer with "%"
        } else {
            "${String.format("%.0f", lockedPercentage)}%" // Round to a whole number
        }
        return percentage
    }

    fun toHashMap(): HashMap<String, String> {
        // Keys do not match the property names (fileSystem becomes "sdFilesystem", totalSpace
        // becomes "sdVolumeSize"), and numbers go through toString, so 42.0 stays "42.0".
        return hashMapOf(
            "sdFilesystem" to fileSystem,
            "sdVolumeSize" to totalSpace.toString(),
            "freeSpace" to freeSpace.toString(),
            "lockedSpace" to lockedSpace.toString(),
            "lockedPercentage" to lockedPercentage.toString()
        )
    }
}

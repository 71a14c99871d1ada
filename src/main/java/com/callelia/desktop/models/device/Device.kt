/*
 * Models a device whose key/value settings live in a file at path/configFileName. saveConfig sorts
 * info.config by key into key=value lines, applies the line ending and trailing-newline choice
 * from info.fileConfigInfo, and overwrites the file. On Windows it clears the hidden attribute
 * around the write and sets it again afterwards. syncTimeIfNeed stores the current time and then
 * calls saveConfig, while renameDevice only changes name and path in memory.
 */
package com.callelia.desktop.models.device

import com.callelia.desktop.utils.LineEnding
import com.callelia.desktop.utils.extensions.isBooleanTrue
import com.callelia.desktop.utils.extensions.isWindows
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Represents a device with its configuration and status.
 */
@Serializable
data class Device(
    var name: String,
    var path: String,
    val id: String,
    val isOnline: Boolean,
    var isLatestDSP: Boolean = true,
    var isLatestBLE: Boolean = true,
    var capability: JsonObject? = null,
    val info: DeviceInfo,
    val type: DeviceType,
    val fileSystem: DeviceFileSystemInfo,
    val configFileName: String,
    var firmwareVersion: DeviceFirmwareVersion? = null,
    var incidentsForReview : Int = 0
) {

    /**
     * Saves the device configuration to file
     */
    fun saveConfig() {
        try {
            val configFile = configFile

            // Remove hidden attribute if file exists and is hidden (Windows only)
            if (configFile.exists()) {
                if (configFile.isHidden && isWindows()) {
                    val process = ProcessBuilder("attrib", "-h", configFile.absolutePath).start()
                    // Waits for attrib to exit so the flag is cleared before the write below; the
                    // exit code is not checked.
                    process.waitFor()
                }
            }

            // Write the config file
            if (configFile.exists()) {
                // Reached only when the file already exists, so a missing config file is never
                // created and nothing is written.
                val configString = configString
                configFile.writeText(configString)

                // Set hidden attribute on Windows
                if (isWindows()) {
                    val process = ProcessBuilder("attrib", "+h", configFile.absolutePath).start()
                    process.waitFor()
                }
            }
        } catch (ex: IOException) {
            // Only IOException is caught; its message is printed and the method returns normally.
            println(ex.message.toString())
        }
    }

    /**
     * Sync time to device if TIME flag is set
     */
    fun syncTimeIfNeed() {
        val timeFlag = info.getConfigValue(ConfigKeys.TIMEFLAG)
        if (timeFlag != null && timeFlag.isBooleanTrue()) {
            // Format current time according to device date format
            val dateFormat = SimpleDateFormat(
                type.dateTimeFormat,
                Locale.getDefault()
            )
            // The formatted time is uppercased with the default locale, so any letters the date
            // format produces come out in capitals.
            val currentTime = dateFormat.format(System.currentTimeMillis()).uppercase(Locale.getDefault())

            // Stores the time in the in-memory config first, because saveConfig writes whatever
            // info.config holds at that moment.
            info.saveConfigValue(ConfigKeys.TIME, currentTime)
            saveConfig()
        }
    }

    /**
     * Gets the current light state for a specific light index
     */
    fun getLight(id: Int): Boolean {
        try {
            val lightConfig = info.getConfigValue(ConfigKeys.LIGHT)
            // The LIGHT value is read as one character per light: for LIGHT "101" and id 1, the
            // string "0" is tested. If LIGHT is absent, the text "null" is tested.
            return lightConfig?.toCharArray()?.get(id).toString().isBooleanTrue()
        } catch (ex: IOException) {
            println(ex.message.toString())
        }
        return false
    }

    /**
     * Gets the configuration file object
     */
    val configFile: File
        get() = File("$path/$configFileName")

    /**
     * Gets the configuration string representation
     */
    private val configString: String
        get() {
            // Entries B=2 and A=1 become "A=1\nB=2", whatever order the config list is in.
            val configString = info.config
                .sortedBy { it.key }
                .joinToString("\n") { "${it.key}=${it.value}" }

            return processConfigString(configString)
        }

    /**
     * Processes the configuration string based on file settings
     */
    private fun processConfigString(configString: String): String {
        val lineEnding = if (info.fileConfigInfo.lineEnding == LineEnding.CRLF) {
            "\r\n"
        } else {
            "\n"
        }

        // With CRLF, "A=1\nB=2" becomes "A=1\r\nB=2", and with needAppendLastLine it becomes
        // "A=1\r\nB=2\r\n".
        val processedString = if (info.fileConfigInfo.lineEnding == LineEnding.CRLF) {
            configString.replace("\n", "\r\n")
        } else {
            configString
        }

        return if (info.fileConfigInfo.needAppendLastLine) {
            processedString + lineEnding
        } else {
            processedString
        }
    }
    fun renameDevice(name: String) {
        if (name.length>0){
            // Replaces every occurrence of the old name in path: "/Volumes/Fly6" with name "Fly6"
            // becomes "/Volumes/NEW". configFile follows the new path because it is computed on
            // each access. Empty names are ignored.
            path = path.replace(this.name, name)
            this.name = name
        }
    }

    /**
     * Holds a fixed sample device with an empty config list, so saving it would write no key
     * lines.
     */
    companion object {

        /**
        * Preview device for UI development and previews
        */
        val previewDevice: Device = Device(
            name = "Fly6 PRO",
            path = "/path/to/device",
            id = "device123",
            isOnline = true,
            isLatestDSP = true,
            isLatestBLE = true,
            info = DeviceInfo(
                "SN123456", "1.0.0", "1.0.0", "1.0.0", "1.0.0",
                FileConfigInfo(),
                arrayListOf(),
                deviceType = DeviceType.FLY6PRO
            ),
            type = DeviceType.FLY6PRO,
            fileSystem = DeviceFileSystemInfo("Fat32", 5000000000L, 2500000000L, 1000000000L, 20.0),
            configFileName = "config.txt"
        )
    }


}

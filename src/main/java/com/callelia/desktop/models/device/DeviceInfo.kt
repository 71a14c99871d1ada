/*
 * Parses a device's key=value config file into a DeviceInfo, keeping each recognised entry with
 * its position among key=value lines. The serial's prefix picks the DeviceType, which decides how
 * the firmware version strings are trimmed. The file's line ending, and whether it ended with an
 * empty line, are kept in FileConfigInfo. After parsing, saveConfigValue and getConfigValue change
 * and read that same config list, and toHashMap flattens the result into a string map.
 */
package com.callelia.desktop.models.device

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.utils.LineEnding
import com.callelia.desktop.utils.extensions.detectLineEnding
import java.io.BufferedReader
import java.io.File
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    val serial: String,
    val dspFwVer: String,
    val dspFwVerOriginal: String,
    val bleFwVer: String,
    val bleFwVerOriginal: String,
    val fileConfigInfo: FileConfigInfo,
    val config: ArrayList<DeviceConfigValue> = arrayListOf(),
    var deviceType: DeviceType,
    var fwMatchFailed: Boolean = false,
) {
    companion object {
        fun parseFileInfo(file: File): DeviceInfo {
            val configTxt = arrayListOf<DeviceConfigValue>()

            var serial: String? = null
            var dspFwVersion: String? = null
            var bleFwVersion: String? = null

            // Reads the whole file, then splits on CRLF or LF to match the detected ending; the
            // Triple holds the lines, the ending and the raw text that is logged later.
            val fileLines = BufferedReader(file.reader()).run {
                val text = this.readText()
                val lineEnding = text.detectLineEnding()
                val lines = text.split(if (lineEnding == LineEnding.CRLF) "\r\n" else "\n")
                close()
                Triple(lines, lineEnding, text)
            }
            val config = fileLines.first
            // Splitting text that ends with a line break leaves a trailing empty string, e.g.
            // "a=1\n" gives ["a=1", ""], so this is true exactly when the file ended with a break.
            var appendLastLine = config.lastOrNull()?.isEmpty() ?: false

            // Index counts only lines of the form key=value
            var index = 0
            config.forEach { line ->
                val lineArr = line.split("=")
                // A line with no '=' or with more than one (a value containing '=') is skipped and
                // does not advance index; a two-part line advances it even when its key is
                // unrecognised.
                if (lineArr.size == 2) {
                    // Exact, case-sensitive match against each ConfigKeys key; the first match
                    // wins.
                    val key = ConfigKeys.entries.firstOrNull {
                        it.key == lineArr[0]
                    }
                    if (key != null) {
                        val value = lineArr[1]
                        configTxt.add(
                            DeviceConfigValue(index, key, value)
                        )
                        // A repeated key overwrites the earlier local value, while configTxt keeps
                        // every occurrence.
                        when (key) {
                            ConfigKeys.SERIAL -> {
                                serial = value
                            }

                            ConfigKeys.DSPFWVER -> {
                                dspFwVersion = value
                            }

                            ConfigKeys.BLEFWVER -> {
                                bleFwVersion = value
                            }

                            // This depends on order: if CLRWIFIPWD comes before any non-blank
                            // SERIAL, serial becomes "FLY12OG" (typed FLY12), and a later SERIAL
                            // line still overwrites it.
                            ConfigKeys.CLRWIFIPWD -> {
                                if(serial.isNullOrBlank()) {
                                    serial = "FLY12OG"
                                }
                            }

                            else -> {}
                        }
                    }
                    index++
                }
            }

            val firmwareVersions = formatFirmwareVersions(serial, dspFwVersion, bleFwVersion)

            if (firmwareVersions.deviceType == DeviceType.OTHER) {
                val noDeviceDetectedText = "No device detected, Config.txt: \n```\n${fileLines.third}\n```\n"
                AppFileLogger.log(noDeviceDetectedText)
                AnalyticsManager.trackIssue("'OTHER' device detected")
            }

            // Missing raw values become "N/A", while missing formatted versions come back from
            // formatVersion as "".
            return DeviceInfo(
                serial = serial ?: "N/A",
                dspFwVer = firmwareVersions.dspFwVer,
                dspFwVerOriginal = dspFwVersion ?: "N/A",
                bleFwVer = firmwareVersions.bleFwVer,
                bleFwVerOriginal = bleFwVersion ?: "N/A",
                fileConfigInfo = FileConfigInfo(fileLines.second, appendLastLine),
                config = configTxt,
                deviceType = firmwareVersions.deviceType,
            )
        }

        private fun formatFirmwareVersions(serial: String?, dspFwVer: String?, bleFwVer: String?): FirmwareVersionInfo {
            val deviceType = getDeviceType(serial)
            val formattedDspFwVer = formatVersion(deviceType, dspFwVer)
            val formattedBleFwVer = formatVersion(deviceType, bleFwVer)
            return FirmwareVersionInfo(
                deviceType = deviceType,
                dspFwVer = formattedDspFwVer,
                bleFwVer = formattedBleFwVer
            )
        }

        /**
         * For FLY12SPORT and FLY6PRO, a version whose second character is not '.' is cut to its
         * first 6 characters, e.g. "1234567890" becomes "123456", while "1.2.3" is kept whole;
         * FLY6CE3 keeps the last 4, e.g. "AB001234" becomes "1234".
         */
        private fun formatVersion(deviceType: DeviceType, version: String?): String {
            return version?.let {
                when (deviceType) {
                    DeviceType.FLY12SPORT, DeviceType.FLY6PRO -> {
                        if (it.getOrNull(1) != '.') {
                            it.take(6)
                        } else it
                    }
                    DeviceType.FLY6CE3 -> it.takeLast(4)
                    else -> it
                }
            } ?: ""
        }

        /**
         * Prefix order matters: "FLY12OG" is tested before "FLY12" and "FLY607" before "FLY60", so
         * "FLY12OGx" gives FLY12 and "FLY12x" gives FLY12CE; a null serial gives OTHER.
         */
        private fun getDeviceType(serial: String?): DeviceType {
            return serial?.let {
                when {
                    it.startsWith("604") -> DeviceType.FLY6PRO
                    it.startsWith("123") -> DeviceType.FLY12SPORT
                    it.startsWith("CE603") -> DeviceType.FLY6CE3
                    it.startsWith("FLY607") -> DeviceType.FLY6CEGEN2
                    it.startsWith("FLY12OG") -> DeviceType.FLY12
                    it.startsWith("FLY12") -> DeviceType.FLY12CE
                    it.startsWith("FLY60") -> DeviceType.FLY6CE
                    else -> DeviceType.OTHER
                }
            } ?: DeviceType.OTHER
        }

        data class FirmwareVersionInfo(
            val deviceType: DeviceType,
            val dspFwVer: String,
            val bleFwVer: String,
        )
    }

    /**
     * For OTHER, every parsed entry is copied under key.toString(), so a repeated key keeps its
     * last value; for any other type, only the serial, the unformatted versions and fwMatchFailed
     * are included.
     */
    fun toHashMap(): HashMap<String, String> {
        val configHashMap = hashMapOf(
            "deviceType" to deviceType.name
        )
        if (deviceType == DeviceType.OTHER) {
            config.forEach {
                configHashMap[it.key.toString()] = it.value
            }
        } else {
            configHashMap["serial"] = serial
            configHashMap["dspFwVer"] = dspFwVerOriginal
            configHashMap["bleFwVer"] = bleFwVerOriginal
            configHashMap["fwMatchFailed"] = fwMatchFailed.toString()
        }
        return configHashMap
    }

    /**
     * Only the first entry with this key is changed; if none exists, nothing is added.
     */
    fun saveConfigValue(key: ConfigKeys, value: String) {
        config.firstOrNull {
            it.key == key
        }?.let {
            it.value = value
        }
    }

    /**
     * Returns the first entry's value, or null when the key was not parsed.
     */
    fun getConfigValue(key: ConfigKeys): String? {
        return config.firstOrNull {
            it.key == key
        }?.value
    }
}

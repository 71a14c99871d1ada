/*
 * Checks a remote versions list for a newer build of this platform and caches the answer.
 * isNewVersionAvailable fetches the JSON through VersionsRepository, getVersionInfo picks the
 * matching platform entry, and compareVersions decides whether it is newer. Only a successful
 * lookup is stored in prevLoadedInfo.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.network.core.ServerResult
import com.callelia.desktop.network.repository.VersionsRepository
import com.callelia.desktop.utils.compareVersions
import com.callelia.desktop.utils.extensions.isWindows
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

object AppVersionsManager {

    private var prevLoadedInfo: Pair<Boolean, AppVersionInfo?>? = null

    @Suppress("SameParameterValue")
    suspend fun isNewVersionAvailable(forceCheck: Boolean = false): Pair<Boolean, AppVersionInfo?> {
        // Without forceCheck, any cached pair is returned without a network call.
        prevLoadedInfo?.let { if (!forceCheck) return it }

        val os = AnalyticsManager.sysProperties.getProperty("os.arch").lowercase()

        // In dev mode, the fixed string "1" is compared instead of the installed version.
        val currentVersion = if (SettingsManager.isDevMode.value) "1" else SettingsManager.version

        return when (val res = VersionsRepository().getApplicationVersions()) {
            is ServerResult.Success -> {
                val appVersion = getVersionInfo(res.result, os)
                // The flag is true when compareVersions returns a negative value, meaning the
                // current version is lower than the remote one.
                val v = (compareVersions(currentVersion, appVersion.version) < 0) to appVersion
                prevLoadedInfo = v
                v
            }

            else -> {
                // Failures are never cached, so a later call retries. A forced check reports true
                // with null info.
                if (forceCheck) true to null else false to null
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun getVersionInfo(res: JsonElement, os: String): AppVersionInfo {
        (res as? JsonObject)?.let { resJO ->

            val version: String
            var link = ""
            var releaasNotes = ""

            // For example, on Windows the key is "windows_amd64_", so a key "windows_amd64_1.2.0"
            // yields version "1.2.0".
            val key = "${if (isWindows()) "windows_amd64" else "mac_${os}"}_"
            // link and notes are overwritten for every matching key, so all three fields come from
            // the last match.
            version = resJO.keys.filter { it.startsWith(key) }.map { versionKey ->
                versionKey.replace(key, "").also {

                    (resJO[versionKey] as? JsonObject)?.let { info ->
                        link = info["link"]?.jsonPrimitive?.content.orEmpty()

                        releaasNotes = info["release_notes"]?.jsonArray?.mapNotNull { note ->
                            "-${note.jsonPrimitive.contentOrNull}"
                        }?.joinToString("\n").orEmpty()
                    }
                }
            }.lastOrNull() ?: ""

            return AppVersionInfo(version, link, releaasNotes)

        }
        // A response that is not a JSON object gives empty fields.
        return AppVersionInfo()
    }
}

/*
 * Stores serializable values as JSON files in the app's temp folder and deletes them again.
 * Callers pass one of the file-name constants together with a kotlinx serializer. Every read,
 * write and delete maps that name to a path through resolveCacheFile, so the same name always
 * reaches the same file. The two clear methods start a background coroutine and return before any
 * file is removed.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.utils.FileUtils
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

object DataBaseManager {
    /**
     * Plain names, not paths; they only become paths once resolveCacheFile turns them into a
     * temp-folder file.
     */
    const val DEVICES = "devices_v11.json"
    const val VERSIONS = "device_firmware_versions.json"

    const val YOUTUBE_TOKEN_INFO = "youtube_token_info_v3.json"
    const val YOUTUBE_PROFILE_INFO = "youtube_profile_info_v3.json"

    const val STRAVA_TOKEN_INFO = "strava_token_info.json"
    const val STRAVA_ATHLETE_INFO = "strava_athlete_info.json"

    const val VIDEO_SETTINGS = "video_settings_v3.json"
    const val TRAMLINE_SETTINGS = "tramline_settings_v5.json"
    const val OVERLAY_SETTINGS = "overlay_settings_v2.json"
    const val GENERAL_SETTINGS = "general_settings_v4.json"

    const val FIT_DIRECTORY = "fit_directory"
    const val CHOOSE_VIDEO_DIRECTORY = "choose_video"

    const val ADVANCED_SYNC = "advanced_sync.json"
    const val EXPORT_VIDEOS_LOCATIONS = "export_videos_locations.json"

    private val cacheDir: Path by lazy {
        Paths.get(FileUtils.getTempFolder().toURI())
    }

    fun <T> saveToCache(fileName: String, data: T?, serializer: KSerializer<T>) {
        // A null value writes nothing, so whatever file already exists is kept rather than
        // emptied.
        if (data == null) return
        try {
            val file = resolveCacheFile(fileName)
            // Creates any missing parent folders first, so the write does not fail on a fresh
            // install.
            Files.createDirectories(file.parent)

            val json = Json { prettyPrint = true }
            val content = json.encodeToString(serializer, data)
            // Replaces the whole file; any exception is only logged, so callers never learn that
            // the save failed.
            Files.write(file, content.toByteArray(Charsets.UTF_8))
            AppFileLogger.log("DataBaseManager: Saved $fileName to ${file.toAbsolutePath()}")
        } catch (e: Exception) {
            AppFileLogger.log("DataBaseManager: Failed saving $fileName")
            AppFileLogger.log("Exception: ${e.localizedMessage}\n\n")
            AppFileLogger.log(e.stackTraceToString())
        }
    }

    fun <T> loadFromCache(fileName: String, serializer: KSerializer<T>): T? {
        val file = resolveCacheFile(fileName)
        return if (Files.exists(file)) {
            // Ignoring unknown keys lets files that hold extra fields still decode; read or decode
            // exceptions are not caught and reach the caller.
            val json = Json { ignoreUnknownKeys = true }
            val content = Files.readString(file)
            json.decodeFromString(serializer, content)
        } else {
            null
        }
    }

    fun loadTextFromCache(fileName: String): String? {
        val file = resolveCacheFile(fileName)
        return if (Files.exists(file)) {
            Files.readString(file)
        } else {
            null
        }
    }

    fun deleteFile(fileName: String): Boolean {
        val file = resolveCacheFile(fileName)
        // True only when a file existed and was removed; a missing file gives false.
        return Files.deleteIfExists(file)
    }

    private fun resolveCacheFile(fileName: String): Path {
        return FileUtils.getTempFile(fileName).toPath()
    }

    fun clearCache() {
        // Fire-and-forget on the Default dispatcher, so files may still exist right after this
        // call returns.
        CoroutineScope(Dispatchers.Default).launch {

            // Remove cached video files, then the temporary map data
            val videosDir = Paths.get(FileUtils.getCacheVideosFolder().toURI())
            FileUtils.deleteFilesWithNames(videosDir, listOf("video_", "detail_activity", "activity_strava"))
            FileUtils.deleteFilesWithExtensions(videosDir, listOf("json", "log"))

            val tempMapFolder = FileUtils.getTempMapFolder()
            FileUtils.clearData(tempMapFolder)
        }
    }

    fun clearCacheAndSettings() {
        CoroutineScope(Dispatchers.Default).launch {
            // Only these settings files are deleted; the token, athlete, firmware-version and
            // export-location files stay.
            val cacheFileNames = arrayOf(
                DEVICES,
                VIDEO_SETTINGS,
                TRAMLINE_SETTINGS,
                OVERLAY_SETTINGS,
                GENERAL_SETTINGS,
                ADVANCED_SYNC
            )

            cacheFileNames.forEach { fileName ->
                deleteFile(fileName)
            }

            // Launches yet another coroutine, so this one ends without waiting for the video and
            // map cleanup.
            clearCache()
        }
    }
}

package com.callelia.desktop.utils

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.utils.extensions.isWindows
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.Locale
import kotlin.io.path.extension
import kotlin.io.path.name
import kotlin.math.log10
import kotlin.math.pow
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileUtils {

    private var copyJob: Job? = null

    fun copyFileWithProgress(
        sourcePath: String,
        destinationPath: String,
        onProgress: (Int, Long, Long, Long) -> Unit,
        onComplete: (Boolean) -> Unit
    ) {
        // Only one copy runs at a time. Starting a new copy cancels the previous job, and
        // cancelCopyFile can only reach the most recent one. Each call launches in a new IO scope,
        // so no caller scope owns the job.
        val previousJob = copyJob
        previousJob?.cancel() // Cancel any existing copy process
        copyJob = CoroutineScope(Dispatchers.IO).launch {
            withContext(NonCancellable) { previousJob?.join() }
            copyFileWithProgressCoroutine(sourcePath, destinationPath, onProgress, onComplete)
        }
    }

    fun cancelCopyFile() {
        copyJob?.cancel()
    }

    /**
     * Copies in 1 MB steps, reporting percent, copied and total bytes and the seconds left. A
     * cancelled copy removes the partial file and reports nothing more.
     */
    private suspend fun copyFileWithProgressCoroutine(
        sourcePath: String,
        destinationPath: String,
        onProgress: (Int, Long, Long, Long) -> Unit,
        onComplete: (Boolean) -> Unit
    ) {
        val destination = File(destinationPath)
        try {
            val source = File(sourcePath)
            val total = source.length()
            val startTime = System.currentTimeMillis()
            var copied = 0L
            destination.parentFile?.mkdirs()
            source.inputStream().use { input ->
                destination.outputStream().use { output ->
                    val buffer = ByteArray(1 shl 20)
                    while (true) {
                        coroutineContext.ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        copied += read
                        val elapsed = System.currentTimeMillis() - startTime
                        val remainingSeconds = elapsed * (total - copied) / copied / 1000
                        onProgress((copied * 100 / total).toInt(), copied, total, remainingSeconds)
                    }
                }
            }
            onComplete(true)
        } catch (e: CancellationException) {
            destination.delete()
            throw e
        } catch (e: IOException) {
            AppFileLogger.logException(e)
            destination.delete()
            onComplete(false)
        }
    }

    /**
     * Deletes a file at the specified path.
     *
     * @param path The path of the file to delete.
     * @throws IOException if the file doesn't exist or cannot be deleted.
     */

    @Throws(IOException::class, SecurityException::class)
    fun deleteFile(path: String) {

        val file = File(path)
        // A missing file counts as an error rather than a successful no-op. File.delete returns
        // false on failure instead of throwing, so that result is turned into an IOException here.
        if (!file.exists()) {
            throw IOException("File does not exist: $path")
        }

        try {
            if (!file.delete()) {
                throw IOException("Failed to delete the file: $path")
            }
        } catch (e: SecurityException) {
            // The SecurityException is thrown again with a new message, and the original stack
            // trace is not kept.
            throw SecurityException("Permission denied: ${e.message}")
        }
    }

    /**
     * Retrieves the folder where map preview images are stored temporarily.
     * Ensures the folder exists by creating it if necessary.
     *
     * @return A `File` object representing the temporary map folder.
     */
    fun getTempMapFolder(): File {
        val path = Path.of(getTempFolder().resolve("MapPreview").toURI())
        if (!Files.exists(path)) {
            Files.createDirectories(path) // Create the directory if it doesn't exist
        }
        return path.toFile()
    }

    /**
     * Retrieves the zip file for a device update inside the temporary DeviceUpdate folder.
     * Ensures the folder exists by creating it if necessary.
     *
     * @return A `File` object representing the device update file.
     */
    fun getDeviceUpdateFile(id: String): File {
        val path = Path.of(getTempFolder().resolve("DeviceUpdate").toURI())
        if (!Files.exists(path)) {
            Files.createDirectories(path) // Create the directory if it doesn't exist
        }
        // The device update file is named after id with .zip added. The file itself is not created
        // here.
        return File(path.toFile(), "$id.zip")
    }

    /**
     * Retrieves the installer file for an app update inside the temporary AppUpdate folder.
     * Ensures the folder exists by creating it if necessary.
     *
     * @return A `File` object representing the app update installer.
     */
    fun getAppUpdateFile(): File {
        val path = Path.of(getTempFolder().resolve("AppUpdate").toURI())
        if (!Files.exists(path)) {
            Files.createDirectories(path) // Create the directory if it doesn't exist
        }
        // The installer is .msi on Windows and .dmg on every other platform.
        if (isWindows())
            return File(path.toFile(), "callelia_update.msi")
        else
            return File(path.toFile(), "callelia_update.dmg")
    }

    /**
     * Retrieves the folder where video exports are stored temporarily.
     * Ensures the folder exists by creating it if necessary.
     *
     * @return A `File` object representing the temporary export folder.
     */
    fun getTempVideoExportFolder(): File {
        val path = Path.of(getTempFolder().resolve("Export").toURI())
        if (!Files.exists(path)) {
            Files.createDirectories(path) // Create the directory if it doesn't exist
        }
        return path.toFile()
    }

    fun getDeviceCapabilitiesFile(): File {
        return getTempFile("fly_capabilities.json")
    }

    /**
     * Determines the path to the application's temporary folder based on the operating system.
     * - For Windows, uses the AppData/Local folder.
     * - For macOS, uses the Library/Caches folder.
     *
     * @return A `File` object pointing to the application's temporary directory.
     */
    fun getTempFolder(): File {
        val userHome = System.getProperty("user.home")
        val appName = "Callelia"
        val tempDir = if (isWindows()) {
            // Get the LOCALAPPDATA environment variable, fallback to APPDATA if not found.
            val appDataDir =
                System.getenv("LOCALAPPDATA") ?: System.getenv("APPDATA")
            // If neither LOCALAPPDATA nor APPDATA is set, appDataDir is null and Paths.get throws.
            Paths.get(appDataDir, "${appName}/cache") // Path for Windows
        } else {
            // Every path that is not Windows uses the macOS Library/Caches layout.
            Paths.get(userHome, "Library/Caches/${appName}") // Path for macOS
        }

        // Every call creates the temp folder if it is missing. All the subfolder getters call this
        // method, so creating the root happens before creating any subfolder.
        if (!Files.exists(tempDir)) {
            Files.createDirectories(tempDir)
        }
        return tempDir.toFile()
    }

    /**
     * Retrieves a specific temporary file from the cache folder.
     *
     * @param fileName The name of the file to retrieve.
     * @return A `File` object of the file even if it doesn't exist.
     */
    fun getTempFile(fileName: String): File {
        val lower = fileName.lowercase()

        // The video_ prefix rule is broader than the migration regex: any video_*.json except
        // video_settings* counts as a video cache file. The video_settings exclusion keeps
        // video_settings_v3.json going to the Settings folder, because the video check is tested
        // first in the when.
        val isVideoCacheFile =
            (lower.startsWith("video_") &&
                lower.endsWith(".json") &&
                !lower.startsWith("video_settings")) ||
            fileName.matches(Regex("^\\d{13}\\.jpg$", RegexOption.IGNORE_CASE)) ||
            fileName.matches(
                Regex("^preview_\\w{3}_\\d{4}_\\d{1,10}\\.jpg$", RegexOption.IGNORE_CASE)
            )

        val isSettingsFile =
            lower == "video_settings_v3.json" ||
                lower == "tramline_settings_v5.json" ||
                lower == "overlay_settings_v2.json" ||
                lower == "general_settings_v4.json" ||
                lower == "advanced_sync.json"

        val isStravaFile =
            lower == "strava_token_info.json" ||
                lower == "strava_athlete_info.json" ||
                lower.startsWith("detail_activity_strava_") ||
                lower.startsWith("activity_strava_")

        // Order matters. A name that fits several groups goes to the first match, and anything
        // unmatched falls back to the root temp folder.
        return when {
            isVideoCacheFile -> File(getCacheVideosFolder(), fileName)
            // Keep a clean file separation for key settings files.
            isSettingsFile -> File(getTempSettingsFolder(), fileName)
            isStravaFile -> File(getTempStravaFolder(), fileName)
            else -> File(getTempFolder(), fileName)
        }
    }

    fun getTempSettingsFolder(): File {
        val path = Path.of(getTempFolder().resolve("Settings").toURI())
        if (!Files.exists(path)) Files.createDirectories(path)
        return path.toFile()
    }

    fun getTempStravaFolder(): File {
        val path = Path.of(getTempFolder().resolve("Strava").toURI())
        if (!Files.exists(path)) Files.createDirectories(path)
        return path.toFile()
    }

    /**
     * Recursively retrieves all files within the specified directory.
     *
     * @param directory The directory to search. Must be a valid path.
     * @return A list of `File` objects representing all files within the directory.
     * Returns an empty list if the directory does not exist or is invalid.
     */
    fun getFilesInDirectory(directory: File): List<File> {
        val results = mutableListOf<File>()

        // A missing path and a path that is not a directory both log an error and return an empty
        // list.
        if (!directory.exists() || !directory.isDirectory) {
            AppFileLogger.log("ERROR: Directory ${directory.name} does not exist")
            return results
        }

        // Walk through the directory and include only files in the results.
        directory.walk().forEach { file ->
            if (file.isFile) {
                results += file
            }
        }

        return results
    }

    /**
     * Retrieves the video directory path based on the operating system.
     */
    fun getMoviesFolder(): String {
        val path = when {
            isWindows() -> Paths.get(System.getProperty("user.home"), "Videos", "CalleliaPlus")
            else -> Paths.get(System.getProperty("user.home"), "Movies", "CalleliaPlus")
        }
        return path.toString()
    }

    fun getParentMoviesFolder(): String {
        val path = when {
            isWindows() -> Paths.get(System.getProperty("user.home"), "Videos")
            else -> Paths.get(System.getProperty("user.home"), "Movies")
        }
        return path.toString()
    }

    /**
     * Formats a file size in bytes into a human-readable string.
     *
     * @param bytes The file size in bytes.
     * @return A string representing the formatted file size.
     */
    fun formatFileSize(bytes: Long): String {
        // Zero or negative sizes return early, because log10 of those values is undefined.
        if (bytes <= 0) return "0 B"

        val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        // The unit index is floor(log base 1024 of bytes), capped at the last unit. For example,
        // 1536 gives an index of 1 and a size of 1536 / 1024 = 1.5, so the result is "1.5 KB".
        // Values below 1024 give "B" with one decimal place, such as "512.0 B".
        val index = (log10(bytes.toDouble()) / log10(1024.0))
            .toInt()
            .coerceAtMost(units.size - 1)

        val size = bytes / 1024.0.pow(index)

        // format uses the default locale, so the decimal separator may be a comma.
        return "%.1f %s".format(size, units[index])
    }

    fun calculateLockedFilesSize(directoryPath: String): Long {
        val directory = File(directoryPath)
        if (!directory.isDirectory) return 0L
        return calculateSizeOfLockedFiles(directory)
    }

    fun getFileSystemType(path: String): String {
        val pathToFile = Paths.get(path)
        // Check if the path exists and is a directory
        return if (Files.exists(pathToFile) && Files.isDirectory(pathToFile)) {
            try {
                val store = Files.getFileStore(pathToFile)
                // The type names come from the operating system's file store. Any failure, or a
                // path that is missing or not a directory, gives "Unknown".
                store.type() // Returns the file system type, e.g., ntfs, exfat, hfs+, etc.
            } catch (e: Exception) {
                "Unknown"
            }
        } else "Unknown"
    }

    suspend fun getFileCreationTimeInMillis(file: File): Long {
        val filePath = file.toPath()
        return withContext(Dispatchers.IO) {
            FileCreationTimeInMillis(filePath).invoke()
        }
    }



    private fun calculateSizeOfLockedFiles(directory: File): Long {
        var totalSize = 0L
        // walk is recursive, so locked files in subfolders count toward the total.
        directory.walk().forEach { file ->
            if (file.isFile && isLockedFile(file)) totalSize += file.length()
        }
        return totalSize
    }

    fun isLockedFile(file: File): Boolean {
        try {
            val lowerCaseFileName = file.name.lowercase()
            // A file counts as locked if its name starts with lck, lki or lkm (in any case), or if
            // it cannot be written to. Any exception while checking is treated as not locked.
            return lowerCaseFileName.startsWith("lck") ||
                    lowerCaseFileName.startsWith("lki") ||
                    lowerCaseFileName.startsWith("lkm") ||
                    !file.canWrite()
        } catch (ex: Exception) {
            return false
        }
    }

    fun readFileAsString(filePath: String): String {
        val file = File(filePath)
        // A missing file reads as an empty string, so callers cannot tell a missing file from an
        // empty one.
        return if (file.exists()) file.readText() else ""
    }

    fun createVideoDirectory() {
        val path = Path.of(getMoviesFolder())
        if (!Files.exists(path)) {
            Files.createDirectories(path)
        }
    }

    suspend fun clearData(file: File) {
        if (file.exists()) {
            if (file.isDirectory) {
                // If the file is a directory, clear all files inside it
                withContext(Dispatchers.IO) {
                    clearDirectoryDataTask(file)
                }
            } else {
                // If the file is not a directory, clear its contents
                withContext(Dispatchers.IO) {
                    clearFileDataTask(file)
                }
            }
        }
    }

    private fun clearDirectoryDataTask(directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun clearFileDataTask(file: File) {
        file.writeBytes(ByteArray(0))
    }

    /**
     * Deletes all files in the specified folder that contain any of the given names.
     *
     * @param folder The folder from which files should be deleted.
     * @param startWith The list of substrings to match file names. If a file's name contains any of
     * these substrings, it will be deleted.
     */
    fun deleteFilesWithNames(folder: Path, startWith: List<String>) {
        try {
            // List all files in the directory
            Files.list(folder).toList().forEach { file ->

                // Check if any element from startWith is contained in the file's name (case-insensitive)
                if (startWith.any { file.name.contains(it, ignoreCase = true) }) {
                    Files.delete(file) // Delete the file
                    println("Deleted: $file") // Log the deleted file
                }
            }
        } catch (e: IOException) {
            // The first IOException stops the loop, so files after it in the listing are not
            // checked.
            e.printStackTrace() // Print any I/O errors to the console
        }
    }

    /**
     * Deletes all files in the specified folder that have any of the given extensions.
     *
     * @param folder the folder from which files should be deleted.
     * @param extensions the list of file extension to match and be deleted.
     */
    fun deleteFilesWithExtensions(folder: Path, extensions: List<String>) {
        try {
            // List all files in the directory
            Files.list(folder).toList().forEach { file ->

                // Check if the file's extension matches any of the given extensions (case-insensitive)
                if (extensions.any { file.extension.lowercase().equals(it, ignoreCase = true) }) {
                    Files.delete(file) // Delete the file
                    println("Deleted: $file") // Log the deleted file
                }
            }

        } catch (e: IOException) {
            e.printStackTrace() // Print any I/O errors to the console
        }
    }

    fun getCacheVideosFolder(): File {
        val path = Path.of(getTempFolder().resolve("videos").toURI())
        if (!Files.exists(path)) Files.createDirectories(path)
        return path.toFile()
    }

    fun checkIfLegacyCacheFiles() {
        val rootPath = getTempFolder().toPath()
        if (!Files.exists(rootPath) || !Files.isDirectory(rootPath)) return

        val videosDir = getCacheVideosFolder().toPath()
        val settingsDir = getTempSettingsFolder().toPath()
        val stravaDir = getTempStravaFolder().toPath()

        try {
            // The getters above have already created these folders, so these calls normally change
            // nothing. A failure here stops the migration before any file is moved.
            Files.createDirectories(videosDir)
            Files.createDirectories(settingsDir)
            Files.createDirectories(stravaDir)
        } catch (e: Exception) {
            AppFileLogger.log("FileUtils: Failed to create cache folders (${e.localizedMessage})")
            return
        }

        // Video names matched here are only these exact forms: a 13-digit name with .jpg, video_
        // plus 13 digits with .json, or preview_ followed by three word characters, four digits
        // and 1 to 10 digits, all with .jpg. For example, 1700000000000.jpg matches, but
        // video_abc.json does not.
        val legacyVideoFileRegex =
            Regex("^(\\d{13}\\.jpg|video_\\d{13}\\.json|preview_\\w{3}_\\d{4}_\\d{1,10}\\.jpg)$",
                RegexOption.IGNORE_CASE
            )

        // 1) Move legacy cache files still sitting in the root temp folder.
        try {
            // Files.list holds a directory handle open, and use closes the stream even if a move
            // throws partway through.
            Files.list(rootPath).use { stream ->
                stream
                    .filter { Files.isRegularFile(it) }
                    .forEach { file ->
                        checkIfLegacyCacheFilesTryMove(
                            legacyVideoFileRegex,
                            videosDir,
                            settingsDir,
                            stravaDir,
                            file
                        )
                    }
            }
        } catch (e: Exception) {
            AppFileLogger.log("FileUtils: Root cache migration scan failed (${e.localizedMessage})")
        }

        // 2) Re-sort any previously migrated Strava detail/activity caches into the dedicated folder.
        try {
            // Second pass: Strava activity caches that an earlier migration put in videos are
            // moved to Strava. Only names with the two Strava prefixes are passed on, so video
            // cache files are never touched here.
            Files.list(videosDir).use { stream ->
                stream
                    .filter { Files.isRegularFile(it) }
                    .filter { p ->
                        val n = p.fileName.toString().lowercase()
                        n.startsWith("detail_activity_strava_") || n.startsWith("activity_strava_")
                    }
                    .forEach { file ->
                        checkIfLegacyCacheFilesTryMove(
                            legacyVideoFileRegex,
                            videosDir,
                            settingsDir,
                            stravaDir,
                            file
                        )
                    }
            }
        } catch (e: Exception) {
        }
    }

    private fun checkIfLegacyCacheFilesTryMove(
        legacyVideoFileRegex: Regex,
        videosDir: Path,
        settingsDir: Path,
        stravaDir: Path,
        file: Path
    ) {
        val name = file.fileName.toString()
        val lowerName = name.lowercase()
        // Chooses the cache subfolder from the name alone: legacy video/preview names go to
        // videos, the five settings names go to Settings, and Strava token, athlete and activity
        // names go to Strava. The settings and Strava rules must stay in step with getTempFile, or
        // files would be moved somewhere lookups no longer search.
        val destination = when {
            // Legacy video/preview cache files.
            legacyVideoFileRegex.matches(name) -> videosDir.resolve(name)

            // Key settings files should live in /Settings.
            lowerName == "video_settings_v3.json" ||
                    lowerName == "tramline_settings_v5.json" ||
                    lowerName == "overlay_settings_v2.json" ||
                    lowerName == "general_settings_v4.json" ||
                    lowerName == "advanced_sync.json" -> settingsDir.resolve(name)

            // Strava files should live in /Strava (tokens/athlete + per-activity detail/list caches).
            lowerName == "strava_token_info.json" ||
                    lowerName == "strava_athlete_info.json" ||
                    lowerName.startsWith("detail_activity_strava_") ||
                    lowerName.startsWith("activity_strava_") -> stravaDir.resolve(name)

            else -> null
        } ?: return

        // Files already in their target folder, such as Strava files found during the second scan,
        // are left where they are instead of being moved onto themselves.
        if (destination == file) return

        try {
            // REPLACE_EXISTING lets the legacy copy overwrite any file with the same name in the
            // target folder, so the root copy wins. A failure is logged and the scan carries on
            // with the next file.
            Files.move(file, destination, StandardCopyOption.REPLACE_EXISTING)
            AppFileLogger.logVerbose("FileUtils: Migrated ${name} -> ${destination.toAbsolutePath()}")
        } catch (e: Exception) {
            AppFileLogger.log("FileUtils: Failed migrating $name (${e.localizedMessage})")
        }
    }
}

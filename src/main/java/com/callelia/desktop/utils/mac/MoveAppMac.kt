package com.callelia.desktop.utils.mac

import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.utils.extensions.isMacOs
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.SimpleFileVisitor
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable

class MoveAppMac(private val isApplicationUpdate: Boolean) {
    private val appName = "CalleliaPlus"
    private val viewModelScope = CoroutineScope(Dispatchers.Main)

    // Move app state [isRunningFromDMG, moveApplicationError, isApplicationCopying, isApplicationCopied]
    val moveAppState = MutableStateFlow(MoveAppState())

    @Serializable
    data class MoveApplicationHistory(val appPath: String)

    /**
     * Check moving app state
     */
    fun checkState() {
        if (isMacOs() && !isApplicationUpdate) {
            // Check if app is running from dmg
            val isRunningFromDMG = isRunningFromDMG()

            // Check if move app history exists
            val history = DataBaseManager.loadFromCache(
                "moveApplication", MoveApplicationHistory.serializer()
            )
            if (isRunningFromDMG) {
                moveAppState.value = moveAppState.value.copy(isRunningFromDMG = true)
            } else {
                // History exists only after a move from a disk image, so this branch runs in the
                // relaunched copy; the record is deleted first so a failed detach is not retried
                // on every later start.
                if (history != null) {
                    DataBaseManager.deleteFile("moveApplication")
                    val success = unmountDisk(history.appPath)
                    if (success) {
                        moveAppState.value = moveAppState.value.copy(isApplicationCopied = true)
                    }
                }
            }
        }
    }

    /**
     * Cancel intention to move app
     */
    fun cancel() {
        moveAppState.value = moveAppState.value.copy(isRunningFromDMG = false, moveApplicationError = "", isApplicationCopied = false)
    }

    /**
     * Confirmation of move app to /Applications
     * This button triggers all action behind this app integration
     */
    fun confirm() {
        moveAppState.value = moveAppState.value.copy(isRunningFromDMG = false, moveApplicationError = "", isApplicationCopying = true)

        viewModelScope.launch {
            try {
                moveAppToApplications()

                // An update does not quit here; it signals isApplicationCopied and leaves the restart
                // to whoever observes the state.
                if (isApplicationUpdate) {
                    // Builds a fresh state rather than a copy, which also clears isApplicationCopying.
                    moveAppState.value = MoveAppState(isApplicationCopied = true)
                    return@launch
                }

                // The pause lets the copied bundle settle before a second instance is opened from
                // /Applications; without it the new instance may start from a partly written
                // bundle.
                delay(2500)

                try {
                    // If relaunch fails, the app still exits so the copy on the disk image does
                    // not keep running.
                    closeAndRelaunch()
                } catch (e: Exception) {
                    // Handle relaunch error
                    exitProcess(0)
                }
            } catch (e: Exception) {
                // The error is placed in moveApplicationError while the alert stays hidden and copying
                // stops.
                moveAppState.value = moveAppState.value.copy(
                    isRunningFromDMG = false, moveApplicationError = e.message ?: e.toString(), isApplicationCopying = false
                )
            }
        }
    }

    /**
     * Get path to where app is running
     */
    private fun getAppPath(): String? {
        val rootFile = File("/Volumes")
        // Scans every mounted volume and returns the first one holding the bundle; if several
        // images are mounted, the choice depends on directory listing order.
        val files = rootFile.list()?.map { File(rootFile.absolutePath + "/" + it) }?.toTypedArray() ?: arrayOf()
        for (root in files) {
            val appFile = File(root.absolutePath + "/$appName.app")
            if (appFile.exists()) {
                return appFile.path
            }
        }
        return null
    }

    /**
     * Check if current app is running from dmg
     */
    private fun isRunningFromDMG(): Boolean {
        return try {
            val process = ProcessBuilder("sh", "-c", "ps aux | grep $appName").start()
            val reader = BufferedReader(InputStreamReader(process.inputStream))

            reader.use { r ->
                r.readLines().any {
                    // Excludes the grep process itself, whose command line also contains the app
                    // name; only a process path under the mounted image counts.
                    it.contains(appName) && !it.contains("grep") && it.contains("/Volumes/CalleliaPlus")
                }
            }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Runs on the IO dispatcher because it walks and copies the whole bundle; errors surface as
     * exceptions and are turned into alert text by confirm, while the Boolean result is always
     * true.
     */
    private suspend fun moveAppToApplications(): Boolean = withContext(Dispatchers.IO) {
        val appPath = getAppPath() ?: throw Exception("Failed to get app path")

        val sourcePath = Paths.get(appPath)
        val destinationPath = Paths.get("/Applications", "$appName.app")

        // Check if the source path exists
        if (!Files.exists(sourcePath)) {
            throw Exception("Source path does not exist")
        }

        // Copy the .app bundle to the destination path
        try {
            // Directories are created in preVisitDirectory before their files are visited, so
            // every copy target already has a parent; existing files in /Applications are
            // overwritten, and stale files not in the source are left in place.
            Files.walkFileTree(sourcePath, object : SimpleFileVisitor<Path>() {
                override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult {
                    val targetDir = destinationPath.resolve(sourcePath.relativize(dir))
                    if (!Files.exists(targetDir)) {
                        Files.createDirectories(targetDir)
                    }
                    return FileVisitResult.CONTINUE
                }

                override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
                    val targetFile = destinationPath.resolve(sourcePath.relativize(file))
                    Files.copy(file, targetFile, StandardCopyOption.REPLACE_EXISTING)
                    return FileVisitResult.CONTINUE
                }
            })
        } catch (e: Exception) {
            throw Exception("Failed to move $appName to /Applications: ${e.message}", e)
        }

        // Updates skip the history record, so the next start does not try to detach a volume.
        if (!isApplicationUpdate) {
            val history = MoveApplicationHistory(appPath)
            DataBaseManager.saveToCache("moveApplication", history, MoveApplicationHistory.serializer())
        }

        true
    }

    /**
     * Close and relaunch the app from /Applications
     */
    @Throws(IOException::class, InterruptedException::class)
    fun closeAndRelaunch() {
        val appPath = "/Applications/$appName.app"
        // The -n flag opens a new instance even though this one is still running; the current
        // process exits only after open returns 0.
        val command = "open -n \"$appPath\""

        try {
            val process = ProcessBuilder("/bin/bash", "-c", command).redirectErrorStream(true).start()

            val exitCode = process.waitFor()
            if (exitCode != 0) {
                throw RuntimeException("Failed to relaunch app. Exit code: $exitCode")
            }
        } catch (e: Exception) {
            throw e
        }

        exitProcess(0)
    }

    /**
     * Unmount disk from Volumes folder
     */
    private fun unmountDisk(appPath: String): Boolean {
        val file = File(appPath)
        if (!file.exists()) {
            return false
        }
        // The bundle sits at the top of the mounted volume, so its parent directory is the mount
        // point passed to hdiutil.
        val volumePath = file.parent ?: return false

        return try {
            // Pass the volume path as a separate argument so it is never interpreted by a shell
            val process = ProcessBuilder("hdiutil", "detach", volumePath).redirectErrorStream(true).start()

            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val output = reader.use { it.readText() }
            println(output)

            // The output is drained before waiting so a full pipe buffer cannot block the child
            // process.
            process.waitFor()
            process.exitValue() == 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

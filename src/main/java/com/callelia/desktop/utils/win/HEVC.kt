/*
 * Detects and installs the HEVC video extension through PowerShell and publishes install progress
 * as a StateFlow. isHevcSupported is a suspend query that returns its answer directly.
 * runInstallHEVCScript launches a background coroutine that moves installProgress from IN_PROGRESS
 * to SUCCESS or FAILED. closeInstall resets the progress to NONE, and callers watch
 * installProgress instead of a return value.
 */
package com.callelia.desktop.utils.win

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlin.io.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object HEVC {

    /**
     * Only this object writes the flow, and every update replaces the whole value, so an old error
     * never carries over into a new state.
     */
    private val _installProgress = MutableStateFlow(HEVCInstallProgress())
    val installProgress: StateFlow<HEVCInstallProgress> = _installProgress

    // Checks whether the HEVC video extension package is installed.
    suspend fun isHevcSupported(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // Query installed packages through PowerShell
                val process = ProcessBuilder("powershell", "Get-AppxPackage *HEVC*")
                    .redirectErrorStream(true)
                    .start()

                // Read the process output
                val output = BufferedReader(InputStreamReader(process.inputStream)).readText()

                // Wait for process on IO dispatcher
                withContext(Dispatchers.IO) {
                    // The wait happens only after the output is read to its end, and the exit code
                    // is ignored; only the output text decides the result.
                    process.waitFor()
                }

                // If HEVC extension exists
                output.contains("HEVCVideoExtension")
            } catch (e: Exception) {
                // If error, assume HEVC is enabled
                true
            }
        }
    }

    /**
     * This resets the progress even while a script is running, and that script later overwrites
     * NONE with its own final state.
     */
    fun closeInstall() {
        _installProgress.value = HEVCInstallProgress(state = HEVCProgressState.NONE)
    }

    /**
     * delay is in milliseconds, and zero or a negative value skips the wait; the outcome is
     * reported only through installProgress.
     */
    fun runInstallHEVCScript(delay: Long = 0) {
        CoroutineScope(Dispatchers.IO).launch {
            if (delay > 0) {
                delay(delay)
            }
            // IN_PROGRESS is set before the script lookup, so a missing script moves straight from
            // IN_PROGRESS to FAILED.
            _installProgress.value = HEVCInstallProgress(state = HEVCProgressState.IN_PROGRESS)
            val resourcesDir = File(System.getProperty("compose.application.resources.dir"))
            val scriptPath = resourcesDir.resolve("hevc.ps1")

            if (!scriptPath.exists()) {
                _installProgress.value = HEVCInstallProgress(state = HEVCProgressState.FAILED, error = "Script not found")
                return@launch
            }

            // Build the PowerShell command to run the script
            val processBuilder = ProcessBuilder(
                "powershell.exe",
                "-ExecutionPolicy", "Bypass",  // Bypass execution policy temporarily
                "-File", scriptPath.path          // Path to the PowerShell script
            )

            // Capture output and error
            processBuilder.redirectErrorStream(true)

            try {
                // Execute the PowerShell script
                val process = processBuilder.start()
                // With the error stream merged, this one reader receives both normal and error
                // output in order.
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                val output = StringBuilder()

                // Read output line-by-line
                reader.forEachLine { line ->
                    output.appendLine(line)
                    println("PowerShell Output: $line")
                }

                // Wait for process completion
                process.waitFor()

                // Check exit code for success/failure
                if (process.exitValue() == 0) {
                    // Only exit code 0 counts as success; any other code gives FAILED with a fixed
                    // message.
                    println("Script executed successfully.")
                    println("Full Output:\n$output")
                    _installProgress.value = HEVCInstallProgress(state = HEVCProgressState.SUCCESS)
                } else {
                    println("Script execution failed with exit code ${process.exitValue()}.")
                    _installProgress.value =
                        HEVCInstallProgress(state = HEVCProgressState.FAILED, error = "Error during script execution")
                }
            } catch (e: Exception) {
                // toString is the fallback when the exception has no message, so error is never
                // null in this state.
                _installProgress.value =
                    HEVCInstallProgress(state = HEVCProgressState.FAILED, error = e.message ?: e.toString())
            }
        }
    }
}

/*
 * Replaces the running desktop app with a new MSI build on Windows. launchUpdate returns at once
 * and hands the work to a background IO coroutine. That coroutine records an analytics step,
 * checks that the MSI file exists, then runs a single cmd.exe line. The line force-kills the app
 * process and, because of "&&", runs msiexec only if taskkill succeeded, so no install starts when
 * the app is not running. Process output and the exit code are only printed.
 */
package com.callelia.desktop.utils.win

import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlin.io.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppUpdaterWin(private val msiPath: String) {

    companion object {
        private const val APP_NAME = "CalleliaPlus.exe"
    }

    fun launchUpdate() {
        val targetAppPath = "C:\\Program Files\\CalleliaPlus\\CalleliaPlus.exe"
        // The scope is created here and never stored, so nothing can cancel or await this work.
        CoroutineScope(Dispatchers.IO).launch {
            // Kill the running app, then install the MSI
            val command = arrayOf(
                "cmd.exe",
                "/c",
                "taskkill", "/F", "/IM", APP_NAME,
                "&&",
                "msiexec",
                "/i", "\"$msiPath\"",
                "/passive",  // Unattended install with a progress bar only
                "/norestart" // Prevents unnecessary reboot
            )

            AnalyticsManager.trackEvent(
                AnalyticEvent.APP_UPDATE, hashMapOf(
                    "step" to "relaunching"
                )
            )

            // Check if MSI file exists
            val msiFile = File(msiPath)
            // The analytics event is sent before this check, so a missing file still records the
            // relaunching step.
            if (!msiFile.exists()) {
                throw IllegalArgumentException("MSI not found: ${msiFile.absolutePath}")
            }

            try {
                // Execute the command
                val process = Runtime.getRuntime().exec(command)

                // Capture and log output from the process
                val stdout = BufferedReader(InputStreamReader(process.inputStream))
                val stderr = BufferedReader(InputStreamReader(process.errorStream))

                // stdout is read to its end before stderr is read.
                println(stdout.readText())
                println(stderr.readText())

                // Wait for the process to finish
                val exitCode = process.waitFor()
                println("Process exited with code: $exitCode")
            } catch (e: Exception) {
                throw e
            }
        }
    }
}

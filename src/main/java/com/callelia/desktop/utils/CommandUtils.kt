package com.callelia.desktop.utils

import com.callelia.desktop.AppFileLogger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object CommandUtils {

    suspend fun executeCommand(command: List<String>): String {
        AppFileLogger.logVerbose("Executing command: ${command.joinToString(" ")}")

        return try {
            val process = ProcessBuilder(command)
                .redirectErrorStream(true) // Combine stderr into stdout
                .start()
            // Nothing is typed to the command: a question on stdin (ffmpeg's "overwrite?") reads
            // end of input instead of waiting forever.
            process.outputStream.close()

            // The stream is read until end of output; the process is never waited on, so its exit
            // code is not checked here.
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val output = StringBuilder()
            var line: String?

            while (reader.readLine().also { line = it } != null) {
                output.append(line).append('\n')
            }

            reader.close()
            // Every line break is stripped, so multi-line output comes back as one run-together
            // string; an IOException yields an empty string instead.
            output.toString().replace("\n", "")
        } catch (e: IOException) {
            e.printStackTrace()
            AppFileLogger.logException(e)
            ""
        }
    }

    suspend fun executeCommandWithProgress(command: List<String>, callback: CommandOutputCallback) {
        AppFileLogger.logVerbose("Executing command: ${command.joinToString(" ")}")

        try {
            val process = ProcessBuilder(command)
                .redirectErrorStream(true) // Combine stderr into stdout
                .start()
            // Nothing is typed to the command: a question on stdin (ffmpeg's "overwrite?") reads
            // end of input instead of waiting forever.
            process.outputStream.close()

            // Notify the caller (the didStart callback)
            callback.onProcessDidStart(process)

            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?

            // Continuously read output from the command and call the callback
            while (reader.readLine().also { line = it } != null) {
                line?.let {
                    callback.onNewOutputLine(it)
                }
            }

            reader.close()

            // Wait for the process to finish and report its exit code
            callback.onProcessDidFinished(process.waitFor(), null)
        } catch (e: IOException) {
            e.printStackTrace()
            AppFileLogger.logException(e)
            callback.onProcessDidStopped()
        }
    }

    interface CommandOutputCallback {
        fun onProcessDidStart(process: Process?)
        fun onNewOutputLine(line: String)
        fun onProcessDidStopped()
        fun onProcessDidFinished(exitCode: Int, output: String?)
    }
}

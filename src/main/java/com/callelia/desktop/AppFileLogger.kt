/*
 * Formats timestamped, levelled lines and sends each one to standard output and to one growing
 * file.
 */
package com.callelia.desktop

import com.callelia.desktop.utils.FileUtils
import java.io.File
import java.time.LocalDateTime

/**
 * The program's log: each line is printed and appended to logs/app.log in the temp folder, where
 * AnalyticsManager.sendLogsToSentry picks the log files up.
 */
object AppFileLogger {

    /**
     * Resolved once, on the first write. mkdirs creates the folder when it is missing; its false
     * result for an existing folder is ignored.
     */
    val logFile: File by lazy { FileUtils.getTempFolder().resolve("logs").apply { mkdirs() }.resolve("app.log") }

    fun log(msg: String) = write("INFO", msg)

    fun logVerbose(msg: String) = write("VERBOSE", msg)

    /**
     * The whole stack trace goes out as one entry, spread over several lines after the level tag.
     */
    fun logException(e: Throwable) = write("ERROR", e.stackTraceToString())

    /**
     * Locking on the object keeps lines from parallel threads whole and in call order in the file.
     */
    @Synchronized
    private fun write(level: String, msg: String) {
        val line = "${LocalDateTime.now()} [$level] $msg"
        println(line)
        // A failed append is swallowed so logging never throws; the console copy has already been
        // printed.
        runCatching { logFile.appendText(line + "\n") }
    }
}

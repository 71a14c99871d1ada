/*
 * Opens URLs in the default browser and reveals files in the OS file manager. The command is
 * chosen from the os.name property. Failures are printed, not thrown.
 */
package com.callelia.desktop.utils.extensions

import java.awt.Desktop
import java.io.File
import java.io.IOException
import java.net.URI

fun openLink(url: String) {
    if (Desktop.isDesktopSupported()) {
        val desktop = Desktop.getDesktop()
        try {
            // Both bad URI syntax and browse failures are caught and printed, so the caller gets
            // no signal of either.
            desktop.browse(URI(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}


fun openFolder(path: String) {
    val file = File(path)
    if (file.exists()) {
        try {
            // Explorer's /select, flag highlights the item. Elsewhere, open -R reveals it. The
            // started process is never waited on.
            val process: Process = if (isWindows()) {
                Runtime.getRuntime().exec(arrayOf("explorer.exe", "/select,", path))
            } else {
                // macOS (and possibly others)
                Runtime.getRuntime().exec(arrayOf("open", "-R", path))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    } else {
        println("File does not exist: $path")
    }
}

fun isWindows(): Boolean {
    // The check is a substring match on the lowercased os.name value.
    val osName = System.getProperty("os.name").lowercase()
    return osName.contains("windows")
}


fun isMacOs(): Boolean {
    val osName = System.getProperty("os.name").lowercase()
    return osName.contains("mac")
}

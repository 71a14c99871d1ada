/*
 * Turns file paths into device mount roots by converting backslashes to slashes and giving a bare
 * drive letter a trailing slash, so "E:\DCIM\a.mp4" yields "E:/".
 */
package com.callelia.desktop.utils

import kotlin.text.Regex

/**
 * Pure path helpers for device auto-detection.
 */
object DevicePathMatcher {

    private val DRIVE_ROOT = Regex("^[A-Za-z]:$")

    fun contentRootFromVideoPath(filePath: String): String? {
        val p = filePath.replace('\\', '/')
        val idx = p.indexOf("/DCIM", ignoreCase = true)
        // A path without "/DCIM", or one that starts with it, gives null.
        if (idx <= 0) return null
        val root = p.substring(0, idx)
        return if (DRIVE_ROOT.matches(root)) root + "/" else root
    }

    fun normalizeMount(path: String): String {
        var s = path.replace('\\', '/')
        s = s.trimEnd('/')
        if (DRIVE_ROOT.matches(s)) return s + "/"
        return s
    }
}

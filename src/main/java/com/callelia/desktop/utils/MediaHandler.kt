/*
 * Filters files by support and suspends to parse them into Media, or null.
 */
package com.callelia.desktop.utils

import java.io.File

interface MediaHandler {
    fun isSupported(file: File): Boolean
    suspend fun parse(file: File): Media?
}

/*
 * File helpers that build an id from the path hash and modification time, compare file size with a
 * megabyte limit, and find a config file by name.
 */
package com.callelia.desktop.utils.extensions

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val File.fileID: Long get() {
    // Changes whenever the file is modified. File.hashCode depends on the path, so two paths to
    // one file give different ids.
    return (hashCode() + lastModified())
}

fun File.isFileLargerThan(size: Int): Boolean {
    val sizeInBytes = this.length()
    // The size is rounded half-even to whole MB. 5.5 MB becomes 6, so a limit of 5 returns true.
    // 5.4 MB becomes 5 and returns false.
    val sizeInMB = BigDecimal(sizeInBytes).divide(BigDecimal(1024 * 1024), RoundingMode.HALF_EVEN)
    return sizeInMB > BigDecimal(size)
}


suspend fun findConfigFile(possibleNames: List<String>, root: File): File? {
    return withContext(Dispatchers.IO) {
        if (!root.exists()) {
            null
        } else {
            // Only direct children are checked, by exact name, in root.list() order. Returns null
            // if root is missing or cannot be listed.
            root.list()?.firstOrNull { it in possibleNames }?.let {
                root.resolve(it)
            }
        }
    }
}

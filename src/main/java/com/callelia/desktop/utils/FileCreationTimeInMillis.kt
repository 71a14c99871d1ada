/*
 * Reads a file's basic attributes and returns its creation time in epoch milliseconds;
 * Files.readAttributes throws an IOException when the file cannot be read.
 */
package com.callelia.desktop.utils

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

internal class FileCreationTimeInMillis(val filePath: Path) {


    /**
     * Reads the file system's creation timestamp; where the platform keeps none, the value may
     * fall back to another timestamp.
     */
    operator fun invoke(): Long {
        val attributes = Files.readAttributes(filePath, BasicFileAttributes::class.java)
        return attributes.creationTime().toMillis()
    }
}

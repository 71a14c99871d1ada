/*
 * Extracts a ZIP archive into a directory by streaming its entries one at a time, overwriting
 * existing files. Entries under __MACOSX/ or named with a leading "._" are skipped, and
 * backslashes in names are treated as path separators. Any entry whose normalized path falls
 * outside the output directory aborts extraction, and every failure surfaces as a plain Exception
 * carrying the original message.
 */
package com.callelia.desktop.utils

import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipInputStream

object FileUnzip {

    fun unzip(
        zipFile: File,
        outputDir: File,
    ) {
        // A missing archive fails before the output directory is created, and outside the wrapping
        // catch.
        if (!zipFile.exists()) {
            throw Exception("ZIP file does not exist: ${zipFile.path}")
        }

        try {
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }

            // Absolute and normalized so the containment check below compares paths in the same
            // form.
            val outRoot = outputDir.toPath().toAbsolutePath().normalize()
            ZipInputStream(zipFile.inputStream().buffered()).use { zis: ZipInputStream ->
                var entry = zis.nextEntry

                while (entry != null) {
                    val name = entry.name.replace('\\', '/')
                    val fileName = name.substringAfterLast('/')
                    // Skip macOS resource fork metadata
                    if (!name.startsWith("__MACOSX/") && !fileName.startsWith("._")) {
                        val outFile = outRoot.resolve(name).normalize()
                        // An entry like "../x.txt" normalizes to outside outRoot and stops
                        // extraction here; files already written stay in place.
                        if (!outFile.startsWith(outRoot)) {
                            throw SecurityException("Blocked unsafe ZIP entry: $name")
                        }

                        // Directories are recognized either by the entry flag or by a trailing
                        // slash.
                        if (!entry.isDirectory && !name.endsWith("/")) {
                            // Parents are created because a file entry can appear before, or
                            // without, its directory entry.
                            Files.createDirectories(outFile.parent)
                            // Copies only the current entry's bytes; the stream stays open for the
                            // next entry.
                            Files.copy(
                                zis,
                                outFile,
                                StandardCopyOption.REPLACE_EXISTING,
                            )
                        } else {
                            Files.createDirectories(outFile)
                        }
                    }
                    zis.closeEntry()
                    entry = zis.nextEntry
                }
            }
        } catch (e: Exception) {
            // The original exception type and cause are not kept, so a blocked entry also reaches
            // callers as a generic Exception.
            throw Exception("Error processing ZIP file: ${e.message}")
        }
        println("Unzip finished $outputDir")
    }
}

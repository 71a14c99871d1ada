package com.callelia.desktop.utils.compose

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/**
 * Move the merged file to the output location, overwriting if it exists.
 */
private fun moveFileOrReport(mergedFile: File, resultFilePath: String) = try {
    // REPLACE_EXISTING overwrites a previous export at resultFilePath instead of failing.
    Files.move(
        mergedFile.toPath(),
        File(resultFilePath).toPath(),
        StandardCopyOption.REPLACE_EXISTING
    )
} catch (e: IOException) {
    e.printStackTrace()
}

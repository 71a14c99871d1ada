/*
 * Builds a record of an image file's path, name, file-system creation time, formatted size and
 * pixel dimensions. The companion's suspend factory reads attributes and decodes the image on the
 * IO dispatcher. It returns null when the file is absent or any step throws.
 */
package com.callelia.desktop.models.photo

import com.callelia.desktop.utils.FileUtils
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class Photo(
    var filePath: String,
    val name: String,
    val createdInMillis: Long,
    val sizeFormatted: String,
    val width: Int,
    val height: Int
){
    fun formattedResolution(): String{
        // Yields e.g. "1920x1080"; an image that could not be decoded gives "0x0".
        return "${width}x$height"
    }
    companion object{
        suspend fun getPhotoFromFile(file: File): Photo? {
            return withContext(Dispatchers.IO) {
                try {
                    if (file.exists()) {
                        val attrs = Files.readAttributes(file.toPath(), BasicFileAttributes::class.java)
                        // The creation time comes from file-system attributes, not from metadata
                        // inside the image.
                        val createdTimeMillis = attrs.creationTime().toMillis()
                        val sizeInBytes = file.length()
                        val sizeFormatted = FileUtils.formatFileSize(sizeInBytes)
                        // Unreadable images yield a 0x0 resolution
                        val image = ImageIO.read(file)
                        val width = image?.width ?: 0
                        val height = image?.height ?: 0
                        Photo(file.path, file.name, createdTimeMillis, sizeFormatted, width, height)
                    } else null
                } catch (e: Exception) {
                    // Exceptions are printed and turned into null, so callers cannot tell a failed
                    // read from a missing file.
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}

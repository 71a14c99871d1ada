/*
 * Recognises photo files and turns them into PhotoMedia, returning null when
 * Photo.getPhotoFromFile yields no photo.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.models.photo.Photo
import java.io.File

class PhotoHandler : MediaHandler {

    override fun isSupported(file: File): Boolean {
        val extension = file.extension.lowercase()
        // The extension check ignores case, so IMG.JPG passes; names starting with "._" are
        // refused.
        return extension in listOf(
            "jpg", "jpeg", "png"
        ) && !file.name.startsWith("._")
    }

    override suspend fun parse(file: File): Media? {
        val photo = Photo.getPhotoFromFile(file)
        return photo?.let { PhotoMedia(it) }
    }
}

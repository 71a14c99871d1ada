/*
 * Wraps a Photo as Media, taking its name from the photo.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.models.photo.Photo

data class PhotoMedia(
    val photo: Photo
) : Media {
    override val name: String
        get() = photo.name
}

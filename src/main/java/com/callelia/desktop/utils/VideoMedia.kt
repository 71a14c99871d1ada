/*
 * Presents a video as media, taking its name from the video.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.models.video.Video

data class VideoMedia(val video: Video): Media {
    override val name: String
        get() = video.name
}

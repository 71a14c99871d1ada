/*
 * Uses ffmpeg to grab a single frame of a video at a given offset and write it to the thumbnail
 * file, capped at a maximum width with proportional height. An already existing thumbnail file is
 * returned without running ffmpeg.
 */
package com.callelia.desktop.utils

import java.io.File

suspend fun generateVideoThumbnail(
    thumbnailFile: File,
    seconds: String,
    videoFile: File,
    maxWidth: Long,
): File {
    // The existing file is reused as is, even if it was made from another offset or width.
    if (thumbnailFile.exists()) {
        return thumbnailFile
    }
    // The scale filter keeps the source width when it is under maxWidth and shrinks it otherwise,
    // -1 keeping the aspect ratio: a 1920-wide frame with maxWidth 320 becomes 320 wide.
    CommandUtils.executeCommand(
        listOf(
            FFMpegUtils.ffMpegPath,
            "-ss",
            seconds,
            "-i",
            videoFile.path,
            "-vframes",
            "1",
            "-vf",
            "scale='min($maxWidth,iw)':-1",
            thumbnailFile.path,
        ),
    )
    // Returns the same File; nothing here checks that ffmpeg actually wrote it.
    return thumbnailFile
}

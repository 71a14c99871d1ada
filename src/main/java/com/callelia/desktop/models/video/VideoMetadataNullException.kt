package com.callelia.desktop.models.video

/**
 * Exception thrown when metadata for a video is null.
 *
 * This exception is used when an operation requires video metadata,
 * but the metadata for the specified video is null.
 *
 * @param videoName The name of the video for which metadata is null.
 */
class VideoMetadataNullException(videoName: String): Exception("Video $videoName metadata is null")

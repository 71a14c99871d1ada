package com.callelia.desktop.models.video

import com.callelia.desktop.models.device.DeviceType

/**
 * Data class representing metadata of a video file.
 *
 * @property width Width of the video frame in pixels.
 * @property height Height of the video frame in pixels.
 * @property resolution Frame resolution of the video.
 * @property likelyCreatedInMillis Likely creation time in milliseconds.
 * @property createdInMillis Creation time in milliseconds.
 * @property localCreatedInMillis Local creation time.
 * @property durationInMillis Duration of the video in milliseconds.
 * @property sizeInBytes Size of the video file in bytes.
 * @property bitrate Bitrate of the video.
 * @property framerate Frames per second of the video.
 * @property videoCodecName Video codec name.
 * @property audioCodecName Audio codec name.
 * @property sizeFormatted File size in formatted form.
 */
data class VideoMetadata(
    val width: Int,
    val height: Int,
    val resolution: String,
    val likelyCreatedInMillis: Long,
    val createdInMillis: Long,
    val localCreatedInMillis: Long,
    val durationInMillis: Long,
    val durationFormatted: String,
    val sizeInBytes: Long,
    val sizeFormatted: String,
    val bitrate: Long,
    val bitrateFormatted: String,
    val framerate: String,
    val videoCodecName: String? = null,
    val audioCodecName: String? = null,

    val deviceType: DeviceType? = null,
    val incidentTime: Long? = null,
    val firmwareVersion: String? = null,
    val isEisOn: Boolean? = null,
    val isReviewed: Boolean? = null,
    val isSavedVideo: Boolean? = null
) {
    /**
     * Only the exact string "2880x2160" is relabelled as "2160p"; every other value, including
     * other 2160-line sizes or differently formatted strings, is returned unchanged. The check
     * compares the resolution string alone, so width and height have no effect on the label. For
     * example, "1920x1080" stays "1920x1080" rather than becoming "1080p".
     */
    fun formattedResolution() = if (resolution == "2880x2160") "2160p" else resolution
}

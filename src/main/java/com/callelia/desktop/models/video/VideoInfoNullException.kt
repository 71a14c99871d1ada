/*
 * Signals that no video info was obtained; getVideoFromFile logs it and returns null.
 */
package com.callelia.desktop.models.video

class VideoInfoNullException(videoName: String) : Exception("Video $videoName info is null")

/*
 * The three states of an FFmpeg run: succeeded, failed or still running.
 */
package com.callelia.desktop.utils.compose

enum class FFMpegOperationResult { SUCCESS, FAILURE, IN_PROGRESS }

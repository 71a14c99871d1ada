/*
 * An immutable snapshot of one FFmpeg run: its texts, output path, progress, dialog visibility and
 * a result that may be null.
 */
package com.callelia.desktop.utils.compose

import com.callelia.desktop.utils.FFMpegProgress

data class FFMpegOperationState(
    val title: String = "",
    val message: String = "",
    val outputFile: String = "",
    val progressState: FFMpegProgress,
    val showDialog: Boolean,
    val resultState: FFMpegOperationResult?
)

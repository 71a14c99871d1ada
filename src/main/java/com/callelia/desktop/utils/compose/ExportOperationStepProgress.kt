/*
 * Tracks one export stage: its progress, its result and an optional failure text, all of which can
 * be reassigned in place.
 */
package com.callelia.desktop.utils.compose

import com.callelia.desktop.utils.FFMpegProgress

data class ExportOperationStepProgress(
    val updateTime: Long = 0,
    val title: String = "",
    val message: String = "",
    var progressState: FFMpegProgress,
    val operation: ExportOperation,
    var resultState: FFMpegOperationResult?,
    var failedMessage: String? = null
)

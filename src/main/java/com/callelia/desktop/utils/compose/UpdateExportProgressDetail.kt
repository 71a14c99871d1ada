package com.callelia.desktop.utils.compose

import com.callelia.desktop.utils.FFMpegProgress
import java.time.Instant

/**
 * Unlike the Double overload, this never marks success; the result stays IN_PROGRESS until set
 * elsewhere.
 */
fun FFMpegVideoExporter.updateExportProgress(operation: ExportOperation, progress: FFMpegProgress) {
    _exportOperationState.value = _exportOperationState.value.copy(
        steps = _exportOperationState.value.steps.map {
            if (it.operation == operation) {
                it.copy(
                    updatedAt = Instant.now().epochSecond,
                    progress = progress,
                    result = FFMpegOperationResult.IN_PROGRESS
                )
            } else {
                it
            }
        }
    )
}

package com.callelia.desktop.utils.compose

import com.callelia.desktop.utils.FFMpegProgress
import java.time.Instant

fun FFMpegVideoExporter.updateExportProgress(operation: ExportOperation, progress: Double) {
    // Replaces the whole state with a copy rather than mutating it, so observers of the state
    // value see a new object on each update.
    _exportOperationState.value = _exportOperationState.value.copy(
        steps = _exportOperationState.value.steps.map {
            if (it.operation == operation) {
                it.copy(
                    updatedAt = Instant.now().epochSecond,
                    progress = FFMpegProgress(progress),
                    result = if (progress >= 1.0) {
                        FFMpegOperationResult.SUCCESS
                    } else {
                        FFMpegOperationResult.IN_PROGRESS
                    }
                )
            } else {
                it
            }
        }
    )
}

package com.callelia.desktop.utils.compose

import java.time.Instant

/**
 * Only steps whose operation matches are changed; if none match, the state keeps the same steps.
 */
fun FFMpegVideoExporter.updateExportResult(operation: ExportOperation, result: FFMpegOperationResult) {
    _exportOperationState.value = _exportOperationState.value.copy(
        steps = _exportOperationState.value.steps.map {
            if (it.operation == operation) {
                it.copy(
                    updatedAt = Instant.now().epochSecond,
                    result = result,
                    errorMessage = if (result == FFMpegOperationResult.FAILURE) {
                        operation.failedMessage
                    } else {
                        null
                    }
                )
            } else {
                it
            }
        }
    )
}

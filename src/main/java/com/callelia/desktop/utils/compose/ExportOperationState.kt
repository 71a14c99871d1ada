/*
 * Wraps the export's step progress entries; the list is empty until steps are supplied.
 */
package com.callelia.desktop.utils.compose

data class ExportOperationState(
    val steps: List<ExportOperationStepProgress> = emptyList()
)

// scratch (player): copy of editor's utils/compose/CopyOperationState.kt, until editor is merged.
package com.callelia.desktop.utils.compose

/**
 * fileName and destination default to empty until a copy starts.
 */
data class CopyOperationState(
    val fileName: String = "",
    val destination: String = "",
    val progressState: CopyStateProgress,
    val showDialog: Boolean,
    val resultState: CopyResultState?,
)

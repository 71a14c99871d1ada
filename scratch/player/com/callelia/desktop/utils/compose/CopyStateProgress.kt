// scratch (player): copy of editor's utils/compose/CopyStateProgress.kt, until editor is merged.
package com.callelia.desktop.utils.compose

/**
 * copiedBytes and totalBytes are byte counts; remainingTime is passed through as given by the copy
 * callback.
 */
data class CopyStateProgress(
    val progress: Int,
    val copiedBytes: Long,
    val totalBytes: Long,
    val remainingTime: Long
)

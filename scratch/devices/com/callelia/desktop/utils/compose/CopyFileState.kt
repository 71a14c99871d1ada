// Scratch stand-in (devices area) for CopyFileState and its state classes (editor's utils/compose).
package com.callelia.desktop.utils.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callelia.desktop.utils.FileUtils

data class CopyStateProgress(val progress: Int, val copiedBytes: Long, val totalBytes: Long, val remainingTime: Long)

enum class CopyResultState { SUCCESS, FAILURE }

data class CopyOperationState(
    val fileName: String = "",
    val destination: String = "",
    val progressState: CopyStateProgress,
    val showDialog: Boolean,
    val resultState: CopyResultState?,
)

class CopyFileState {
    var state by mutableStateOf(CopyOperationState(progressState = CopyStateProgress(0, 0, 0, 0), showDialog = false, resultState = null))
        private set

    fun startCopy(sourcePath: String, destinationPath: String) {
        state = CopyOperationState(destinationPath.split("/").last(), destinationPath, CopyStateProgress(0, 0, 0, 0), true, null)
        FileUtils.copyFileWithProgress(sourcePath, destinationPath,
            onProgress = { p, c, t, r -> state = state.copy(progressState = CopyStateProgress(p, c, t, r)) },
            onComplete = { ok -> state = state.copy(showDialog = false, resultState = if (ok) CopyResultState.SUCCESS else CopyResultState.FAILURE) })
    }

    fun cancelCopy() {
        FileUtils.cancelCopyFile()
        state = state.copy(showDialog = false)
    }

    fun reset() {
        state = state.copy(showDialog = false, resultState = null)
    }
}

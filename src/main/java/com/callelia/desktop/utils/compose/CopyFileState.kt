/*
 * Holds observable copy state for a Compose dialog. startCopy opens the dialog and starts the
 * FileUtils copy; progress callbacks pass through the throttle before updating state, and
 * completion hides the dialog and records success or failure. cancelCopy and reset only hide the
 * dialog, and reset also clears the result.
 */
package com.callelia.desktop.utils.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callelia.desktop.utils.FileUtils

class CopyFileState {

    private val initialProgressState = CopyStateProgress(0, 0, 0, 0)

    var state by mutableStateOf(
        CopyOperationState(
        progressState = initialProgressState,
        showDialog = false,
        resultState = null
    ))
        private set

    private val progressThrottle = ProgressThrottle(500)

    fun startCopy(sourcePath: String, destinationPath: String) {
        // The file name is the text after the last slash, so a path with no slash gives the whole
        // path.
        val filename = destinationPath.split("/").last()
        progressThrottle.reset()
        state = CopyOperationState(
            fileName = filename,
            destination = destinationPath,
            progressState = initialProgressState,
            showDialog = true,
            resultState = null
        )
        FileUtils.copyFileWithProgress(
            sourcePath,
            destinationPath,
            onProgress = {progress, copied, total, remainingTime ->
                val now = System.currentTimeMillis()
                progressThrottle.throttleUpdate(now) {
                    // Only progress changes here; file name, destination and dialog flag carry
                    // over through copy.
                    state = state.copy(
                        progressState = CopyStateProgress(progress, copied, total, remainingTime)
                    )
                }
            },
            onComplete = {success ->
                val resultState = if (success) CopyResultState.SUCCESS else CopyResultState.FAILURE
                state = state.copy(
                    showDialog = false,
                    resultState = resultState
                )
            }
        )
    }

    fun cancelCopy() {
        FileUtils.cancelCopyFile()
        // Only the dialog is hidden here; any result already recorded stays.
        state = state.copy(showDialog = false)
    }

    fun reset() {
        state = state.copy(showDialog = false, resultState = null)
    }

}

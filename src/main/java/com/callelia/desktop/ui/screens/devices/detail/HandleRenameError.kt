package com.callelia.desktop.ui.screens.devices.detail

import com.callelia.desktop.utils.extensions.isWindows
import java.io.IOException

/**
 * Both platforms handle errors the same way.
 */
internal fun DeviceViewModel.handleRenameError(ex: IOException) {
    if (isWindows()) {
        // An invalid volume name gets its own message; any other failure shows the raw exception
        // message, which may be null.
        if (ex.message?.contains("does not appear to be a valid volume name") == true) {
            _showInvalidNameErrorMessage.value = true
        } else {
            _errorMessage.value = ex.message
        }
    } else {
        if (ex.message?.contains("does not appear to be a valid volume name") == true) {
            _showInvalidNameErrorMessage.value = true
        } else {
            _errorMessage.value = ex.message
        }
    }
}

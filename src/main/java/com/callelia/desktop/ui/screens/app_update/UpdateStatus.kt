/*
 * Result of applying a downloaded update, where Error carries the failure message.
 */
package com.callelia.desktop.ui.screens.app_update

sealed class UpdateStatus {
    data object InProgress : UpdateStatus()
    data object Success : UpdateStatus()
    data class Error(val message: String) : UpdateStatus()
}

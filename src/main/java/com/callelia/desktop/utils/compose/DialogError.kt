package com.callelia.desktop.utils.compose

import org.jetbrains.compose.resources.StringResource

/**
 * Either set title + message OR set titleRes + messageRes
 *
 * @param title Title string (optional if titleRes is used)
 * @param message Message string (optional if messageRes is used)
 * @param titleRes StringResource for title (optional)
 * @param messageRes StringResource for message (optional)
 * @param confirmButton Confirm button text (optional)
 * @param cancelButton Cancel button text (optional)
 */
data class DialogError(
    val title: String? = null,
    val message: String? = null,
    val titleRes: StringResource? = null,
    val messageRes: StringResource? = null,
    val confirmButton: StringResource? = null,
    val cancelButton: StringResource? = null,
)

/*
 * Bundles a confirmation dialog's string resources, with confirmTitle optional and null by
 * default.
 */
package com.callelia.desktop.ui.controls

import org.jetbrains.compose.resources.StringResource

data class ConfirmDialog(
    val title: StringResource,
    val message: StringResource,
    val confirmTitle: StringResource? = null,
)

/*
 * Describes one dropdown row: any payload, optional text and selection, plus title and divider
 * flags defaulting to false.
 */
package com.callelia.desktop.ui.controls

import org.jetbrains.compose.resources.StringResource

data class DropDownItem(
    val obj: Any?,
    val textResId: StringResource?,
    val isSelected: Boolean?,
    val isTitle: Boolean = false,
    val isDivider: Boolean = false,
)

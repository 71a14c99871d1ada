/*
 * Renders a dropdown item's text resource as medium text at font size 14.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.FootageMediaTypeDropdownMenuItemContent(item: DropDownItem) {
    MediumText(textResId = item.textResId, fontSize = 14)
}

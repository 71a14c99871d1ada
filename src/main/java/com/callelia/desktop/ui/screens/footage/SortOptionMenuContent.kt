/*
 * Shows the sort dropdown, splitting the current sort option into its type and order for the menu;
 * a selection is reported back as a separate type and order pair.
 */
package com.callelia.desktop.ui.screens.footage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.callelia.desktop.ui.controls.FootageSortDropdownMenu

internal class SortOptionMenuContent(
    private val sortOption: FootageSortOption,
    private val onSortOptionSelected: (FootageSortType, FootageSortOrder) -> Unit,
    private val expandSortOptions: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        FootageSortDropdownMenu(
            itemWidth = 200,
            expanded = expandSortOptions.value,
            sortOption = sortOption.type,
            sortOrder = sortOption.order,
            onDismissRequest = remember { { expandSortOptions.value = false } },
            onSortOptionSelected = onSortOptionSelected,
        )
    }
}

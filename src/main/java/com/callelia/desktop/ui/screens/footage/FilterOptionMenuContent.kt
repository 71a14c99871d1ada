/*
 * Shows the footage filter dropdown with the current footage type, media type and filter, and
 * closes it by writing false to the caller's expanded flag on dismiss; reading that flag here
 * recomposes the menu when it changes.
 */
package com.callelia.desktop.ui.screens.footage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.callelia.desktop.ui.controls.FootageFilterDropdownMenu

internal class FilterOptionMenuContent(
    private val footageType: FootageType,
    private val mediaType: FootageMediaType,
    private val filterOption: FootageFilterOption,
    private val onFilterOptionSelected: (FootageFilterOption) -> Unit,
    private val expandFilterOptions: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        FootageFilterDropdownMenu(
            itemWidth = 330,
            expanded = expandFilterOptions.value,
            footageType = footageType,
            mediaType = mediaType,
            filterOption = filterOption,
            onDismissRequest = remember { { expandFilterOptions.value = false } },
            onFilterOptionSelected = onFilterOptionSelected,
        )
    }
}

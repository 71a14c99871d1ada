/*
 * Shows the view mode dropdown for the current mode and forwards the chosen mode to the caller;
 * dismissing writes false to the shared expanded flag, which is read here to hide the menu.
 */
package com.callelia.desktop.ui.screens.footage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.callelia.desktop.ui.controls.FootageViewModeDropdownMenu

internal class ViewModeMenuContent(
    private val viewMode: FootageViewMode,
    private val onViewModeSelected: (FootageViewMode) -> Unit,
    private val expandViewMode: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        FootageViewModeDropdownMenu(
            itemWidth = 220,
            expanded = expandViewMode.value,
            viewMode = viewMode,
            onDismissRequest = remember { { expandViewMode.value = false } },
            onViewModeSelected = onViewModeSelected,
        )
    }
}

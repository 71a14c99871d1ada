/*
 * Copies each emitted view mode into the footage state, leaving every other field unchanged;
 * nothing is refiltered.
 */
package com.callelia.desktop.ui.screens.footage

import kotlinx.coroutines.flow.FlowCollector

internal class FootageViewModeCollector(
    private val viewModel: FootageViewModel
) : FlowCollector<FootageViewMode> {
    override suspend fun emit(value: FootageViewMode) {
        viewModel._footageState.value = viewModel._footageState.value.copy(viewMode = value)
    }
}

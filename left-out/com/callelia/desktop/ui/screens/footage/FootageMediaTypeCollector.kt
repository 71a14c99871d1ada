/*
 * Stores each emitted media type in the footage state, then refilters.
 */
package com.callelia.desktop.ui.screens.footage

import kotlinx.coroutines.flow.FlowCollector

internal class FootageMediaTypeCollector(
    private val viewModel: FootageViewModel
) : FlowCollector<FootageMediaType> {
    override suspend fun emit(value: FootageMediaType) {
        viewModel._footageState.value = viewModel._footageState.value.copy(mediaType = value)
        // Called after the write so it sees the new type.
        viewModel.filterAndSort()
    }
}

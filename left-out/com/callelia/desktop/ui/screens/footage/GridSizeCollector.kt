/*
 * Writes each emitted grid size into the footage state.
 */
package com.callelia.desktop.ui.screens.footage

import kotlinx.coroutines.flow.FlowCollector

internal class GridSizeCollector(
    private val viewModel: FootageViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Clamps to 2..10: 12 becomes 10, 0 becomes 2.
        viewModel._footageState.value = viewModel._footageState.value.copy(
            gridSize = value.coerceIn(MIN_GRID_SIZE, MAX_GRID_SIZE)
        )
    }
}

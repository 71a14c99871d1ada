package com.callelia.desktop.ui.screens.footage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Watches the shared incidents-review count map; on any change it pulls the
 * count for the currently active device into `_incidentsForReview`.
 */
internal class IncidentCountsCollector(
    private val viewModel: FootageViewModel
) : FlowCollector<Map<String, Int>> {
    override suspend fun emit(map: Map<String, Int>) {
        // Without an active device key the emission is dropped and the previous count stays.
        val key = viewModel.deviceKey() ?: return
        // A device absent from the map shows zero incidents for review.
        viewModel._incidentsForReview.value = map[key] ?: 0
    }
}

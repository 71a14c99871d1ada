/*
 * Writes each emitted unit system into the overlay settings before saving, so the save always
 * includes the new unit.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.models.settings.UnitsSystem

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveUnitSystemCollector(
    private val viewModel: CreateVideoViewModel,
) : FlowCollector<UnitsSystem> {
    override suspend fun emit(value: UnitsSystem) {
        viewModel._overlaySettings.value =
            viewModel._overlaySettings.value.copy(unit = value)
        viewModel.saveSettings()
    }
}

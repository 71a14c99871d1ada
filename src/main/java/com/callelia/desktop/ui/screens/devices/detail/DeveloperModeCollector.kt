package com.callelia.desktop.ui.screens.devices.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each developer mode change to the view model, the settings and the current option.
 */
internal class DeveloperModeCollector(
    private val viewModel: DeviceViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(newState: Boolean) {
        println("devMode: $newState")
        viewModel.devMode = newState
        viewModel.settingsViewModel.toggleDeveloperMode(newState)
        // Re-selects the current option so it is rebuilt under the new mode.
        viewModel.onOptionClicked(
            viewModel._selectedDeviceOption.value,
        )
        viewModel.checkFirmwareAvailable()
    }
}

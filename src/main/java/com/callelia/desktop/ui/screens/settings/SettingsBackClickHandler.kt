/*
 * Turns SettingsScreenViewModel.onBackClicked into a plain no-argument callback.
 */
package com.callelia.desktop.ui.screens.settings

class SettingsBackClickHandler(private val viewModel: SettingsScreenViewModel) : () -> Unit {
    override fun invoke() = viewModel.onBackClicked()
}

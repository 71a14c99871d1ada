/*
 * Wraps YouTube sign-out as a no-argument callback that calls the settings view model.
 */
package com.callelia.desktop.ui.screens.settings

class ConnectedAccountsSignOutYoutube(
    private val viewModel: SettingsScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.launchSignOutYoutube()
    }
}

/*
 * Adapts convertAltitude to a Double-to-String function, passing each altitude straight to the
 * view model.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

private class AdvancedSyncViewModelMoveMapAltitude2(
    private val viewModel: AdvancedSyncViewModel
) : Function1<Double, String> {
    override fun invoke(altitude: Double): String =
        viewModel.convertAltitude(altitude)
}

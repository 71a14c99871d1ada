/*
 * Adapts convertCadence to a Double-to-String function, passing each cadence straight to the view
 * model.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

private class AdvancedSyncViewModelMoveMapCadence2(
    private val viewModel: AdvancedSyncViewModel
) : Function1<Double, String> {
    override fun invoke(cadence: Double): String =
        viewModel.convertCadence(cadence)
}

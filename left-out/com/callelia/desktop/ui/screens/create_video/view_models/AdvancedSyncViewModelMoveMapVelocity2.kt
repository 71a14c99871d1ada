/*
 * Adapts convertVelocity to a Double-to-String function, passing each velocity straight to the
 * view model.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

private class AdvancedSyncViewModelMoveMapVelocity2(
    private val viewModel: AdvancedSyncViewModel
) : Function1<Double, String> {
    override fun invoke(velocity: Double): String =
        viewModel.convertVelocity(velocity)
}

/*
 * Packs a call to findAssociatedIndexes into a suspend function over a CoroutineScope, fixing the
 * offset and advancedSync flag when constructed.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import kotlinx.coroutines.CoroutineScope

private class ActivityViewModelFindAssociatedActivity3(
    private val viewModel: ActivityViewModel,
    private val activityOffset: Int,
    private val advancedSync: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.findAssociatedIndexes(activityOffset, advancedSync)
    }
}

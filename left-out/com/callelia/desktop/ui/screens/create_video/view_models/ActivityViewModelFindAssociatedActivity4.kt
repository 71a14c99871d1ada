/*
 * Runs findAssociatedIndexes as a suspend function, reading the offset from a shared Ref.IntRef at
 * invoke time, so writes made after construction still apply.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

private class ActivityViewModelFindAssociatedActivity4(
    private val viewModel: ActivityViewModel,
    private val offset: Ref.IntRef,
    private val advancedSync: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.findAssociatedIndexes(offset.element, advancedSync)
    }
}

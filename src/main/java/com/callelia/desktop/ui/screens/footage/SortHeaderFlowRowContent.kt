/*
 * Emits the given left header buttons as flow row content when invoked with a FlowRowScope.
 */
package com.callelia.desktop.ui.screens.footage

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

internal class SortHeaderFlowRowContent(private val leftHeaderButtons: @Composable () -> Unit) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        leftHeaderButtons()
    }
}

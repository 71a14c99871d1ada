package com.callelia.desktop.ui.screens.footage

import com.callelia.desktop.managers.IOProgress

import kotlinx.coroutines.flow.FlowCollector

internal class IOProgressCollector(
    private val viewModel: FootageViewModel
) : FlowCollector<IOProgress> {
    override suspend fun emit(progress: IOProgress) {
        // Progress is shown only while tasks remain: 3 of 5 stays visible, while 5 of 5 or 0 total
        // clears it to null.
        val isActive = progress.totalTasks > 0 && progress.completedTasks < progress.totalTasks
        viewModel._footageState.value = viewModel._footageState.value.copy(
            progress = if (isActive) progress else null
        )
    }
}

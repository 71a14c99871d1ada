package com.callelia.desktop.ui.screens.footage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to changes in the "export videos to" preference: updates the local
 * mirror path and retargets the videos manager to it. Null or empty values
 * are ignored.
 */
internal class ExportFolderCollector(
    private val viewModel: FootageViewModel
) : FlowCollector<String?> {
    override suspend fun emit(newState: String?) {
        // The manager's path is changed before monitoring starts, so monitoring runs on the new
        // folder.
        if (!newState.isNullOrEmpty()) {
            viewModel.videosPath = newState
            viewModel.videosManager.changePath(viewModel.videosPath)
            viewModel.videosManager.startMonitoring(viewModel.videosPath)
        }
    }
}

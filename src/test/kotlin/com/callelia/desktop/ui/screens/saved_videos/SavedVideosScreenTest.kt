/*
 * Writes a 2-second clip into a temp folder set as the export folder, with footage type VIDEO. It
 * builds the saved-videos view model on the Swing thread and waits up to 20 s for its footage
 * state to list the clip. It then renders the screen, finds the clip's name in it and destroys the
 * view model.
 */
package com.callelia.desktop.ui.screens.saved_videos

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.TestMedia
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.ui.screens.footage.FootageMediaType
import javax.swing.SwingUtilities
import kotlin.test.Test
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

@OptIn(ExperimentalTestApi::class)
class SavedVideosScreenTest {

    @Test
    fun savedVideosListAClipPutInTheExportFolder() {
        val folder = TestMedia.tempDir("saved")
        TestMedia.clip(folder.resolve("saved_clip.mp4"), 2)
        SettingsManager.updateExportFolder(folder.path)
        SettingsManager.updateFootageMediaType(FootageMediaType.VIDEO)
        // Made on the UI thread, as the router makes it in the program.
        lateinit var viewModel: SavedVideosScreenViewModel
        SwingUtilities.invokeAndWait { viewModel = SavedVideosScreenViewModel(TreeRouter.new()) }
        // The list is filled on the UI thread, so it is awaited before the test takes that thread.
        runBlocking {
            withTimeout(20_000) {
                viewModel.footageViewModel.footageState.first { state -> state.videos.any { it.name == "saved_clip.mp4" } }
            }
        }
        runComposeUiTest {
            setContent { SavedVideosScreen(viewModel) }
            // substring = true matches any text that contains saved_clip, with or without the .mp4
            // extension.
            onNodeWithText("saved_clip", substring = true).assertExists()
        }
        viewModel.onDestroy()
    }
}

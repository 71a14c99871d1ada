/*
 * Renders the player screen for VideoPlayerViewModelTest's 12-second silent clip and checks its
 * tagged parts: the time label, the missing copy button, the trim bar and the info panel. An empty
 * setContent then disposes the screen, after which WindowManager.isVideoScreen must be false.
 */
package com.callelia.desktop.ui.screens.video_player

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import com.callelia.desktop.WindowManager
import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class VideoPlayerScreenTest {

    @Test
    fun playerScreenShowsTheClipStateAndOpensTrimBarAndInfo() = runComposeUiTest {
        val viewModel = VideoPlayerViewModelTest.newViewModel()
        setContent { viewModel.Render() }
        // The player reports from its own thread: the screen shows the duration a frame later.
        waitUntil(timeoutMillis = 20_000) {
            // assertTextEquals throws until the label matches, so runCatching turns each try into
            // true or false for waitUntil.
            runCatching { onNodeWithTag("time").assertTextEquals("00:00 / 00:12") }.isSuccess
        }
        assertTrue(WindowManager.isVideoScreen)
        // A saved video is the export folder's own file: it offers no copy onto itself
        onNodeWithTag("copy").assertDoesNotExist()
        onNodeWithTag("trim").performClick()
        onNodeWithTag("trimBar").assertExists()
        // The info toggle is saved between runs, so the panel follows whatever it was.
        val infoShown = viewModel.controller.player.state.value.isVideoInfoShow
        viewModel.controller.player.toggleVideoInfo()
        onNodeWithTag("videoInfo").apply { if (infoShown) assertDoesNotExist() else assertExists() }
        setContent { }
        assertFalse(WindowManager.isVideoScreen)
        viewModel.onDestroy()
    }
}

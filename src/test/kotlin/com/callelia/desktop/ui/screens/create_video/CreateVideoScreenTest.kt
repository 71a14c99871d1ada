/*
 * Renders the create-video editor and its export progress screen with view models prepared by
 * CreateVideoViewModelTest's helpers, then drives them through clicks and direct view model calls.
 * LocalPlayerSurface is replaced so that the player draws only its overlay. Waits poll with sleeps
 * plus waitForIdle, and every test ends by calling onDestroy on its view model.
 */
package com.callelia.desktop.ui.screens.create_video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import com.callelia.desktop.TestMedia
import com.callelia.desktop.models.settings.ExportQuality
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModelTest.Companion.chooseTrack
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModelTest.Companion.dir
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModelTest.Companion.editorWithClips
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModelTest.Companion.exportWithDashboard
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModelTest.Companion.gpx
import kotlin.test.Test
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class CreateVideoScreenTest {

    // Drawn off-screen, where the player's AWT component has no window to live in: only its overlay shows.
    @Composable
    private fun Editor(viewModel: CreateVideoViewModel) =
        CompositionLocalProvider(LocalPlayerSurface provides { _, overlay -> overlay() }) { CreateVideoScreen(viewModel) }

    // Polled with pauses: the view model's work runs on the same event thread as the UI.
    private fun ComposeUiTest.waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
        // For example, with 30 seconds the deadline is now plus 30,000 ms; each round sleeps 50 ms
        // and then waits for idle.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            // Past the deadline, check throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
            waitForIdle()
        }
    }

    /**
     * The matcher's description becomes the timeout message.
     */
    private fun ComposeUiTest.waitForNode(matcher: SemanticsMatcher, seconds: Int = 30) =
        waitFor(matcher.description, seconds) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun ComposeUiTest.waitForNoNode(matcher: SemanticsMatcher) =
        waitFor("no ${matcher.description}") { onAllNodes(matcher).fetchSemanticsNodes().isEmpty() }

    @Test
    fun theMenuSwitchesPanels() = runComposeUiTest {
        val viewModel = editorWithClips()
        setContent { Editor(viewModel) }
        // Menu and panel test tags share a suffix naming the panel, so menu_X opens panel_X.
        onNodeWithTag("menu_TRAMLINE_OVERLAY").performClick()
        waitForNode(hasTestTag("panel_TRAMLINE_OVERLAY"))
        onNodeWithTag("menu_EXPORT_SETTINGS").performClick()
        waitForNode(hasTestTag("panel_EXPORT_SETTINGS"))
        // Opening one panel removes the one shown before it.
        waitForNoNode(hasTestTag("panel_TRAMLINE_OVERLAY"))
        // A picker's menu draws its rows, white text, on the dialog colour
        val qualities = ExportQuality.entries.map { it.resolution }
        // Clicking the current quality opens the picker menu; the row checked is any other
        // quality.
        onNodeWithText(viewModel.exportSettings.exportQuality.resolution).performClick()
        val row = onNodeWithText(qualities.first { it != viewModel.exportSettings.exportQuality.resolution }).captureToImage().toPixelMap()
        // Pixel (1, 1), just inside the row's corner, must be dark, with a luminance under 0.2.
        assertTrue(row[1, 1].luminance() < 0.2f)
        viewModel.onDestroy()
    }

    @Test
    fun theTimelineAndTheClipTilesFollowAnImportAndATrim() = runComposeUiTest {
        val viewModel = editorWithClips()
        setContent { Editor(viewModel) }
        // The prepared clips add up to 23 s, shown after the slash.
        waitForNode(hasText("/ 00:23", substring = true))
        // Adding a 10 s clip brings the total to 33 s.
        viewModel.onChooseVideoFiles(listOf(TestMedia.clip(dir.resolve("c.mp4"), 10, "FLY12 SPORT", "2024-05-01T08:00:40Z").path))
        waitForNode(hasText("/ 00:33", substring = true))
        // The first clip, 12 s, keeps 10 s: its tile's trim control opens the trim bar, whose handles move
        viewModel.controller.player.setTrimmingMode(true)
        viewModel.updateVideoTrimmingValues(2_000, 12_000)
        // The trim is applied only once the player's trimming state holds the new 2,000 ms start.
        waitFor("the trim handles") { viewModel.controller.player.trimmingState.value.previewTrimmingStart == 2_000L }
        viewModel.applyTrimmingVideo()
        // Keeping 2,000 to 12,000 ms leaves the first clip 10 s long, so the total drops from 33 s
        // to 31 s.
        waitForNode(hasTestTag("clip_0").and(hasText("00:10")))
        waitForNode(hasText("/ 00:31", substring = true))
        viewModel.onDestroy()
    }

    @Test
    fun aChosenGpxFileShowsTheFoundActivity() = runComposeUiTest {
        val viewModel = editorWithClips()
        setContent { Editor(viewModel) }
        onNodeWithTag("menu_METRICS_OVERLAY").performClick()
        // What the GPX/FIT file dialog hands back.
        viewModel.chooseGpxFitFile(gpx.path)
        // The chosen file must be matched to an activity, and the file's name must be shown.
        waitForNode(hasTestTag("matchedActivity"))
        waitForNode(hasText(gpx.name))
        viewModel.onDestroy()
    }

    @Test
    fun togglingAnOverlayShowsItInThePreview() = runComposeUiTest {
        val viewModel = editorWithClips()
        viewModel.chooseTrack(gpx)
        // The focus graph is switched off first, so the toggle below turns it on.
        if (viewModel.overlaySettings.value.showFocusGraph) viewModel.showGraphToggle()
        setContent { Editor(viewModel) }
        onNodeWithTag("menu_METRICS_OVERLAY").performClick()
        // Either node shows that the metrics panel has drawn.
        waitForNode(hasTestTag("dashboard").or(hasTestTag("graphToggle")))
        waitForNoNode(hasTestTag("focusGraph"))
        onNodeWithTag("graphToggle").performClick()
        waitForNode(hasTestTag("focusGraph"))
        viewModel.onDestroy()
    }

    @Test
    fun theExportProgressShowsTheRunningStepAndTheResultsActions() = runComposeUiTest {
        val viewModel = editorWithClips()
        viewModel.chooseTrack(gpx)
        // Only the progress screen is rendered; the export is started directly on the view model.
        setContent { ExportProgressScreen(viewModel) }
        viewModel.exportWithDashboard(dir.resolve("screen.mp4"))
        // The chunk generation step must appear while the export runs.
        waitForNode(hasTestTag("progress_GENERATE_CHUNKS"))
        // The export takes a long time, so the result actions get up to 240 s to appear.
        waitForNode(hasText("Watch now"), seconds = 240)
        waitForNode(hasText("Share this video"))
        viewModel.cancelExport()
        viewModel.onDestroy()
    }
}

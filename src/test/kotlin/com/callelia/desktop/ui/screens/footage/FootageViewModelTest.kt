/*
 * Exercises the footage list of a camera folder: sorting, date filtering, new clips arriving, and
 * reviewing incidents. The camera holds two clips and one incident, all three loaded through
 * FootageViewModel. Each step changes the view model's options and reads footageState back,
 * awaiting it where the work finishes on another thread. The second test hands the view model a
 * VideosManager that is also rescanned directly, as the scanner would, and checks that repeated
 * fetches never list a clip twice.
 */
package com.callelia.desktop.ui.screens.footage

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.VideosManager
import com.callelia.desktop.ui.screens.devices.TestCamera
import com.callelia.desktop.utils.DevicePathMatcher
import java.io.File
import java.time.LocalDate
import kotlin.test.Test
import kotlin.test.assertEquals

class FootageViewModelTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun cameraFootageListsFiltersSortsAndIncidentsGetReviewed() {
        val volumes = File(System.getProperty("java.io.tmpdir"), TestCamera.unique("footage"))
        val root = TestCamera.make(volumes, "CAM", TestCamera.unique("604"))
        val viewModel = TestCamera.onMain { FootageViewModel(TreeRouter.new(), root.path, FootageType.DEVICE) }
        try {
            // Both size and loading are awaited: the list may already hold three videos while
            // loading is still running.
            TestCamera.await(viewModel.footageState) { it.videos.size == 3 && !it.loadingInProgress }
            fun names() = viewModel.footageState.value.videos.map { it.name }

            viewModel.setSortOption(FootageSortType.NAME, FootageSortOrder.DESCENDING)
            // Names sort by character code, so the lowercase incident name comes before the
            // uppercase clip names in descending order.
            assertEquals(listOf("lck0003.mp4", "FILE0002.mp4", "FILE0001.mp4"), names())
            viewModel.setSortOption(FootageSortType.DATE, FootageSortOrder.DESCENDING)
            assertEquals(listOf("FILE0001.mp4", "FILE0002.mp4", "lck0003.mp4"), names(), "oldest first")
            // The filter keeps clips from the given day on, which drops FILE0001.mp4.
            viewModel.setFilterOption(FootageFilterOption(fromDate = LocalDate.of(2024, 5, 2)))
            assertEquals(listOf("FILE0002.mp4", "lck0003.mp4"), names())
            // An empty filter brings all clips back before the next step.
            viewModel.setFilterOption(FootageFilterOption())

            // A clip that lands on the card while the footage is open shows up
            val clip = root.resolve("DCIM/FILE0002.mp4").copyTo(volumes.resolve("FILE0009.mp4"))
            clip.renameTo(root.resolve("DCIM/FILE0009.mp4"))
            TestCamera.await(viewModel.footageState) { state -> state.videos.any { it.name == "FILE0009.mp4" } }

            // Review mode shows only the incidents; reviewing one lowers the count
            assertEquals(1, TestCamera.await(viewModel.incidentsForReview) { it == 1 })
            viewModel.toggleIncidentsView()
            assertEquals(listOf("lck0003.mp4"), names())
            // The index counts in the incidents view, where the incident is the only entry.
            viewModel.markIncidentAsReviewed(0)
            TestCamera.await(viewModel.incidentsForReview) { it == 0 }
            // The review state is written to the clip's metadata, which the list reloads.
            TestCamera.await(viewModel.footageState) { it.videos.single().metadata.isReviewed == true }

            runComposeUiTest {
                setContent { FootageScreen(viewModel) }
                onNodeWithText("lck0003.mp4").assertExists()
                // The screen is still in the incidents view, so ordinary clips are hidden.
                onNodeWithText("FILE0001.mp4").assertDoesNotExist()
            }
        } finally {
            viewModel.onDestroy()
            volumes.deleteRecursively()
        }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun aRescanOfTheCameraWhileItsFootageIsOpenListsEachClipOnce() {
        val volumes = File(System.getProperty("java.io.tmpdir"), TestCamera.unique("rescan"))
        val root = TestCamera.make(volumes, "CAM", TestCamera.unique("604"))
        // The scanner's manager for the camera, shared with its footage screen
        val manager = VideosManager(root.resolve("DCIM"), null, DevicePathMatcher.normalizeMount(root.path))
        val viewModel = TestCamera.onMain { FootageViewModel(TreeRouter.new(), root.path, FootageType.DEVICE, manager) }
        try {
            TestCamera.await(viewModel.footageState) { it.videos.size == 3 && !it.loadingInProgress }
            runComposeUiTest {
                setContent { FootageScreen(viewModel) }
                // Three rescans in a row; after each one the list must finish loading with exactly
                // three clips.
                repeat(3) {
                    // Each rescan of the scanner fetches the camera's clips again
                    manager.fetchVideos()
                    waitUntil(timeoutMillis = 60_000) { viewModel.footageState.value.let { !it.loadingInProgress && it.videos.size == 3 } }
                }
                // A rescan that added clips to the list instead of replacing them would show the
                // incident more than once.
                onAllNodesWithText("lck0003.mp4").assertCountEquals(1)
            }
        } finally {
            viewModel.onDestroy()
            volumes.deleteRecursively()
        }
    }
}

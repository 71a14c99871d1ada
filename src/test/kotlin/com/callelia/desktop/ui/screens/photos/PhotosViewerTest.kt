/*
 * Builds two photos of one colour each on a made-up camera and checks that the viewer shows the
 * chosen photo and pages to the next. The photos are made with ffmpeg's colour source, then read
 * into Photo models and passed to the viewer's view model. Inside a Compose test, the file name
 * label and the colour of the centre pixel show which photo is on screen, and the pixel is polled
 * because images load after the first frame.
 */
package com.callelia.desktop.ui.screens.photos

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.runComposeUiTest
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.models.photo.Photo
import com.callelia.desktop.ui.screens.devices.TestCamera
import java.io.File
import kotlin.test.Test
import kotlinx.coroutines.runBlocking

class PhotosViewerTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theViewerShowsThePhotoAndPagesToTheNext() {
        val volumes = File(System.getProperty("java.io.tmpdir"), TestCamera.unique("photos"))
        val dcim = TestCamera.make(volumes, "CAM", TestCamera.unique("604")).resolve("DCIM")
        // Two plain photos of other colours and sizes, so each one's pixels can be told apart
        for ((name, colour) in listOf("PHOTO0001.jpg" to "blue:s=640x360", "PHOTO0002.jpg" to "red:s=1280x720")) {
            // A one-frame colour source written as a JPEG into DCIM; -y overwrites any file
            // already there.
            val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=$colour", "-frames:v", "1", dcim.resolve(name).path)
            check(ffmpeg.inheritIO().start().waitFor() == 0)
        }
        // getPhotoFromFile is called inside runBlocking, and the non-null assertion fails the test
        // at once if a photo can't be read.
        val photos = runBlocking { listOf("PHOTO0001.jpg", "PHOTO0002.jpg").map { Photo.getPhotoFromFile(dcim.resolve(it))!! } }
        // The viewer opens at the first photo, with both in its list for paging.
        val viewModel = PhotosViewerViewModel(TreeRouter.new(), photos[0], photos)
        try {
            runComposeUiTest {
                setContent { viewModel.Render() }
                // Captures the whole window and returns its middle pixel, which falls inside the
                // photo.
                fun centre(): Color = onRoot().captureToImage().toPixelMap().let { it[it.width / 2, it.height / 2] }
                onNodeWithText("PHOTO0001.jpg").assertExists()
                // JPEG is lossy, so the colour is checked against a threshold, not an exact value.
                waitUntil(timeoutMillis = 10_000) { centre().blue > 0.8f }
                viewModel.goToNext()
                onNodeWithText("PHOTO0002.jpg").assertExists()
                // Red must be high and blue low, so a frame still showing the first photo can't
                // pass.
                waitUntil(timeoutMillis = 10_000) { centre().red > 0.8f && centre().blue < 0.2f }
            }
        } finally {
            viewModel.onDestroy()
            volumes.deleteRecursively()
        }
    }
}

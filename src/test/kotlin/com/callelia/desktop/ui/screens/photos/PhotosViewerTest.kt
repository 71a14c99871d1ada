package com.callelia.desktop.ui.screens.photos

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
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
        dcim.resolve("PHOTO0001.jpg").copyTo(dcim.resolve("PHOTO0002.jpg"))
        val photos = runBlocking { listOf("PHOTO0001.jpg", "PHOTO0002.jpg").map { Photo.getPhotoFromFile(dcim.resolve(it))!! } }
        val viewModel = PhotosViewerViewModel(TreeRouter.new(), photos[0], photos)
        try {
            runComposeUiTest {
                setContent { viewModel.Render() }
                onNodeWithText("PHOTO0001.jpg").assertExists()
                viewModel.goToNext()
                onNodeWithText("PHOTO0002.jpg").assertExists()
            }
        } finally {
            viewModel.onDestroy()
            volumes.deleteRecursively()
        }
    }
}

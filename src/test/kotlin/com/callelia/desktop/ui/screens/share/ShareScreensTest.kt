/*
 * Drives the share screen in Compose UI tests against the embedded server that StandIn starts once
 * for the class. Each test makes a clip and opens the screen through ShareTestSupport.open with
 * the UP_RIDE option. It renders the router, then steers the view model directly while it checks
 * the drawn result: form validation and upload progress, the too-large state, and the map picker's
 * start point and the place it looks up after a pan. Expected texts come from the string
 * resources, so the tests hold no wording of their own.
 */
package com.callelia.desktop.ui.screens.share

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.runComposeUiTest
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.edit_video
import com.callelia.desktop.generated.resources.file_too_large_title
import com.callelia.desktop.generated.resources.invalid_email
import com.callelia.desktop.generated.resources.map
import com.callelia.desktop.generated.resources.upload_video
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.network.StandIn
import com.callelia.desktop.models.up_ride.UpRideIncidentType
import com.callelia.desktop.ui.screens.create_video.view_models.doProjection
import com.callelia.desktop.ui.screens.create_video.view_models.normalize
import com.callelia.desktop.ui.screens.share.map_picker.MapPickerViewModel
import io.ktor.server.engine.EmbeddedServer
import java.io.File
import java.io.RandomAccessFile
import java.util.prefs.Preferences
import kotlin.math.hypot
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll
import org.jetbrains.compose.resources.getString
import ovh.plrapps.mapcompose.api.centroidX
import ovh.plrapps.mapcompose.api.centroidY
import ovh.plrapps.mapcompose.api.scale

@OptIn(ExperimentalTestApi::class)
class ShareScreensTest {

    companion object {
        private lateinit var server: EmbeddedServer<*, *>

        @JvmStatic
        @BeforeAll
        fun start() {
            server = StandIn.start()
        }

        @JvmStatic
        @AfterAll
        fun stop() = server.stop()
    }

    /**
     * getString is a suspend function, so it runs blocking and returns the resource text for the
     * current locale.
     */
    private fun text(res: StringResource) = runBlocking { getString(res) }

    @Test
    fun shareScreenShowsTheFormProgressErrorsAndTheSizeLimit() = runComposeUiTest {
        val video = runBlocking { ShareTestSupport.clip("screen") }
        val (router, viewModel) = ShareTestSupport.open(video, ShareOption.UP_RIDE)
        setContent { router.Render() }

        // UpRide starts with the incident picker open
        onNodeWithText(UpRideIncidentType.ANIMAL.title).performClick()
        // Lets the click reach the view model before upRideIncident is read.
        waitForIdle()
        assertEquals(UpRideIncidentType.ANIMAL, viewModel.upRideIncident)

        // The view model is changed directly; after recomposition the screen must show the error
        // text and disable the upload button.
        viewModel.updateEmail("not-an-email")
        onNodeWithText(text(Res.string.invalid_email)).assertExists()
        onNodeWithText(text(Res.string.upload_video)).assertIsNotEnabled()

        viewModel.onProgress(25, 512, 2048)
        onNodeWithText("25% (512 / 2048 bytes)").assertExists()
        viewModel.onError(Exception("Upload refused"))
        onNodeWithText("Upload refused").assertExists()
    }

    @Test
    fun fileOverTheLimitOffersTheEditorInstead() = runComposeUiTest {
        val clip = runBlocking { ShareTestSupport.clip("large") }
        val large = File(clip.filePath).resolveSibling("large-copy.mp4")
        // Creates large-copy.mp4 beside the clip and sets its length to 300 shl 20 = 314,572,800
        // bytes; no video data is written, and the test relies only on the size.
        RandomAccessFile(large, "rw").use { it.setLength(300L shl 20) }
        // copy keeps the fields read from the real 2-second clip and swaps only the path for the
        // large file.
        val (router, viewModel) = ShareTestSupport.open(clip.copy(filePath = large.path), ShareOption.UP_RIDE)
        // Closed before rendering, whereas the first test answers the picker with a click.
        viewModel.dismissIncidentPicker()
        setContent { router.Render() }

        assertEquals(ShareVideoState.FileTooLarge, viewModel.state.value)
        onNodeWithText(text(Res.string.file_too_large_title)).assertExists()
        onNodeWithText(text(Res.string.edit_video)).assertIsEnabled()
        large.delete()
    }

    @Test
    fun mapPickerStartsAtTheIpLocationAndLooksUpThePlaceUnderAPan() = runComposeUiTest {
        // Clears what MapPickerViewModel stored in its user preferences node, so the picker cannot
        // start from a point kept by an earlier run and must use the IP location.
        Preferences.userRoot().node(MapPickerViewModel::class.java.name).clear()
        val video = runBlocking { ShareTestSupport.clip("map") }
        val (router, viewModel) = ShareTestSupport.open(video, ShareOption.UP_RIDE)
        viewModel.dismissIncidentPicker()
        val map = viewModel.mapViewModel
        setContent { router.Render() }
        viewModel.showMapPicker()

        // The stand-in answers 127.0.0.1 with a point in Copenhagen; Tivoli is the nearest place.
        val tivoli = point(55.6737, 12.5681)
        // Done when the lookup has named the place, loading has ended and the centroid is within
        // 1e-9 of that point in normalized map coordinates.
        waitUntil(timeoutMillis = 20_000) {
            map.selectedResult.value?.properties?.name == "Tivoli Gardens" && !map.isLoading.value &&
                hypot(map.state.centroidX - tivoli.first, map.state.centroidY - tivoli.second) < 1e-9
        }

        // Drag the map so that Nyhavn comes under the pin.
        val nyhavn = point(55.6798, 12.5910)
        // Width of the whole map in pixels at the current scale, so a difference in normalized
        // coordinates times px is a distance on screen; y uses it as well, which holds only for a
        // square map.
        val px = map.state.fullWidth * map.state.scale
        // Dragging by start minus target brings the target under the centre: the target lies east
        // and north, so x is negative and y positive, and the map is pulled left and down.
        val drag = Offset(((tivoli.first - nyhavn.first) * px).toFloat(), ((tivoli.second - nyhavn.second) * px).toFloat())
        onNodeWithContentDescription(text(Res.string.map)).performMouseInput {
            moveTo(center)
            press()
            moveBy(drag / 2f)
            moveBy(drag / 2f)
            release()
        }
        waitUntil(timeoutMillis = 20_000) { map.selectedResult.value?.properties?.name == "Nyhavn" && !map.isLoading.value }

        // Confirming copies the selected place into the share view model's incidentAddress.
        map.confirmClicked()
        waitForIdle()
        assertEquals("Nyhavn, 1051 Copenhagen, Denmark", viewModel.incidentAddress.value)
    }

    /**
     * Turns latitude and longitude into the coordinates centroidX and centroidY use: doProjection
     * gives projected x and y, and normalize scales each over ±2.0037508342789248E07, with y's
     * bounds passed in the reverse order of x's.
     */
    private fun point(lat: Double, lng: Double): Pair<Double, Double> {
        val (x, y) = doProjection(lat, lng)
        return normalize(x, -2.0037508342789248E07, 2.0037508342789248E07) to normalize(y, 2.0037508342789248E07, -2.0037508342789248E07)
    }
}

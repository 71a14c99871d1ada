/*
 * Runs the share view model's two upload paths end to end against the server StandIn starts, with
 * no UI: a YouTube upload that must first sign in, and an UP_RIDE report. Each test fills the form
 * through the view model and calls onUpload. It waits for the state flow to reach Success or
 * Failed, then reads what arrived under StandIn.store to check the bytes and the fields sent.
 */
package com.callelia.desktop.ui.screens.share

import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.up_ride.UpRideIncidentType
import com.callelia.desktop.models.youtube.YouTubePrivacy
import com.callelia.desktop.network.StandIn
import com.callelia.desktop.network.auth.AuthClient
import io.ktor.server.engine.EmbeddedServer
import java.io.File
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll

class ShareVideoViewModelTest {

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

    @Test
    fun youTubeUploadSignsInAndTheClipArrivesWhole() = runBlocking {
        // Removing the stored profile and token leaves the program signed out, so onUpload has to
        // sign in first; isYoutubeLoggedIn is checked once the upload ends.
        DataBaseManager.deleteFile("youtube_profile_info_v3.json")
        DataBaseManager.deleteFile("youtube_token_info_v3.json")
        val video = ShareTestSupport.clip("ride")
        val (_, viewModel) = ShareTestSupport.open(video, ShareOption.YOUTUBE)

        // canUploadVideo follows the title: empty disables upload, any text enables it.
        viewModel.updateTitle("")
        assertFalse(viewModel.canUploadVideo.value)
        viewModel.updateTitle("Morning ride")
        assertTrue(viewModel.canUploadVideo.value)
        viewModel.youTubePrivacy = YouTubePrivacy.UNLISTED

        // openLink finds no browser here: the test is the browser for the page the program opens.
        viewModel.onUpload()
        // The AuthClient is read by name from the lazy youTubeRepository inside AuthManager and
        // then its youtubeClient; playBrowser answers the sign-in that onUpload started.
        StandIn.playBrowser(StandIn.lazyValue(StandIn.lazyValue(AuthManager, "youTubeRepository")!!, "youtubeClient") as AuthClient)
        // Failed ends the wait too, so a refused upload fails at once rather than at the timeout,
        // and its toString becomes the assertion message below.
        val result = withTimeout(60_000) { viewModel.state.first { it is ShareVideoState.Success || it is ShareVideoState.Failed } }

        assertIs<ShareVideoState.Success>(result, result.toString())
        assertTrue(AuthManager.isYoutubeLoggedIn())
        // assertIs smart-casts result, so videoId and videoLink come from the Success state; the
        // server keeps the video bytes and the sent metadata as two files named by that id.
        val uploaded = File(StandIn.store, "youtube/${result.videoId}.video")
        assertContentEquals(File(video.filePath).readBytes(), uploaded.readBytes())
        assertEquals("https://youtu.be/${result.videoId}", result.videoLink)
        val stored = Json.parseToJsonElement(File(StandIn.store, "youtube/${result.videoId}.json").readText()).jsonObject
        assertEquals("Morning ride", stored["snippet"]!!.jsonObject["title"]!!.jsonPrimitive.content)
        // YouTubePrivacy.UNLISTED is sent as the lowercase privacyStatus.
        assertEquals("unlisted", stored["status"]!!.jsonObject["privacyStatus"]!!.jsonPrimitive.content)
    }

    @Test
    fun upRideReportNeedsAValidEmailAndArrivesWithItsFields() = runBlocking {
        val video = ShareTestSupport.clip("incident")
        val (_, viewModel) = ShareTestSupport.open(video, ShareOption.UP_RIDE)
        assertTrue(viewModel.displayIncidentPicker.value)
        viewModel.upRideIncident = UpRideIncidentType.CLOSE_CALL
        viewModel.updateIncidentType()
        viewModel.dismissIncidentPicker()
        viewModel.updateTitle("Car cut in")
        viewModel.description = "At the lights"
        viewModel.toggleTerms()

        // The place comes from the map picker's search.
        val map = viewModel.mapViewModel
        // showMapPicker, selectItem and confirmClicked run on the main dispatcher; the search call
        // and its results flow are used from the test thread.
        withContext(Dispatchers.Main) { viewModel.showMapPicker() }
        map.onUserTyping("Nyhavn")
        // Waits up to 20 s for a results list that contains the place, then takes that entry from
        // it.
        val nyhavn = withTimeout(20_000) { map.searchResults.first { results -> results.any { it.properties?.name == "Nyhavn" } } }
            .first { it.properties?.name == "Nyhavn" }
        withContext(Dispatchers.Main) {
            map.selectItem(nyhavn)
            map.confirmClicked()
        }
        assertEquals("Nyhavn, 1051 Copenhagen, Denmark", viewModel.incidentAddress.value)

        // An address with no dot after the @ is refused; one with a domain suffix is accepted.
        viewModel.updateEmail("rider@example")
        assertFalse(viewModel.canUploadVideo.value)
        viewModel.updateEmail("rider@example.com")
        assertTrue(viewModel.canUploadVideo.value)

        // Entry names in the report folder before the upload, so afterwards the one new entry is
        // this report; single fails if none or more than one appear.
        val before = StandIn.store.resolve("upride").list().orEmpty().toSet()
        viewModel.onUpload()
        val result = withTimeout(30_000) { viewModel.state.first { it is ShareVideoState.Success || it is ShareVideoState.Failed } }
        assertEquals(ShareVideoState.Success(""), result)

        val report = StandIn.store.resolve("upride").listFiles()!!.single { it.name !in before }
        val fields = Json.parseToJsonElement(report.resolve("fields.json").readText()).jsonObject.mapValues { it.value.jsonPrimitive.content }
        assertEquals("Car cut in", fields["title"])
        assertEquals("At the lights", fields["description"])
        // CLOSE_CALL is sent in lowercase with a hyphen.
        assertEquals("close-call", fields["incidentType"])
        assertEquals("rider@example.com", fields["replyEmail"])
        // The coordinates come from the search result chosen above and are compared as numbers.
        assertEquals(55.6798, fields["lat"]!!.toDouble())
        assertEquals(12.5910, fields["long"]!!.toDouble())
        // incidentDate is the clip's own localDateTime, not the time of the upload.
        assertEquals(video.localDateTime.toString(), fields["incidentDate"])
        // The video field names a file inside the report folder, and its bytes must equal the
        // clip's.
        assertContentEquals(File(video.filePath).readBytes(), report.resolve(fields["video"]!!).readBytes())
    }
}

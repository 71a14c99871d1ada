package com.callelia.desktop.ui.screens.share

import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.up_ride.UpRideIncidentType
import com.callelia.desktop.models.youtube.YouTubePrivacy
import com.callelia.desktop.network.auth.AuthClient
import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URI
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

class ShareVideoViewModelTest {

    @Test
    fun youTubeUploadSignsInAndTheClipArrivesWhole() = runBlocking {
        ShareStandIn.store
        DataBaseManager.deleteFile("youtube_profile_info_v3.json")
        DataBaseManager.deleteFile("youtube_token_info_v3.json")
        val video = ShareStandIn.clip("ride")
        val (_, viewModel) = ShareStandIn.open(video, ShareOption.YOUTUBE)

        viewModel.updateTitle("")
        assertFalse(viewModel.canUploadVideo.value)
        viewModel.updateTitle("Morning ride")
        assertTrue(viewModel.canUploadVideo.value)
        viewModel.youTubePrivacy = YouTubePrivacy.UNLISTED

        viewModel.onUpload()
        actAsBrowser()
        val result = withTimeout(60_000) { viewModel.state.first { it is ShareVideoState.Success || it is ShareVideoState.Failed } }

        assertIs<ShareVideoState.Success>(result, result.toString())
        assertTrue(AuthManager.isYoutubeLoggedIn())
        val uploaded = File(ShareStandIn.store, "youtube/${result.videoId}.video")
        assertContentEquals(File(video.filePath).readBytes(), uploaded.readBytes())
        assertEquals("https://youtu.be/${result.videoId}", result.videoLink)
        val stored = Json.parseToJsonElement(File(ShareStandIn.store, "youtube/${result.videoId}.json").readText()).jsonObject
        assertEquals("Morning ride", stored["snippet"]!!.jsonObject["title"]!!.jsonPrimitive.content)
        assertEquals("unlisted", stored["status"]!!.jsonObject["privacyStatus"]!!.jsonPrimitive.content)
    }

    @Test
    fun upRideReportNeedsAValidEmailAndArrivesWithItsFields() = runBlocking {
        ShareStandIn.store
        val video = ShareStandIn.clip("incident")
        val (_, viewModel) = ShareStandIn.open(video, ShareOption.UP_RIDE)
        assertTrue(viewModel.displayIncidentPicker.value)
        viewModel.upRideIncident = UpRideIncidentType.CLOSE_CALL
        viewModel.updateIncidentType()
        viewModel.dismissIncidentPicker()
        viewModel.updateTitle("Car cut in")
        viewModel.description = "At the lights"
        viewModel.toggleTerms()

        // The place comes from the map picker's search.
        val map = viewModel.mapViewModel
        withContext(Dispatchers.Main) { viewModel.showMapPicker() }
        map.onUserTyping("Nyhavn")
        val nyhavn = withTimeout(20_000) { map.searchResults.first { results -> results.any { it.properties?.name == "Nyhavn" } } }
            .first { it.properties?.name == "Nyhavn" }
        withContext(Dispatchers.Main) {
            map.selectItem(nyhavn)
            map.confirmClicked()
        }
        assertEquals("Nyhavn, 1051 Copenhagen, Denmark", viewModel.incidentAddress.value)

        viewModel.updateEmail("rider@example")
        assertFalse(viewModel.canUploadVideo.value)
        viewModel.updateEmail("rider@example.com")
        assertTrue(viewModel.canUploadVideo.value)

        val before = ShareStandIn.store.resolve("upride").list().orEmpty().toSet()
        viewModel.onUpload()
        val result = withTimeout(30_000) { viewModel.state.first { it is ShareVideoState.Success || it is ShareVideoState.Failed } }
        assertEquals(ShareVideoState.Success(""), result)

        val report = ShareStandIn.store.resolve("upride").listFiles()!!.single { it.name !in before }
        val fields = Json.parseToJsonElement(report.resolve("fields.json").readText()).jsonObject.mapValues { it.value.jsonPrimitive.content }
        assertEquals("Car cut in", fields["title"])
        assertEquals("At the lights", fields["description"])
        assertEquals("close-call", fields["incidentType"])
        assertEquals("rider@example.com", fields["replyEmail"])
        assertEquals(55.6798, fields["lat"]!!.toDouble())
        assertEquals(12.5910, fields["long"]!!.toDouble())
        assertEquals(video.localDateTime.toString(), fields["incidentDate"])
        assertContentEquals(File(video.filePath).readBytes(), report.resolve(fields["video"]!!).readBytes())
    }

    /**
     * The program opens the sign-in page with openLink, which finds no browser here: the test is
     * the browser. It opens the page the program's AuthClient builds, with the state its callback
     * server waits for, and follows the redirect back to that server.
     */
    private suspend fun actAsBrowser() = withContext(Dispatchers.IO) {
        ShareStandIn.waitFor { AuthManager.awaitingAuth.value != null }
        val repository = AuthManager.field<Lazy<*>>("youTubeRepository\$delegate").value!!
        val client = repository.field<Lazy<*>>("youtubeClient\$delegate").value as AuthClient
        ShareStandIn.waitFor { runCatching { Socket("127.0.0.1", client.port).close() }.isSuccess }
        val state = client.field<String>("state")
        val page = client.authUrl.replace(Regex("state=[^&]+"), "state=$state")
        val connection = URI(page).toURL().openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertEquals(client.port, connection.url.port)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
}

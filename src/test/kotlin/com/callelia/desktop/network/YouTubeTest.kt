/*
 * Runs the program's YouTube sign-in against a local server started for this one test, with the
 * test playing the browser, then checks the stored login, profile and token.
 */
package com.callelia.desktop.network

import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.network.auth.AuthClient
import com.callelia.desktop.network.response.TokenInfo
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class YouTubeTest {

    @Test
    fun signInExchangesTheCodeAndStoresTokenAndProfile() = runBlocking {
        val server = StandIn.start()
        try {
            // Runs on an IO thread because the sign-in waits until the browser step reaches the
            // program's listener.
            val signedIn = async(Dispatchers.IO) { AuthManager.launchSignInWithYouTube() }
            // The AuthClient sits behind two lazy properties, youTubeRepository and then its
            // youtubeClient.
            StandIn.playBrowser(StandIn.lazyValue(StandIn.lazyValue(AuthManager, "youTubeRepository")!!, "youtubeClient") as AuthClient)
            assertTrue(signedIn.await())

            assertTrue(AuthManager.isYoutubeLoggedIn())
            val profile = assertNotNull(AuthManager.getYoutubeProfile())
            assertEquals("ada.rider@callelia.example", profile.email)
            assertEquals("Ada Rider", profile.name)
            val token = assertNotNull(DataBaseManager.loadFromCache("youtube_token_info_v3.json", TokenInfo.serializer()))
            assertNotNull(token.refreshToken)
            // expires_in (3599 s) became an absolute expiry about an hour ahead.
            assertTrue(token.expirationTime!! - System.currentTimeMillis() in 3_500_000..3_600_000)
        } finally {
            // Stopped in finally so that a failed assertion does not leave the port bound.
            server.stop()
        }
    }
}

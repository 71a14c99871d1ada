/*
 * Signs in to Strava through AuthManager against the local server and reads activities with
 * StravaReader. The tests cover date filtering, the refresh of an expired token and the failure
 * after sign-out. The server starts once for the class with a short token lifetime, and each test
 * signs in on its own. signIn runs the program's flow on an IO thread while StandIn.playBrowser
 * completes it.
 */
package com.callelia.desktop.network

import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.managers.StravaReader
import com.callelia.desktop.network.auth.AuthClient
import com.callelia.desktop.network.repository.InvalidStravaToken
import com.callelia.desktop.network.response.TokenInfo
import io.ktor.server.engine.EmbeddedServer
import java.time.LocalDate
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll

class StravaTest {

    // One server for the class: the program's Strava clients keep the URLs of their first use.
    companion object {
        /**
         * Passed to the server as the token lifetime; the sleep below treats it as seconds.
         */
        private const val TOKEN_LIFETIME = 2L
        private lateinit var server: EmbeddedServer<*, *>

        @JvmStatic
        @BeforeAll
        fun start() {
            server = StandIn.start(TOKEN_LIFETIME)
        }

        @JvmStatic
        @AfterAll
        fun stop() = server.stop()
    }

    /** Signs in as the program does, the test playing the browser; returns the token AuthManager stored. */
    private fun signIn(): TokenInfo = runBlocking {
        // The sign-in runs in the background because it waits until the browser step reaches the
        // program's listener.
        val signedIn = async(Dispatchers.IO) { AuthManager.launchSignInWithStrava() }
        // The AuthClient sits two lazy properties deep, AuthManager's stravaRepository and then
        // its stravaClient; reading them also creates them if they are still unset.
        StandIn.playBrowser(StandIn.lazyValue(StandIn.lazyValue(AuthManager, "stravaRepository")!!, "stravaClient") as AuthClient)
        assertTrue(signedIn.await())
        assertTrue(AuthManager.isStravaLoggedIn())
        // The token must also be in the cache file the reader uses.
        assertNotNull(DataBaseManager.loadFromCache("strava_token_info.json", TokenInfo.serializer()))
    }

    @Test
    fun activitiesBetweenTwoDatesComeFromTheRides() = runBlocking {
        signIn()
        assertEquals("Ada", AuthManager.getStravaAthlete()?.firstname)

        // The rides start 2024-05-01 06:00Z, 2024-05-03 16:30Z and 2024-06-10 10:00Z; the days
        // around the first two hold them in any time zone.
        val activities = StravaReader.getStravaActivities(LocalDate.of(2024, 4, 30), LocalDate.of(2024, 5, 4))
        assertEquals(listOf("Morning ride", "Evening commute"), activities.map { it.name })
        assertEquals(listOf("2024-05-01T06:00:00Z", "2024-05-03T16:30:00Z"), activities.map { it.startDate })
    }

    @Test
    fun anExpiredTokenIsRefreshedAndARevokedOneEndsTheSession(): Unit = runBlocking {
        val signedIn = signIn()
        // Sleeping one second past the 2 s lifetime, 3000 ms in all, leaves the stored access
        // token expired.
        Thread.sleep((TOKEN_LIFETIME + 1) * 1000)

        val activities = StravaReader.getStravaActivities(LocalDate.of(2024, 6, 9), LocalDate.of(2024, 6, 11))
        // The read succeeds despite the expired token, so a refresh must have happened.
        assertEquals(listOf("Lunch loop"), activities.map { it.name })
        // The bearer client was refused the old token and stored the one the token URL gave.
        val refreshed = assertNotNull(DataBaseManager.loadFromCache("strava_token_info.json", TokenInfo.serializer()))
        assertNotEquals(signedIn.accessToken, refreshed.accessToken)
        assertEquals(signedIn.refreshToken, refreshed.refreshToken)

        // Signing out revokes the tokens on the server; still held, they are refused and so is their
        // refresh, which reaches the reader as an invalid session.
        AuthManager.logoutStrava()
        // The revoked tokens are written back to the cache so that the reader sends them again.
        DataBaseManager.saveToCache("strava_token_info.json", refreshed, TokenInfo.serializer())
        // Both the old token and its refresh are refused, and this reaches the caller as
        // InvalidStravaToken.
        assertFailsWith<InvalidStravaToken> { StravaReader.getStravaActivities(LocalDate.of(2024, 6, 9), LocalDate.of(2024, 6, 11)) }
    }
}

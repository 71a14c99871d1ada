/*
 * Wraps Strava sign-in, token exchange and the API calls the app needs. Sign-in opens the browser
 * on the auth client's URL and suspends until the local redirect delivers a code. That code, and
 * later the refresh token, go to the token endpoint with the app credentials through the plain
 * shared client. Every API call goes through the bearer client of an auth client that is built
 * once, on first use. All URLs pass through hostUrl, so one system property per host can redirect
 * them.
 */
package com.callelia.desktop.network.repository

import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.api.ApiType
import com.callelia.desktop.models.strava.Athlete
import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.models.strava.StravaStreamResponse
import com.callelia.desktop.network.HttpApiClient
import com.callelia.desktop.network.NetworkUtils.getRequest
import com.callelia.desktop.network.NetworkUtils.postRequest
import com.callelia.desktop.network.auth.AuthClient
import com.callelia.desktop.network.core.ServerResult
import com.callelia.desktop.network.hostUrl
import com.callelia.desktop.network.response.AuthCode
import com.callelia.desktop.network.response.TokenInfo
import com.callelia.desktop.utils.extensions.openLink
import io.ktor.http.Parameters
import io.ktor.http.parametersOf
import java.net.URI

class InvalidStravaToken(message: String) : Exception(message)

/**
 * Strava's OAuth sign-in and the API v3 calls the app makes; the calls carry the cached token
 * through the bearer client, which refreshes it on a 401.
 */
class StravaRepository {

    /**
     * These are getters, so tokenUrl and apiUrl re-read any host override on every use.
     * stravaClient below captures them only once, when it is first built.
     */
    private val tokenUrl get() = hostUrl("https://www.strava.com/oauth/token")
    private val apiUrl get() = hostUrl("https://www.strava.com/api/v3")

    private val stravaClient by lazy {
        // host is the API URL's host after any override, not the OAuth host.
        AuthClient(
            clientId = CLIENT_ID,
            clientSecret = CLIENT_SECRET,
            oauthUrl = hostUrl("https://www.strava.com/oauth/authorize"),
            tokenUrl = tokenUrl,
            host = URI(apiUrl).host,
            scope = "read,activity:read_all",
            htmlPath = "strava_success.html",
            bearerTokenStorage = DataBaseManager,
            type = ApiType.STRAVA
        )
    }

    /**
     * Returns an AuthCode holding either an error or a code; the caller then passes the code to
     * getStravaTokenInfo.
     */
    suspend fun signInWithStrava(): AuthCode {
        openLink(stravaClient.authUrl)
        return stravaClient.waitForSuccessfulSignIn()
    }

    fun cancelAuth() = stravaClient.cancelAuth()

    /**
     * Exchanges a fresh sign-in code for tokens. The form carries client_id, client_secret,
     * grant_type=authorization_code and code, in that order.
     */
    suspend fun getStravaTokenInfo(code: String): ServerResult<TokenInfo> = tokenRequest(
        "grant_type" to "authorization_code", "code" to code
    )

    /**
     * Same form, but grant_type=refresh_token and the stored refresh token in place of a code.
     */
    suspend fun refreshStravaToken(refreshToken: String): ServerResult<TokenInfo> = tokenRequest(
        "grant_type" to "refresh_token", "refresh_token" to refreshToken
    )

    suspend fun getAthleteInfo(): ServerResult<Athlete> =
        stravaClient.httpClient().getRequest("$apiUrl/athlete")

    /**
     * Posts an empty form; the bearer client supplies the token being revoked.
     */
    suspend fun logout(): ServerResult<String> =
        stravaClient.httpClient().postRequest(hostUrl("https://www.strava.com/oauth/deauthorize"), Parameters.Empty)

    /**
     * All four values go out as strings; the caller chooses the time bounds and the page size.
     */
    suspend fun getActivities(after: Long, before: Long, page: Int, perPage: Int): ServerResult<List<StravaActivity>> =
        stravaClient.httpClient().getRequest(
            "$apiUrl/athlete/activities",
            parametersOf(
                "after" to listOf("$after"), "before" to listOf("$before"),
                "page" to listOf("$page"), "per_page" to listOf("$perPage")
            )
        )

    suspend fun getActivityById(id: Long): ServerResult<StravaActivity> =
        stravaClient.httpClient().getRequest("$apiUrl/activities/$id")

    /**
     * The stream names travel as one comma-separated keys value, not as repeated parameters.
     */
    suspend fun getActivityStream(id: Long): ServerResult<StravaStreamResponse> =
        stravaClient.httpClient().getRequest(
            "$apiUrl/activities/$id/streams",
            parametersOf(
                "keys" to listOf("latlng,altitude,distance,time,velocity_smooth,grade_smooth,cadence,heartrate,watts"),
                "key_by_type" to listOf("true")
            )
        )

    /**
     * Uses the plain client, because these requests fetch or renew the very token the bearer
     * client needs.
     */
    private suspend fun tokenRequest(vararg grant: Pair<String, String>): ServerResult<TokenInfo> =
        HttpApiClient.getClientProvider().postRequest(tokenUrl, Parameters.build {
            append("client_id", CLIENT_ID)
            append("client_secret", CLIENT_SECRET)
            // The grant pairs follow the credentials, in the order the caller gives them.
            grant.forEach { (key, value) -> append(key, value) }
        })

    /**
     * The credentials are shared by the auth client and the token requests.
     */
    private companion object {
        const val CLIENT_ID = "YOUR_STRAVA_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_STRAVA_CLIENT_SECRET"
    }
}

/*
 * Coordinates sign-in, sign-out and token refresh for YouTube and Strava, keeping each session in
 * JSON cache files through DataBaseManager and publishing progress through awaitingAuth. A sign-in
 * runs three steps: it gets an authorization code, exchanges it for tokens, then fetches the
 * profile. Along the way awaitingAuth moves from WAITING to GET_PROFILE, and it is set back to
 * null when the flow finishes or fails. The logged-in checks read the cached files, so a session
 * counts as active only while both its token file and its profile file load. cancelAuth chooses
 * which repository to cancel from the type in awaitingAuth, so it only reaches a repository while
 * a sign-in has set that value.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.models.strava.Athlete
import com.callelia.desktop.models.youtube.GoogleProfile
import com.callelia.desktop.network.core.ServerResult
import com.callelia.desktop.network.repository.StravaRepository
import com.callelia.desktop.network.repository.YouTubeRepository
import com.callelia.desktop.network.response.TokenInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

object AuthManager {

    private val youTubeRepository: YouTubeRepository by lazy { YouTubeRepository() }
    private val stravaRepository: StravaRepository by lazy { StravaRepository() }
    /**
     * Holds null when no sign-in is in progress; otherwise it carries the provider type and
     * current step for observers.
     */
    val awaitingAuth = MutableStateFlow<AwaitingAuth?>(null)


    suspend fun launchSignInWithYouTube(): Boolean {

        awaitingAuth.value = AwaitingAuth(true, AuthType.YOUTUBE, AuthState.WAITING)

        // ── Step 1: Authorization ────────────────────────────────────────────────
        val authCodeRes = youTubeRepository.signInWithYouTube()

        // Without a code no tokens can be requested, so the flow stops here and clears
        // awaitingAuth so observers leave the waiting state.
        val code = authCodeRes.code
        if (code == null) {
            awaitingAuth.value = null
            return false
        }

        // ── Step 2: Get tokens ────────────────────────────────────────────────
        val tokenInfoRes = youTubeRepository.getYouTubeTokenInfo(code)
        if (tokenInfoRes !is ServerResult.Success) {
            awaitingAuth.value = null
            return false
        }

        // The state reaches GET_PROFILE only after the token exchange has succeeded.
        awaitingAuth.value = AwaitingAuth(true, AuthType.YOUTUBE, AuthState.GET_PROFILE)

        // ── Step 3: Build TokenInfo in one shot ───────────────────────────────────
        // expiresIn counts seconds from now

        val expiresInSeconds = tokenInfoRes.result.expiresIn
        // Turns the relative lifetime into an absolute time in milliseconds, e.g. expiresIn 3600
        // at now 1_000_000 gives 4_600_000; restoreYoutubeToken compares the current time against
        // this value.
        val expirationTime   = System.currentTimeMillis() + (expiresInSeconds * 1000)

        val tokenInfo = tokenInfoRes.result.copy(expirationTime = expirationTime)
        // The token is cached before the profile request, which receives no token argument.
        DataBaseManager.saveToCache("youtube_token_info_v3.json", tokenInfo, TokenInfo.serializer())

        // ── Step 4: Get Profile ─────────────────────────────────────────
        val profileInfoRes = youTubeRepository.getProfileInfo()
        // A failed profile fetch still returns true, but isYoutubeLoggedIn then stays false
        // because the profile file is missing.
        if (profileInfoRes is ServerResult.Success){
            DataBaseManager.saveToCache("youtube_profile_info_v3.json", profileInfoRes.result, GoogleProfile.serializer())
        }

        // Waits one second before clearing awaitingAuth, so the GET_PROFILE state stays visible
        // briefly.
        delay(1000)
        awaitingAuth.value = null
        return true
    }

    suspend fun logoutYoutube():Boolean{
        val logoutYoutubeRes=youTubeRepository.logout()
        // The token file is deleted only when deleting the profile file returns true; the return
        // value reflects only the remote logout result.
        if (DataBaseManager.deleteFile("youtube_profile_info_v3.json"))
            DataBaseManager.deleteFile("youtube_token_info_v3.json")
        return (logoutYoutubeRes is ServerResult.Success)
    }

    suspend fun launchSignInWithStrava(): Boolean {

        // ── Step 1: Authorization ───────────────────────────────────────────────────
        awaitingAuth.value = AwaitingAuth(true, AuthType.STRAVA, AuthState.WAITING)
        trackStravaAuth("connect_started")

        val authCodeRes = stravaRepository.signInWithStrava()
        // The code itself is never written to the log; only a placeholder appears when a code is
        // present.
        AppFileLogger.log("AuthManager: Strava sign-in response: code=${authCodeRes.code?.let { "<redacted>" }}, error=${authCodeRes.error}")

        val code = authCodeRes.code
        if (code == null) {
            AppFileLogger.log("AuthManager: No code received from Strava, aborting auth")
            awaitingAuth.value = null
            trackStravaAuth("connect_failed", "user_cancelled")
            return false
        }

        // ── Step 2: Get Tokens ────────────────────────────────────────────
        val tokenInfoRes = stravaRepository.getStravaTokenInfo(code)
        AppFileLogger.log("AuthManager: Token exchange result = ${if (tokenInfoRes is ServerResult.Success) "Success" else tokenInfoRes}")
        if (tokenInfoRes !is ServerResult.Success) {
            AppFileLogger.log("AuthManager: Token exchange was not successful: $tokenInfoRes")
            awaitingAuth.value = null
            // The analytics reason is a fixed label, whatever error the exchange actually
            // returned.
            trackStravaAuth("connect_failed", "invalid_grant")
            return false
        }

        awaitingAuth.value = AwaitingAuth(true, AuthType.STRAVA, AuthState.GET_PROFILE)
        // Unlike YouTube, the Strava token is stored exactly as returned, with no computed
        // expirationTime.
        DataBaseManager.saveToCache("strava_token_info.json", tokenInfoRes.result, TokenInfo.serializer())

        // ── Step 3: Get Profile ─────────────────────────────────────────
        val athleteInfoRes = stravaRepository.getAthleteInfo()
        AppFileLogger.log("AuthManager: Athlete profile fetch result = $athleteInfoRes")
        // A profile failure is only logged and sign-in still returns true; isStravaLoggedIn stays
        // false until the athlete file exists.
        if (athleteInfoRes is ServerResult.Success) {
            DataBaseManager.saveToCache("strava_athlete_info.json", athleteInfoRes.result, Athlete.serializer())
        } else {
            AppFileLogger.log("AuthManager: Failed to fetch Athlete profile: $athleteInfoRes")
        }

        delay(1000)
        awaitingAuth.value = null
        trackStravaAuth("connect_success")
        return true
    }

    /**
     * With callMethod false the remote logout is skipped, as restoreStravaToken does after a
     * failed refresh; the local files are deleted either way.
     */
    suspend fun logoutStrava(callMethod: Boolean = true) {
        if (callMethod) stravaRepository.logout()
        DataBaseManager.deleteFile("strava_athlete_info.json")
        DataBaseManager.deleteFile("strava_token_info.json")
        trackStravaAuth("disconnect")
    }

    fun isStravaLoggedIn(): Boolean {
        val savedAthleteInfo = DataBaseManager.loadFromCache("strava_athlete_info.json", Athlete.serializer())
        val savedTokenInfo = DataBaseManager.loadFromCache("strava_token_info.json", TokenInfo.serializer())
        return savedAthleteInfo != null && savedTokenInfo != null
    }

    fun isYoutubeLoggedIn(): Boolean {
        val savedTokenInfo = DataBaseManager.loadFromCache("youtube_token_info_v3.json", TokenInfo.serializer())
        return getYoutubeProfile() != null && savedTokenInfo != null
    }

    fun getStravaAthlete(): Athlete? = DataBaseManager.loadFromCache("strava_athlete_info.json", Athlete.serializer())

    fun getYoutubeProfile(): GoogleProfile? = DataBaseManager.loadFromCache(
        "youtube_profile_info_v3.json",
        GoogleProfile.serializer()
    )

    /**
     * Returns the cached access token without checking its expiry; restoreYoutubeToken is the path
     * that refreshes it.
     */
    fun getYoutubeToken(): String? = DataBaseManager.loadFromCache(
        "youtube_token_info_v3.json",
        TokenInfo.serializer()
    )?.accessToken


    suspend fun restoreYoutubeToken(): Boolean {
        val oldTokenInfo =
            DataBaseManager.loadFromCache("youtube_token_info_v3.json", TokenInfo.serializer())
        // When no cache exists, expirationTime falls back to 0, so the token counts as expired and
        // a refresh is tried; e.g. now 5000 against expiry 4600 means expired.
        val isExpired = System.currentTimeMillis() >= (oldTokenInfo?.expirationTime ?: 0)
        if (!isExpired) return true
        val refreshTokenRes = youTubeRepository.refreshAccessToken()
        if (refreshTokenRes is ServerResult.Success) {
            val newInfo = refreshTokenRes.result
            val expiresInSeconds = newInfo.expiresIn
            val expirationTime = System.currentTimeMillis() + (expiresInSeconds * 1000)

            // Only the access token and expiry are replaced, so the other fields of the cached
            // record, such as the refresh token, are kept.
            oldTokenInfo?.accessToken = newInfo.accessToken
            oldTokenInfo?.expirationTime = expirationTime

            DataBaseManager.saveToCache(
                "youtube_token_info_v3.json",
                oldTokenInfo,
                TokenInfo.serializer()
            )
            return true
        }
        // Refresh failed: drop the stale YouTube session
        DataBaseManager.deleteFile("youtube_profile_info_v3.json")
        DataBaseManager.deleteFile("youtube_token_info_v3.json")
        // False tells the caller the YouTube session is gone and the user has to sign in again.
        return false
    }

    /**
     * Refreshes the Strava access token using the stored refresh token.
     *
     * If the refresh fails, the user is logged out so they are prompted to reconnect.
     */
    suspend fun restoreStravaToken() {
        // A refresh is attempted on every call when logged in, without checking expiry; it returns
        // silently if either file or the refresh token is missing.
        if (!isStravaLoggedIn()) return

        val savedToken = DataBaseManager.loadFromCache("strava_token_info.json", TokenInfo.serializer())
        val refreshToken = savedToken?.refreshToken ?: return

        val refreshTokenRes = stravaRepository.refreshStravaToken(refreshToken)
        if (refreshTokenRes is ServerResult.Success) {
            // The whole cached token record is replaced by the refresh response.
            DataBaseManager.saveToCache(
                "strava_token_info.json",
                refreshTokenRes.result,
                TokenInfo.serializer()
            )
            trackStravaAuth("token_refresh_success")
        } else {
            trackStravaAuth("token_refresh_failed", "invalid_grant")
            logoutStrava(callMethod = false)
        }
    }

    /**
     * Reports Strava auth activity to analytics.
     */
    private fun trackStravaAuth(action: String, errorReason: String? = null) {
        // The errorReason key is added only when a reason is given, so successful events carry
        // just the action.
        val data = hashMapOf<String, Any?>("action" to action)
        if (errorReason != null) {
            data["errorReason"] = errorReason
        }
        AnalyticsManager.trackEvent(AnalyticEvent.STRAVA_AUTH, data)
    }

    fun cancelAuth(){
        when {
            // When awaitingAuth is null, no repository is cancelled, but the flow is still cleared
            // below.
            awaitingAuth.value?.type == AuthType.STRAVA  -> stravaRepository.cancelAuth()
            awaitingAuth.value?.type == AuthType.YOUTUBE -> youTubeRepository.cancelAuth()
        }
        awaitingAuth.value=null
    }
}

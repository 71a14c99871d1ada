/*
 * Builds a Ktor CIO HTTP client whose bearer-auth plugin reads the token pair from a JSON cache
 * file chosen by ApiType. When the server rejects a request, the plugin trades the refresh token
 * for new tokens at tokenUrl. Tokens are sent unasked only to requests for host. loadTokens and
 * refreshTokens pick the file name by the same rule, so a saved refresh is what the next load
 * reads.
 */
package com.callelia.desktop.network.auth

import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.api.ApiType
import com.callelia.desktop.network.response.TokenInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

fun AuthHttpClient(
    bearerTokenStorage: DataBaseManager,
    clientId: String,
    clientSecret: String,
    tokenUrl: String,
    host: String,
    type: ApiType,
): HttpClient = HttpClient(CIO) {
    install(ContentNegotiation) {
        // Lenient decoding: extra fields in the token response are ignored, and absent nullable
        // fields decode as null.
        json(json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        })
    }
    install(Auth) {
        bearer {
            loadTokens {
                // YOUTUBE reads youtube_token_info_v3.json; every other ApiType shares
                // strava_token_info.json.
                val tokenInfo = bearerTokenStorage.loadFromCache(
                    fileName = if (type == ApiType.YOUTUBE) "youtube_token_info_v3.json" else "strava_token_info.json",
                    serializer = TokenInfo.serializer()
                )

                // A null result from the cache gives an empty token pair rather than no tokens.
                BearerTokens(
                    accessToken = tokenInfo?.accessToken ?: "",
                    refreshToken = tokenInfo?.refreshToken ?: ""
                )
            }
            refreshTokens {
                // markAsRefreshTokenRequest keeps the plugin from treating this request's own 401
                // as a reason to refresh again.
                val refreshTokenRequest = client.submitForm(
                    url = tokenUrl,
                    formParameters = Parameters.build {
                        append("grant_type", "refresh_token")
                        append("client_id", clientId)
                        append("refresh_token", oldTokens?.refreshToken ?: "")
                        append("client_secret", clientSecret)
                    }
                ) { markAsRefreshTokenRequest() }
                // A refused refresh gives no tokens, so the caller gets the 401 itself.
                if (!refreshTokenRequest.status.isSuccess()) return@refreshTokens null

                val refreshTokenInfo: TokenInfo = refreshTokenRequest.body()

                // Without a new refresh token in the response, the old one is kept.
                val newRefreshToken = refreshTokenInfo.refreshToken.takeUnless { it.isNullOrEmpty() }

                // Refreshed tokens that include a refresh token are written to the same file
                // loadTokens reads, so later clients start from them; otherwise the cached pair stays.
                if (newRefreshToken != null) bearerTokenStorage.saveToCache(
                    fileName = if (type == ApiType.YOUTUBE) "youtube_token_info_v3.json" else "strava_token_info.json",
                    data = refreshTokenInfo,
                    serializer = TokenInfo.serializer()
                       )

                // Example: after old pair X/R, a reply with access token A and no refresh token
                // returns A/R and leaves the file holding X/R.
                BearerTokens(
                    accessToken = refreshTokenInfo.accessToken,
                    refreshToken = newRefreshToken ?: oldTokens?.refreshToken ?: ""
                            )
            }
            // Other hosts get the Authorization header only after answering with a 401 challenge.
            sendWithoutRequest { request ->
                request.url.host == host
            }
        }
    }
}

/*
 * Runs Google OAuth sign-in for YouTube access and the token and profile calls that follow it. The
 * browser-based sign-in yields an AuthCode, and a code is traded for TokenInfo at the token
 * endpoint. The profile request, the token refresh and the token revocation all go through the
 * HTTP client of one lazily built AuthClient. Refresh and logout read the stored TokenInfo from
 * DataBaseManager under "youtube_token_info_v3.json". Every network method sorts the status the
 * same way and turns any thrown exception into ServerResult.Error, so callers get a result object
 * rather than an exception.
 */
package com.callelia.desktop.network.repository

import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.api.ApiType
import com.callelia.desktop.models.youtube.GoogleProfile
import com.callelia.desktop.network.NetworkUtils
import com.callelia.desktop.network.auth.AuthClient
import com.callelia.desktop.network.core.HttpResponseException
import com.callelia.desktop.network.core.ServerError
import com.callelia.desktop.network.core.ServerResult
import com.callelia.desktop.network.hostUrl
import com.callelia.desktop.network.response.AuthCode
import com.callelia.desktop.network.response.RefreshTokenResponse
import com.callelia.desktop.network.response.TokenInfo
import com.callelia.desktop.utils.extensions.openLink
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Parameters
import io.ktor.http.headers
import kotlinx.serialization.json.Json
import java.net.URI
import kotlin.text.Charsets

class YouTubeRepository {

    /**
     * Built on first access, so the sign-in, the token exchange and later calls all share one
     * client, its port and its token storage in DataBaseManager.
     */
    private val youtubeClient by lazy {
        // The scope string is space-separated as OAuth 2.0 requires: profile, email, openid and
        // YouTube upload.
        AuthClient(
            clientId = "YOUR_GOOGLE_CLIENT_ID",
            clientSecret = "YOUR_GOOGLE_CLIENT_SECRET",
            oauthUrl = hostUrl("https://accounts.google.com/o/oauth2/auth"),
            tokenUrl = hostUrl("https://accounts.google.com/o/oauth2/token"),
            host = URI(hostUrl("https://www.googleapis.com")).host,
            scope = "https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email openid https://www.googleapis.com/auth/youtube.upload",
            htmlPath = "youtube_success.html",
            bearerTokenStorage = DataBaseManager,
            type = ApiType.YOUTUBE
        )
    }

    /**
     * Opens the authorization URL in the browser first, then suspends until the client hands back
     * the AuthCode.
     */
    suspend fun signInWithYouTube(): AuthCode {
        openLink(youtubeClient.authUrl)
        val authObj = youtubeClient.waitForSuccessfulSignIn()
        return authObj
    }

    /**
     * Delegates to the shared client, so it cancels the sign-in that signInWithYouTube may be
     * waiting on.
     */
    fun cancelAuth() = youtubeClient.cancelAuth()

    suspend fun getYouTubeTokenInfo(code: String): ServerResult<TokenInfo> {
        // The form is built with the client's port, so the exchange carries the same port the
        // sign-in flow used.
        val parameters = NetworkUtils.buildTokenValidationUrl(
            googleClientSecret = "YOUR_GOOGLE_CLIENT_SECRET",
            googleClientId = "YOUR_GOOGLE_CLIENT_ID",
            code = code,
            port = youtubeClient.port
        )
        return try {
            val response = youtubeClient.httpClient().submitForm(
                url = hostUrl("https://accounts.google.com/o/oauth2/token"),
                formParameters = parameters
            )
            // The raw text is read before the status is known because the error branch decodes
            // ServerError from it.
            val dataString = response.bodyAsText(Charsets.UTF_8)
            val status: Int = response.status.value
            // Both ranges are inclusive, so 300 counts as success and 500 and 501 count as
            // client-style errors. A 302 or a 502 falls to the else branch.
            when (status) {
                in 200..300 -> {
                    val dataResult = response.body<TokenInfo>()
                    ServerResult.Success(dataResult)
                }

                in 400..501 -> {
                    // Only 401 is special-cased, and it throws without parsing the body. Every
                    // other status in range falls through to ServerError decoding.
                    when (status) {
                        401 -> {
                            throw HttpResponseException(
                                code = response.status.value,
                                message = "Authorization Error"
                            )
                        }
                    }
                    // Unknown keys are ignored, so extra fields in an error body don't break
                    // decoding. A body that isn't ServerError JSON throws a serialization error,
                    // which the catch below returns as the message.
                    val parser = Json { ignoreUnknownKeys = true }
                    val decodedData = parser.decodeFromString(ServerError.serializer(), dataString)
                    // For example, a 404 whose body decodes to message "not found" becomes
                    // ServerResult.Error("not found") in the catch.
                    throw HttpResponseException(
                        code = response.status.value,
                        message = decodedData.message
                    )
                }

                else -> {
                    throw Exception("Internal server error")
                }
            }
        } catch (error: Exception) {
            // HttpResponseException is caught here as a plain Exception, so its status code is not
            // carried into the error result, only its message.
            ServerResult.Error(
                message = error.message ?: error.toString()
            )
        }
    }

    suspend fun getProfileInfo(): ServerResult<GoogleProfile> {
        return try {
            val response: HttpResponse = youtubeClient.httpClient()
                .get(hostUrl("https://www.googleapis.com/oauth2/v3/userinfo")) {
                    // io.ktor.http.headers builds a standalone Headers value; the request headers stay unchanged
                    headers { }
                }
            // Read before the status check so the 400..501 branch can parse ServerError from the
            // same text.
            val dataString = response.bodyAsText(Charsets.UTF_8)
            println(dataString)

            // The status is sorted the same way as in getYouTubeTokenInfo. The only difference is
            // that here the HTTP code survives into the error result.
            when (response.status.value) {
                in 200..300 -> {
                    val dataResult = response.body<GoogleProfile>()
                    ServerResult.Success(dataResult)
                }

                in 400..501 -> {
                    val status: Int = response.status.value
                    when (status) {
                        401 -> {
                            throw HttpResponseException(
                                code = response.status.value,
                                message = "Authorization Error"
                            )
                        }
                    }
                    val parser = Json { ignoreUnknownKeys = true }
                    val decodedData = parser.decodeFromString(ServerError.serializer(), dataString)
                    throw HttpResponseException(
                        code = response.status.value,
                        message = decodedData.message
                    )
                }

                else -> {
                    throw Exception("Internal server error")
                }
            }
        } catch (error: HttpResponseException) {
            // This catch must come before the generic one so HttpResponseException keeps its code.
            // A 401 becomes Error("Authorization Error", code = 401).
            ServerResult.Error(
                message = error.message ?: error.toString(),
                code = error.code
            )
        } catch (error: Exception) {
            ServerResult.Error(
                message = error.message ?: error.toString()
            )
        }
    }

    suspend fun refreshAccessToken(): ServerResult<RefreshTokenResponse> {
        // Returns null when nothing is cached, which the parameter builder below covers with empty
        // strings.
        val tokenInfo = DataBaseManager.loadFromCache(
            "youtube_token_info_v3.json",
            TokenInfo.serializer()
        )
        // A standard OAuth 2.0 refresh grant: client credentials, the stored refresh token and
        // grant_type refresh_token.
        val parameters = Parameters.build {
            append("client_id", "YOUR_GOOGLE_CLIENT_ID")
            append("client_secret", "YOUR_GOOGLE_CLIENT_SECRET")
            // A missing cache or refresh token sends an empty value rather than leaving the field
            // out.
            append("refresh_token", tokenInfo?.refreshToken ?: "")
            append("grant_type", "refresh_token")
        }
        return try {
            val response: HttpResponse = youtubeClient.httpClient()
                .submitForm(
                    url = hostUrl("https://accounts.google.com/o/oauth2/token"),
                    formParameters = parameters
                )

            val dataString = response.bodyAsText(Charsets.UTF_8)

            when (response.status.value) {
                in 200..300 -> {
                    // A success returns RefreshTokenResponse only. Nothing here writes it back to
                    // the cache, so storing the new token is up to the caller.
                    val dataResult = response.body<RefreshTokenResponse>()
                    ServerResult.Success(dataResult)
                }

                in 400..501 -> {
                    val status: Int = response.status.value
                    when (status) {
                        401 -> {
                            throw HttpResponseException(
                                code = response.status.value,
                                message = "Authorization Error"
                            )
                        }
                    }
                    val parser = Json { ignoreUnknownKeys = true }
                    val decodedData = parser.decodeFromString(ServerError.serializer(), dataString)
                    throw HttpResponseException(
                        code = response.status.value,
                        message = decodedData.message
                    )
                }

                else -> {
                    throw Exception("Internal server error")
                }
            }
        } catch (error: Exception) {
            ServerResult.Error(
                message = error.message ?: error.toString()
            )
        }
    }

    suspend fun logout(): ServerResult<String> {
        // Revocation uses the cached access token, not the refresh token.
        val tokenInfo = DataBaseManager.loadFromCache(
            "youtube_token_info_v3.json",
            TokenInfo.serializer()
        )
        val parameters = Parameters.build {
            // The revoke endpoint takes the single form field "token". If nothing is cached, an
            // empty token is sent.
            append("token", tokenInfo?.accessToken ?: "")
        }
        return try {
            val response: HttpResponse = youtubeClient.httpClient()
                .submitForm(
                    url = hostUrl("https://oauth2.googleapis.com/revoke"),
                    formParameters = parameters
                )

            val dataString = response.bodyAsText(Charsets.UTF_8)
            println(dataString)

            when (response.status.value) {
                in 200..300 -> {
                    // The raw response body is returned as the success value, since no typed shape
                    // is decoded.
                    val dataResult = response.body<String>()
                    ServerResult.Success(dataResult)
                }

                in 400..501 -> {
                    val status: Int = response.status.value
                    when (status) {
                        401 -> {
                            throw HttpResponseException(
                                code = response.status.value,
                                message = "Authorization Error"
                            )
                        }
                    }
                    val parser = Json { ignoreUnknownKeys = true }
                    val decodedData = parser.decodeFromString(ServerError.serializer(), dataString)
                    throw HttpResponseException(
                        code = response.status.value,
                        message = decodedData.message
                    )
                }

                else -> {
                    throw Exception("Internal server error")
                }
            }
        } catch (error: Exception) {
            // As in the other methods, every failure, including HttpResponseException, comes back
            // with only its message.
            ServerResult.Error(
                message = error.message ?: error.toString()
            )
        }
    }
}

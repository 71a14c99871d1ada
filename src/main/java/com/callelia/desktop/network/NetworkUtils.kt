/*
 * Finds a free local TCP port, sends form POST and GET requests whose HTTP status is mapped to a
 * ServerResult, and builds the parameters for an OAuth authorization-code exchange. The chosen
 * port is passed to both builders, so the redirect_uri in the authorization query and in the token
 * form are the same loopback address. In both request helpers, non-success statuses become
 * HttpResponseException or Exception, are caught in the same method and come back as
 * ServerResult.Error instead of propagating.
 */
package com.callelia.desktop.network

import com.callelia.desktop.network.core.HttpResponseException
import com.callelia.desktop.network.core.ServerError
import com.callelia.desktop.network.core.ServerResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.append
import io.ktor.http.formUrlEncode
import io.ktor.http.headers
import io.ktor.util.StringValues
import kotlinx.serialization.json.Json
import java.net.InetAddress
import javax.net.ServerSocketFactory
import kotlin.random.Random

object NetworkUtils {
    /**
     * Draws random ports and returns the first one that binds, or throws IllegalStateException
     * once the attempt counter passes maxAttempt. A port is only known to be free at the moment it
     * is checked, and another process can take it before the caller binds it.
     */
    fun findAvailableTcpPort(): Int {
        val minPort = 1024 //first non-privileged port
        val maxPort = 65535 //highest TCP port number
        val maxAttempt = 5000

        val random = Random(System.nanoTime())
        var attemptCount: Int = 0
        while (attemptCount <= maxAttempt) {
            attemptCount++
            val port = random.nextInt((maxPort - minPort) + 1) + minPort
            if (isPortAvailable(port)) {
                return port
            }
        }

        throw IllegalStateException(
            String.format(
                "Could not find an available TCP port in the range [%d, %d] after %d attempts",
                minPort, maxPort, maxAttempt
            )
        )
    }


    /**
     * Binds a server socket on localhost with a backlog of 1 and closes it straight away. Any
     * exception, such as the port being in use, counts as unavailable.
     */
    private fun isPortAvailable(port: Int): Boolean {
        return try {
            val serverSocket = ServerSocketFactory
                .getDefault()
                .createServerSocket(port, 1, InetAddress.getByName("localhost"))
            serverSocket.close()
            true
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Sends the parameters as a URL-encoded form POST. The function is inline with a reified T so
     * that body<T>() can deserialize into the caller's type. Only the exception message reaches
     * the returned Error.
     */
    suspend inline fun <reified T> HttpClient.postRequest(
        url: String, parameters: Parameters
    ): ServerResult<T> {
        return try {
            val response: HttpResponse = this.submitForm(
                url = url, formParameters = parameters
            )
            // The body is read as text first so that the 400 to 501 branch can decode a
            // ServerError from it.
            val resultString = response.bodyAsText(Charsets.UTF_8)
            when (response.status.value) {
                in 200..300 -> {
                    response.body<T>()
                    val data = response.body<T>()
                    ServerResult.Success(data)
                }

                401 -> throw HttpResponseException(
                    code = response.status.value, message = "Authorization Error"
                )

                in 400..501 -> {
                    // ignoreUnknownKeys lets the error JSON carry fields that ServerError does not
                    // declare.
                    val data = Json { ignoreUnknownKeys = true }.decodeFromString<ServerError>(
                            resultString
                        )
                    throw HttpResponseException(
                        code = response.status.value, message = data.message
                    )
                }

                else -> throw Exception("Internal server error")
            }
        } catch (e: Exception) {
            ServerResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Applies the same status mapping as postRequest to a GET request. HttpResponseException is
     * caught separately here, so its Error also carries the HTTP status code.
     */
    suspend inline fun <reified T> HttpClient.getRequest(
        url: String, params: StringValues? = null
    ): ServerResult<T> {
        try {
            val response: HttpResponse = this.prepareRequest {
                url(url)
                if (params != null) {
                    // appendAll adds to any query parameters already present in the url string
                    // instead of replacing them.
                    this.url.parameters.appendAll(params)
                }
                headers {
                    append(
                        HttpHeaders.ContentType, ContentType.Application.Json
                    )
                }
                method = HttpMethod.Get
            }.execute()
            val resultString = response.bodyAsText(Charsets.UTF_8)
            when (response.status.value) {
                in 200..300 -> {
                    response.body<T>()
                    val data = response.body<T>()
                    return ServerResult.Success(data)
                }

                401 -> throw HttpResponseException(
                    code = response.status.value, message = "Authorization Error"
                )

                in 400..501 -> {
                    val data = Json { ignoreUnknownKeys = true }.decodeFromString<ServerError>(
                        resultString
                    )
                    throw HttpResponseException(
                        code = response.status.value, message = data.message
                    )
                }

                else -> throw Exception("Internal server error")
            }
        } catch (e: HttpResponseException) {
            return ServerResult.Error(e.message ?: e.toString(), e.code)
        } catch (e: Exception) {
            return ServerResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Returns the encoded query string for the authorization request. The port must be the one the
     * local redirect listener binds.
     */
    internal fun buildAuthorizationUrlQuery(
        googleClientId: String, scope: String, state: String, port: Int
    ): String = ParametersBuilder().apply {
        append("scope", scope)
        append("response_type", "code")
        append("redirect_uri", "http://127.0.0.1:$port")
        append("state", state)
        append("client_id", googleClientId)
    }.build().formUrlEncode()

    /**
     * Returns unencoded Parameters, which fit the form body that postRequest submits.
     */
    internal fun buildTokenValidationUrl(
        googleClientSecret: String, googleClientId: String, code: String, port: Int
    ): Parameters = ParametersBuilder().apply {
        append("grant_type", "authorization_code")
        append("code", code)
        append("client_id", googleClientId)
        append("client_secret", googleClientSecret)
        append("redirect_uri", "http://127.0.0.1:$port")
    }.build()
}

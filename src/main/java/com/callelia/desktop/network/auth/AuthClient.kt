/*
 * Runs an OAuth authorization-code sign-in on a local port. Reading authUrl creates a random state
 * and builds the browser URL. waitForSuccessfulSignIn then starts an AuthServer on port with that
 * state and suspends until it yields an AuthCode. authUrl must be read before waiting, or the
 * server gets the empty state. httpClient returns a separate client that authenticates later
 * requests from the stored tokens.
 */
package com.callelia.desktop.network.auth

import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.api.ApiType
import com.callelia.desktop.network.NetworkUtils
import com.callelia.desktop.network.response.AuthCode
import io.ktor.client.HttpClient
import java.io.File
import java.util.UUID

class AuthClient(
    private val clientId: String,
    private val clientSecret: String,
    private val oauthUrl: String,
    private val tokenUrl: String,
    private val host: String,
    private val scope: String,
    private val htmlPath: String,
    private val bearerTokenStorage: DataBaseManager,
    private val type: ApiType,
    val port: Int = NetworkUtils.findAvailableTcpPort()
) {
    private var state = ""
    /**
     * Set only by waitForSuccessfulSignIn; calling cancelAuth earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var server: AuthServer

    fun httpClient(): HttpClient {
        return AuthHttpClient(
            bearerTokenStorage = bearerTokenStorage,
            clientId = clientId,
            clientSecret = clientSecret,
            tokenUrl = tokenUrl,
            host = host,
            type = type
        )
    }

    val authUrl: String
        get() {
            // Each read replaces state, so only the URL read last matches a server started
            // afterwards.
            state = UUID.randomUUID().toString()

            return "${oauthUrl}?${
                NetworkUtils.buildAuthorizationUrlQuery(
                    googleClientId = clientId,
                    scope = scope,
                    state = state,
                    port = port
                )
            }"
        }

    suspend fun waitForSuccessfulSignIn(
        successPage: String = File(System.getProperty("compose.application.resources.dir"))
            .resolve(htmlPath)
            .readText(),
    ): AuthCode {
        server = AuthServer(
            port = port,
            state = state,
            successPage = successPage
        )
        return server.waitForScopeData()
    }

    fun cancelAuth() {
        server.cancelAuth()
    }
}

/*
 * Runs a local HTTP server that takes a redirect's query parameters and hands them to a suspended
 * caller. The request handler writes error, code and resState only when the state query matches.
 * waitForScopeData clears those fields, starts the server and checks them every 100 ms until one
 * condition ends the wait or 60 seconds pass, then stops the server. cancelAuth sets error so the
 * wait ends early.
 */
package com.callelia.desktop.network.auth

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.network.response.AuthCode
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.request.uri
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import java.net.BindException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Spin a local http server to wait for the oauth callback.
 */
class AuthServer(
    private val port: Int,
    private val state: String,
    successPage: String
) {

    /**
     * Written by the request handler and read by the polling loop; the loop also ends once this
     * equals state.
     */
    @Volatile
    private var resState: String? = null
    private var error: String? = null
    private var code: String? = null

    private val server = embeddedServer(Netty, port = port) {
        routing {
            get("/{...}") {
                AppFileLogger.log("AuthServer: Received request for ${call.request.uri} with query ${call.request.queryParameters.names()}")
                val reqState = call.request.queryParameters["state"]
                // state is non-null, so a request without a state parameter is also rejected with
                // 404 and leaves the fields untouched.
                if (state != reqState) {
                    AppFileLogger.log("AuthServer: State mismatch or missing, expected $state but got $reqState")
                    call.response.status(HttpStatusCode.NotFound)
                    call.respond("Not found")
                    return@get
                }
                error = call.request.queryParameters["error"]
                code = call.request.queryParameters["code"]
                resState = reqState
                AppFileLogger.log("AuthServer: Received callback - state=$resState, code=${if (code != null) "<redacted>" else null}, error=$error")
                call.respondText(successPage, ContentType.Text.Html)
            }
        }
    }

    suspend fun waitForScopeData(): AuthCode {
        // Clearing code, error and resState lets the instance be reused.
        code = null
        error = null
        resState = null
        startServer()
        // On timeout, this returns AuthCode("cancel", null) and stops the server here, because
        // waitForAuthCode stops it only after its loop ends.
        return withTimeoutOrNull(60_000) {
            waitForAuthCode()
        } ?: AuthCode("cancel", null).also { stopServer() }
    }

    private suspend fun waitForAuthCode(): AuthCode {
        while (code == null && error == null && state != resState) {
            // A suspension point, so the 60-second timeout can cancel the wait here.
            delay(100)
        }
        stopServer()
        return AuthCode(error, code)
    }

    private fun startServer() {
        try {
            server.start()
        } catch (ex: BindException) {
            AppFileLogger.log("AuthServer: Failed to bind port $port")
            AppFileLogger.log("Exception: ${ex.localizedMessage}")
            AppFileLogger.log(ex.stackTraceToString())
            // The engine is stopped before the exception is rethrown, so the caller still receives
            // the BindException.
            server.stop(1000, 2000, TimeUnit.MILLISECONDS)
            throw ex
        }
    }

    private fun stopServer() {
        server.stop(1000, 2000, TimeUnit.MILLISECONDS)
        AppFileLogger.log("AuthServer: Server stopped on port $port")
    }

    fun cancelAuth() {
        // Makes the loop in waitForAuthCode exit at its next check, returning AuthCode with error
        // "cancel" and the current code.
        error = "cancel"
    }
}

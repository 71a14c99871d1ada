/*
 * Runs the test HTTP server from startServer and sends the program's hosts to it through system
 * properties. The server serves the files under stubs/server/data and keeps written data in a
 * temporary store. Reflection reads private program state so that tests can play the browser in an
 * OAuth sign-in: playBrowser waits for the program's local listener, requests the authorize page
 * and follows its redirect back.
 */
package com.callelia.desktop.network

import com.callelia.desktop.TestMedia
import com.callelia.desktop.network.auth.AuthClient
import com.callelia.stubs.server.startServer
import io.ktor.server.engine.EmbeddedServer
import java.io.File
import java.net.Socket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.test.assertEquals
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * The stand-in server for the tests: started on a free port, with the program's host settings
 * (`callelia.url.<host>`) pointed at it.
 */
object StandIn {
    /**
     * Each host gets its own path prefix on the one local server, so a request to any of them
     * arrives at /<host>/ there.
     */
    private val hosts = listOf(
        "clients3.google.com", "vendor.example", "www.strava.com", "accounts.google.com",
        "oauth2.googleapis.com", "www.googleapis.com", "api.mixpanel.com", "youtube.googleapis.com",
        "upride.example", "api.mapbox.com", "tile.openstreetmap.org", "api.ipify.org", "geo.example",
    )

    // One port and store for the whole test run: the program's clients keep the URLs of their
    // first use (AuthManager's repositories are made once), whichever test class came first.
    private val port = NetworkUtils.findAvailableTcpPort()
    /**
     * Created once when the object initialises and shared by every start.
     */
    val store: File = TestMedia.tempDir("server")

    /**
     * A null tokenLifetime leaves the server's default token lifetime.
     */
    fun start(tokenLifetime: Long? = null): EmbeddedServer<*, *> {
        // The properties are set again on every start, which restores any that a test changed.
        hosts.forEach { System.setProperty("callelia.url.$it", "http://127.0.0.1:$port/$it") }
        return startServer(port, File("stubs/server/data"), store, tokenLifetime)
    }

    /** The value of a `by lazy` property, read from its delegate. */
    fun lazyValue(owner: Any, name: String): Any? =
        (owner.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(owner) as Lazy<*>).value

    /**
     * Reads a private field by reflection and casts it to String; a null or non-String value
     * throws.
     */
    private fun field(owner: Any, name: String): String =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as String

    /**
     * Plays the browser for a sign-in the program opened with openLink: once the program's
     * AuthServer listens, asks the server's authorize page for the URL the program made (its port
     * and state read from the [client]) and follows the redirect to the AuthServer.
     */
    suspend fun playBrowser(client: AuthClient) {
        withTimeout(20_000) {
            // Polls every 50 ms until a TCP connect to the client's port succeeds, and gives up
            // with a timeout after 20 s.
            while (runCatching { Socket("127.0.0.1", client.port).close() }.isFailure) delay(50)
        }
        // The query is rebuilt from the client's own clientId, scope, state and port, so it
        // matches the URL the program made.
        val query = NetworkUtils.buildAuthorizationUrlQuery(field(client, "clientId"), field(client, "scope"), field(client, "state"), client.port)
        val browser = HttpClient.newHttpClient()
        // The default java.net.http client does not follow redirects, so the 302 and its Location
        // header stay visible.
        val authorize = browser.send(HttpRequest.newBuilder(URI("${field(client, "oauthUrl")}?$query")).build(), HttpResponse.BodyHandlers.discarding())
        assertEquals(302, authorize.statusCode())
        val location = authorize.headers().firstValue("Location").get()
        // Following Location delivers the code to the program's AuthServer, which must answer 200.
        assertEquals(200, browser.send(HttpRequest.newBuilder(URI(location)).build(), HttpResponse.BodyHandlers.discarding()).statusCode())
    }
}

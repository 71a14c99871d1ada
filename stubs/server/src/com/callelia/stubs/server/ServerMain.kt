// Stand-in server for all the outside hosts the program calls, one path prefix per host (start, shared helpers, OAuth tokens), written for this project.
package com.callelia.stubs.server

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.plugins.origin
import io.ktor.server.request.contentType
import io.ktor.server.request.host
import io.ktor.server.request.httpMethod
import io.ktor.server.request.port
import io.ktor.server.request.receiveChannel
import io.ktor.server.request.receiveParameters
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondRedirect
import io.ktor.server.response.respondText
import io.ktor.server.routing.IgnoreTrailingSlash
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.File
import java.io.InputStream
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * `--port 8790 --data stubs/server/data --store <tmp>/callelia-stand-in-server [--token-lifetime seconds]`;
 * each option may also come as system property `callelia.server.<name>`.
 */
fun main(args: Array<String>) {
    fun option(name: String, default: String) =
        args.indexOf("--$name").takeIf { it >= 0 }?.let { args[it + 1] } ?: System.getProperty("callelia.server.$name") ?: default
    val port = option("port", "8790").toInt()
    val store = File(option("store", File(System.getProperty("java.io.tmpdir"), "callelia-stand-in-server").path))
    println("Stand-in server on http://127.0.0.1:$port, storing into $store")
    startServer(port, File(option("data", "stubs/server/data")), store, option("token-lifetime", "").toLongOrNull(), wait = true)
}

/** Starts the server on 127.0.0.1:[port]; [tokenLifetime] (seconds) overrides the Strava and Google token lifetimes. */
fun startServer(port: Int, data: File, store: File, tokenLifetime: Long? = null, wait: Boolean = false): EmbeddedServer<*, *> {
    store.mkdirs()
    val places = readPlaces(File(data, "api.mapbox.com/places.json"))
    return embeddedServer(Netty, port = port, host = "127.0.0.1") {
        install(IgnoreTrailingSlash)
        routing {
            get("/clients3.google.com/generate_204") { call.respond(HttpStatusCode.NoContent) }
            vendorRoutes(File(data, "vendor.example"))
            stravaRoutes(File(data, "www.strava.com"), places, OAuth(tokenLifetime ?: 21600))
            googleRoutes(File(data, "accounts.google.com"), File(store, "youtube"), OAuth(tokenLifetime ?: 3599))
            upRideRoutes(File(store, "upride"))
            mapRoutes(File(data, "geo.example"), places)
            analyticsRoutes(store)
        }
    }.start(wait)
}

/** Issues authorization codes, access and refresh tokens, and checks them; one per OAuth provider. */
class OAuth(private val lifetime: Long) {
    class Grant(val clientId: String, val redirectUri: String, val scope: String)
    class Issued(val accessToken: String, val refreshToken: String, val expiresAt: Long, val grant: Grant, val fromCode: Boolean) {
        val expiresIn get() = expiresAt - now()
    }

    /**
     * A code stays here until it is exchanged, with no expiry, where Google's authorization codes
     * lapse within minutes.
     */
    private val codes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val accessTokens = ConcurrentHashMap<String, Issued>()

    /** Answers the browser's authorize request with a redirect to `redirect_uri` carrying a code and the same state. */
    suspend fun authorize(call: ApplicationCall) {
        // No sign-in or consent page is shown: the code is issued at once for any client_id and
        // any redirect_uri. The real providers ask the user first and accept only registered
        // clients and redirect URIs.
        val p = call.request.queryParameters
        val redirectUri = p["redirect_uri"]
        val clientId = p["client_id"]
        if (redirectUri.isNullOrBlank() || clientId.isNullOrBlank()) {
            return call.respondText("redirect_uri and client_id are required", status = HttpStatusCode.BadRequest)
        }
        val answer = if (p["response_type"] != "code") {
            Parameters.build { append("error", "unsupported_response_type") }
        } else {
            val code = newToken()
            codes[code] = Grant(clientId, redirectUri, p["scope"].orEmpty())
            Parameters.build { append("code", code); append("scope", p["scope"].orEmpty()) }
        }
        val query = Parameters.build { p["state"]?.let { append("state", it) }; appendAll(answer) }.formUrlEncode()
        call.respondRedirect(redirectUri + (if ('?' in redirectUri) "&" else "?") + query)
    }

    /** The token endpoint's work: `authorization_code` or `refresh_token` grant; null when the grant is refused. */
    fun exchange(p: Parameters): Issued? {
        // Any non-blank client_secret is accepted, since its value is never compared, where Google
        // and Strava refuse a wrong secret.
        if (p["client_secret"].isNullOrBlank()) return null
        val (grant, fromCode) = when (p["grant_type"]) {
            "authorization_code" -> codes.remove(p["code"].orEmpty())
                ?.takeIf { p["redirect_uri"] == null || p["redirect_uri"] == it.redirectUri } to true
            "refresh_token" -> refreshTokens[p["refresh_token"].orEmpty()] to false
            else -> null to false
        }
        if (grant == null || grant.clientId != p["client_id"]) return null
        val refreshToken = if (fromCode) newToken().also { refreshTokens[it] = grant } else p["refresh_token"]!!
        return Issued(newToken(), refreshToken, now() + lifetime, grant, fromCode).also { accessTokens[it.accessToken] = it }
    }

    /** The grant of a known, unexpired access token (the `Authorization: Bearer` header, else the `access_token` parameter). */
    fun check(call: ApplicationCall, parameters: Parameters = call.request.queryParameters): Grant? {
        val token = call.request.headers[HttpHeaders.Authorization]?.removePrefix("Bearer ")?.trim() ?: parameters["access_token"]
        return accessTokens[token.orEmpty()]?.takeIf { it.expiresAt > now() }?.grant
    }

    /** Revokes an access or refresh token together with every token of its grant; false for an unknown token. */
    fun revoke(token: String): Boolean {
        val grant = accessTokens[token]?.grant ?: refreshTokens[token] ?: return false
        accessTokens.values.removeIf { it.grant === grant }
        refreshTokens.values.removeIf { it === grant }
        return true
    }
}

/** Answers 401 with a Bearer challenge, so that a bearer-auth client sends (or refreshes) its token. */
suspend fun ApplicationCall.unauthorized(body: Any?) {
    response.header(HttpHeaders.WWWAuthenticate, "Bearer realm=\"${request.host()}\"")
    respondJson(body, HttpStatusCode.Unauthorized)
}

/** Query parameters, plus the form fields of a form post. */
suspend fun ApplicationCall.parameters(): Parameters =
    if (request.httpMethod == HttpMethod.Post && request.contentType().match(ContentType.Application.FormUrlEncoded)) {
        Parameters.build { appendAll(request.queryParameters); appendAll(receiveParameters()) }
    } else {
        request.queryParameters
    }

/** The request body, unpacked when it was sent with `Content-Encoding: gzip` (as the Google client and Sentry do). */
suspend fun ApplicationCall.body(): InputStream = receiveChannel().toInputStream().let {
    if (request.headers[HttpHeaders.ContentEncoding] == "gzip") GZIPInputStream(it) else it
}

/** The scheme, host and port the caller used to reach this server, e.g. `http://127.0.0.1:8790`. */
fun ApplicationCall.base() = "${request.origin.scheme}://${request.host()}:${request.port()}"

suspend fun ApplicationCall.respondJson(value: Any?, status: HttpStatusCode = HttpStatusCode.OK) =
    respondText(toJson(value).toString(), ContentType.Application.Json, status)

/** Maps, lists, strings, numbers and booleans to JSON; map entries whose value is null are left out. */
fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.filter { it.value != null }.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(value.map { toJson(it) })
    else -> JsonPrimitive(value.toString())
}

fun readJson(file: File): JsonElement = Json.parseToJsonElement(file.readText())

private val random = SecureRandom()

fun newToken(bytes: Int = 20): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

fun now() = System.currentTimeMillis() / 1000

/** Great-circle distance in metres. */
fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(a))
}

private val logLock = Any()

/** Appends one record to a log file in the store. */
fun record(file: File, text: String) = synchronized(logLock) { file.appendText(text.trimEnd() + "\n") }

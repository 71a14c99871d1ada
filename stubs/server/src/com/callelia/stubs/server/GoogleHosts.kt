// Stand-in server for the outside hosts accounts.google.com, oauth2.googleapis.com, www.googleapis.com and youtube.googleapis.com (sign-in, profile, resumable YouTube upload), written for this project.
package com.callelia.stubs.server

import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private class Upload(val id: String, val metadata: JsonObject, var total: Long?, val file: File) {
    var received = 0L
}

/** [dir] holds `account.json`, the Google account that signs in; uploaded videos are stored in [videos]. */
fun Route.googleRoutes(dir: File, videos: File, oauth: OAuth) {
    val account = readJson(File(dir, "account.json")).jsonObject
    val uploads = ConcurrentHashMap<String, Upload>()

    suspend fun ApplicationCall.invalidCredentials() = unauthorized(mapOf("error" to mapOf(
        "code" to 401, "status" to "UNAUTHENTICATED",
        "message" to "Request had invalid authentication credentials. Expected OAuth 2 access token.",
    )))

    suspend fun ApplicationCall.badRequest(message: String) =
        respondJson(mapOf("error" to mapOf("code" to 400, "message" to message, "status" to "INVALID_ARGUMENT")), HttpStatusCode.BadRequest)

    route("/accounts.google.com/o/oauth2") {
        get("/auth") { oauth.authorize(call) }
        post("/token") {
            val issued = oauth.exchange(call.parameters())
                ?: return@post call.respondJson(mapOf("error" to "invalid_grant", "error_description" to "Bad Request"), HttpStatusCode.BadRequest)
            // No id_token is ever issued, even for the openid scope, where Google's token endpoint
            // adds one.
            call.respondJson(mapOf(
                "access_token" to issued.accessToken, "expires_in" to issued.expiresIn, "scope" to issued.grant.scope,
                "token_type" to "Bearer", "refresh_token" to issued.refreshToken.takeIf { issued.fromCode },
            ))
        }
    }
    post("/oauth2.googleapis.com/revoke") {
        if (oauth.revoke(call.parameters()["token"].orEmpty())) call.respondJson(emptyMap<String, Any>())
        else call.respondJson(mapOf("error" to "invalid_token", "error_description" to "Token expired or revoked"), HttpStatusCode.BadRequest)
    }
    get("/www.googleapis.com/oauth2/v3/userinfo") {
        val grant = oauth.check(call) ?: return@get call.invalidCredentials()
        val email = account["email"]?.jsonPrimitive?.content.orEmpty()
        val given = account["given_name"]?.jsonPrimitive?.contentOrNull
        val family = account["family_name"]?.jsonPrimitive?.contentOrNull
        // Google answers with its own stable numeric account id. Here the id comes from the email,
        // so the same email always gives the same sub.
        val sub = BigInteger(1, MessageDigest.getInstance("SHA-256").digest(email.toByteArray())).mod(BigInteger.TEN.pow(21))
        val profile = if ("profile" in grant.scope) mapOf(
            "name" to listOfNotNull(given, family).joinToString(" "), "given_name" to given, "family_name" to family,
            "picture" to account["picture"], "hd" to account["hd"],
        ) else emptyMap()
        val mail = if ("email" in grant.scope) mapOf("email" to email, "email_verified" to account["email_verified"]) else emptyMap()
        call.respondJson(mapOf("sub" to sub.toString()) + profile + mail)
    }

    // videos.insert with uploadType=resumable: the POST opens a session (Location), PUTs send the bytes (308 until all arrived).
    // The Google client puts "/upload/..." at the root of its root URL's host, so the path is also served without the prefix.
    for (path in listOf("/youtube.googleapis.com/upload/youtube/v3/videos", "/upload/youtube/v3/videos")) route(path) {
        post {
            if (call.request.queryParameters["upload_id"] != null) return@post call.uploadChunk(uploads, videos)
            if (oauth.check(call) == null) return@post call.invalidCredentials()
            val p = call.request.queryParameters
            if (p["uploadType"] != "resumable") return@post call.badRequest("Only uploadType=resumable is served here")
            // The part parameter only has to be non-blank. The finished video always holds snippet
            // and status, where YouTube returns just the parts named in part.
            if (p["part"].isNullOrBlank()) return@post call.badRequest("Required parameter: part")
            val text = call.body().use { String(it.readBytes()) }
            val metadata = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
            val upload = Upload(newToken(8), metadata, call.request.headers["X-Upload-Content-Length"]?.toLongOrNull(), File(videos, "${newToken(8)}.video"))
            videos.mkdirs()
            upload.file.writeBytes(ByteArray(0))
            uploads[upload.id] = upload
            call.response.header(HttpHeaders.Location, "${call.base()}/youtube.googleapis.com/upload/youtube/v3/videos?uploadType=resumable&upload_id=${upload.id}")
            call.respond(HttpStatusCode.OK)
        }
        put { call.uploadChunk(uploads, videos) }
    }
}

private suspend fun ApplicationCall.uploadChunk(uploads: Map<String, Upload>, videos: File) {
    val upload = uploads[request.queryParameters["upload_id"]]
        ?: return respondJson(mapOf("error" to mapOf("code" to 404, "message" to "No such upload session")), HttpStatusCode.NotFound)
    // "bytes 0-99/1000", "bytes 0-99/*" or, asking how much arrived, "bytes */1000".
    val range = Regex("""bytes (\*|(\d+)-(\d+))/(\*|\d+)""").find(request.headers[HttpHeaders.ContentRange].orEmpty())
    range?.groupValues?.get(4)?.toLongOrNull()?.let { upload.total = it }
    val first = range?.groupValues?.get(2)?.toLongOrNull()
    if (range == null || first == upload.received) {
        body().use { input -> java.io.FileOutputStream(upload.file, true).use { upload.received += input.copyTo(it) } }
        if (range == null) upload.total = upload.received
    }
    val total = upload.total
    if (total == null || upload.received < total) {
        if (upload.received > 0) response.header(HttpHeaders.Range, "bytes=0-${upload.received - 1}")
        return respond(HttpStatusCode.PermanentRedirect)
    }
    // The video id is the 16 hex characters that newToken(8) gave the file name, not an
    // 11-character YouTube id.
    val id = upload.file.nameWithoutExtension
    val snippet = upload.metadata["snippet"]?.jsonObject.orEmpty() + ("publishedAt" to JsonPrimitive(Instant.now().toString()))
    val status = upload.metadata["status"]?.jsonObject.orEmpty() + ("uploadStatus" to JsonPrimitive("uploaded"))
    val video = mapOf("kind" to "youtube#video", "id" to id, "snippet" to JsonObject(snippet), "status" to JsonObject(status))
    File(videos, "$id.json").writeText(toJson(video + ("size" to upload.received)).toString())
    respondJson(video)
}

// Stand-in server for the outside hosts api.mixpanel.com and sentry.example (analytics and error reports, recorded to log files), written for this project.
package com.callelia.stubs.server

import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.io.File
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray

/** Records into [store]`/mixpanel.log` (one message a line) and [store]`/sentry.log` (each envelope as sent). */
fun Route.analyticsRoutes(store: File) {
    // Mixpanel's `data` is a Base64 JSON array of messages; the answer is 1 when every message was taken, else 0.
    suspend fun ApplicationCall.mixpanel(endpoint: String) {
        val messages = runCatching {
            // Mixpanel also accepts a single event object, but here it fails the jsonArray cast,
            // so the answer is 0 and nothing is recorded.
            Json.parseToJsonElement(String(Base64.getDecoder().decode(parameters()["data"].orEmpty().trim()))).jsonArray
        }.getOrNull()
        messages?.forEach { record(File(store, "mixpanel.log"), "$endpoint\t$it") }
        respondText(if (messages.isNullOrEmpty()) "0" else "1")
    }
    for (endpoint in listOf("track", "engage", "groups")) {
        post("/api.mixpanel.com/$endpoint") { call.mixpanel(endpoint) }
        get("/api.mixpanel.com/$endpoint") { call.mixpanel(endpoint) }
    }
    post("/sentry.example/api/{project}/envelope") {
        val envelope = call.body().use { String(it.readBytes()) }
        record(File(store, "sentry.log"), "project ${call.parameters["project"]}\n$envelope\n")
        call.respondJson(emptyMap<String, Any>())
    }
}

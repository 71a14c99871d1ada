// Stand-in server for the outside host upride.example (UpRide incident reports), written for this project.
package com.callelia.stubs.server

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.request.receiveMultipart
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.File
import java.time.LocalDateTime
import java.time.OffsetDateTime

private val incidentTypes = listOf("crash", "close-call", "danger", "punishment-pass", "animal")

/**
 * `POST upride.example/api/incidents`, multipart: the file part `video` and the fields `title`, `description`,
 * `incidentType`, `incidentLanguage`, `lat`, `long`, `incidentDate` (ISO-8601 date and time) and `replyEmail`.
 * An accepted report is stored in [store]`/<id>/` (the video and `fields.json`).
 */
fun Route.upRideRoutes(store: File) = post("/upride.example/api/incidents") {
    val id = newToken(6)
    val dir = File(store, id).apply { mkdirs() }
    val fields = mutableMapOf<String, String>()
    var video: File? = null
    call.receiveMultipart(formFieldLimit = Long.MAX_VALUE).forEachPart { part ->
        when (part) {
            is PartData.FormItem -> fields[part.name.orEmpty()] = part.value
            is PartData.FileItem -> video = File(dir, File(part.originalFileName ?: "video").name).also { file ->
                part.provider().toInputStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            else -> {}
        }
        part.release()
    }
    fun coordinate(name: String, limit: Double) = fields[name].let { it == null || it.toDoubleOrNull()?.let { v -> v in -limit..limit } == true }
    val errors = listOfNotNull(
        "video: no file was sent".takeIf { video?.length()?.let { it > 0 } != true },
        "title: must not be empty".takeIf { fields["title"].isNullOrBlank() },
        "replyEmail: not an email address".takeUnless { fields["replyEmail"]?.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) == true },
        "incidentType: must be one of ${incidentTypes.joinToString()}".takeUnless { fields["incidentType"] in incidentTypes },
        "incidentDate: not a date and time".takeUnless { fields["incidentDate"].let { d ->
            d != null && (runCatching { LocalDateTime.parse(d) }.isSuccess || runCatching { OffsetDateTime.parse(d) }.isSuccess) } },
        "lat: not a latitude".takeUnless { coordinate("lat", 90.0) },
        "long: not a longitude".takeUnless { coordinate("long", 180.0) },
    )
    if (errors.isNotEmpty()) {
        dir.deleteRecursively()
        return@post call.respondJson(mapOf(
            "code" to "invalid_incident", "message" to "The incident report was not accepted",
            "data" to mapOf("status" to 400), "additional_errors" to errors,
        ), HttpStatusCode.BadRequest)
    }
    val file = video!!
    File(dir, "fields.json").writeText(toJson(fields + mapOf("video" to file.name, "videoSize" to file.length().toString())).toString())
    call.respondJson(mapOf("code" to "incident_received", "message" to "Incident $id received", "data" to mapOf("status" to 200)))
}

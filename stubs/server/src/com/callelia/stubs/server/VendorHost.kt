// Stand-in server for the outside host vendor.example (app and firmware versions, downloads), written for this project.
package com.callelia.stubs.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.defaultForFilePath
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private const val VENDOR = "https://vendor.example/"

/**
 * [dir] holds `appplus_versions.json`, `firmware_versions.json` and `files/`. The links in the versions
 * (`https://vendor.example/files/...`) are answered as links to this server. `files/software/fly_capabilities.json`
 * is the one the program ships in its resources folder (`compose.application.resources.dir`, else `app-resources/`).
 */
fun Route.vendorRoutes(dir: File) = route("/vendor.example") {
    val files = File(dir, "files").canonicalFile
    val resources = File(System.getProperty("compose.application.resources.dir") ?: "app-resources")

    /** A file under `files/`; `NAME.zip` is made from the folder `NAME` when there is no such file. */
    fun download(path: String): ByteArray? {
        val file = File(files, path).canonicalFile
        if (!file.path.startsWith(files.path + File.separator)) return null
        val folder = File(file.path.removeSuffix(".zip"))
        return when {
            file.isFile -> file.readBytes()
            path == "software/fly_capabilities.json" -> File(resources, "fly_capabilities.json").takeIf { it.isFile }?.readBytes()
            path.endsWith(".zip") && folder.isDirectory -> zip(folder)
            else -> null
        }
    }

    /** Fills `<part>_file_size` and `<part>_hash` (SHA-256) of each `<part>_link` from the file it names. */
    fun firmware(entry: JsonObject): JsonObject = JsonObject(entry.toMutableMap().apply {
        for (part in listOf("dsp", "ble")) {
            val link = entry["${part}_link"]?.jsonPrimitive?.content ?: continue
            val bytes = download(link.removePrefix("${VENDOR}files/")) ?: continue
            put("${part}_file_size", JsonPrimitive(bytes.size.toString()))
            put("${part}_hash", JsonPrimitive(MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }))
        }
        entry["beta"]?.let { put("beta", firmware(it.jsonObject)) }
    })

    suspend fun ApplicationCall.respondLinked(json: JsonObject) =
        respondText(json.toString().replace(VENDOR, "${base()}/vendor.example/"), ContentType.Application.Json)

    get("/appplus/versions") { call.respondLinked(readJson(File(dir, "appplus_versions.json")).jsonObject) }
    get("/firmware/versions") {
        val versions = readJson(File(dir, "firmware_versions.json")).jsonObject
        call.respondLinked(JsonObject(versions.mapValues { firmware(it.value.jsonObject) }))
    }
    get("/files/{path...}") {
        val path = call.parameters.getAll("path").orEmpty().joinToString("/")
        val bytes = download(path) ?: return@get call.respondJson(mapOf("message" to "Not Found", "statusCode" to 404), HttpStatusCode.NotFound)
        call.respondBytes(bytes, ContentType.defaultForFilePath(path))
    }
}

/** The folder's files, in name order and with their own times, so the same folder always gives the same bytes. */
private fun zip(folder: File): ByteArray = ByteArrayOutputStream().also { out ->
    ZipOutputStream(out).use { zip ->
        folder.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach { file ->
            zip.putNextEntry(ZipEntry(file.relativeTo(folder).invariantSeparatorsPath).apply { time = file.lastModified() })
            zip.write(file.readBytes())
            zip.closeEntry()
        }
    }
}.toByteArray()

// Stand-in server for the outside hosts api.mapbox.com, tile.openstreetmap.org, api.ipify.org and geo.example (geocoding, map tiles, IP location), written for this project.
package com.callelia.stubs.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.plugins.origin
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class Place(val name: String, val formatted: String, val city: String?, val country: String?, val zone: String?, val lat: Double, val lng: Double) {
    /** A Mapbox v6 feature: only the members the program reads. */
    fun feature() = mapOf(
        "geometry" to mapOf("coordinates" to listOf(lng, lat)),
        "properties" to mapOf("full_address" to "$name, $formatted", "name" to name, "place_formatted" to formatted),
    )
}

/** `places.json`: a list of `{name, place_formatted, city, country, zone, lat, lng}`. */
fun readPlaces(file: File): List<Place> = readJson(file).jsonArray.map { it.jsonObject }.map { p ->
    fun text(key: String) = p[key]?.jsonPrimitive?.content
    Place(text("name")!!, text("place_formatted").orEmpty(), text("city"), text("country"), text("zone"),
        p["lat"]!!.jsonPrimitive.double, p["lng"]!!.jsonPrimitive.double)
}

/** [geo] holds `locations.json`, the location of each caller address; the places come from `api.mapbox.com/places.json`. */
fun Route.mapRoutes(geo: File, places: List<Place>) {
    // The answer has no type or attribution member, though Mapbox's FeatureCollection answers
    // carry both.
    suspend fun ApplicationCall.features(found: List<Place>) = respondJson(mapOf("features" to found.map { it.feature() }))

    /** Mapbox refuses a request without an access token. */
    suspend fun ApplicationCall.tokenMissing(): Boolean = request.queryParameters["access_token"].isNullOrBlank().also { missing ->
        if (missing) respondJson(mapOf("message" to "Not Authorized - No Token"), HttpStatusCode.Unauthorized)
    }

    route("/api.mapbox.com") {
        get("/search/geocode/v6/forward") {
            // Any non-blank token passes, where Mapbox answers 401 with "Not Authorized - Invalid
            // Token" for a token it does not know.
            if (call.tokenMissing()) return@get
            val p = call.request.queryParameters
            val words = p["q"].orEmpty().lowercase().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
            if (words.isEmpty()) return@get call.respondJson(mapOf("message" to "q is required"), HttpStatusCode.BadRequest)
            // The value "ip", which Mapbox takes as the caller's location, is ignored here like
            // any proximity that is not two numbers.
            val near = p["proximity"]?.split(',')?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 }
            val found = places.filter { place -> words.all { it in "${place.name}, ${place.formatted}".lowercase() } }
                .sortedBy { place -> near?.let { distance(it[1], it[0], place.lat, place.lng) } ?: 0.0 }
            call.features(found.take(p["limit"]?.toIntOrNull()?.coerceIn(1, 10) ?: 5))
        }
        get("/search/geocode/v6/reverse") {
            if (call.tokenMissing()) return@get
            val p = call.request.queryParameters
            val lat = p["latitude"]?.toDoubleOrNull()
            val lng = p["longitude"]?.toDoubleOrNull()
            if (lat == null || lng == null) return@get call.respondJson(mapOf("message" to "latitude and longitude are required"), HttpStatusCode.BadRequest)
            call.features(places.sortedBy { distance(lat, lng, it.lat, it.lng) }.take(p["limit"]?.toIntOrNull()?.coerceIn(1, 5) ?: 1))
        }
        get("/styles/v1/mapbox/{style}/tiles/{size}/{z}/{x}/{y}") {
            if (call.tokenMissing()) return@get
            val y = call.parameters["y"]!!
            val scale = if (y.endsWith("@2x")) 2 else 1
            call.tile(call.parameters["size"]?.toIntOrNull()?.times(scale), y.removeSuffix("@2x"), call.parameters["style"].hashCode(), places)
        }
    }
    get("/tile.openstreetmap.org/{z}/{x}/{y}.png") { call.tile(256, call.parameters["y"]!!, 0, places) }
    get("/api.ipify.org") {
        val ip = call.request.origin.remoteAddress
        if (call.request.queryParameters["format"] == "json") call.respondJson(mapOf("ip" to ip)) else call.respondText(ip)
    }
    get("/geo.example/ip/{ip}") {
        val ip = call.parameters["ip"]!!
        val location = readJson(File(geo, "locations.json")).jsonObject[ip]
            ?: return@get call.respondJson(mapOf("status" to "fail", "description" to "No location is known for $ip"), HttpStatusCode.NotFound)
        call.respondJson(mapOf("status" to "success", "description" to "Location of $ip", "data" to mapOf("geo" to location)))
    }
}

/** A PNG of the tile z/x/y: a colour of its own, its edges, and a dot at each place inside it. */
private suspend fun ApplicationCall.tile(size: Int?, yText: String, seed: Int, places: List<Place>) {
    val z = parameters["z"]?.toIntOrNull()
    val x = parameters["x"]?.toIntOrNull()
    val y = yText.toIntOrNull()
    // Both hosts get tiles of any size from 64 to 1024 px and any zoom up to 22. Mapbox style
    // tiles come only in 256 or 512 px, and OpenStreetMap's standard tiles stop at zoom 19.
    if (size == null || size !in 64..1024 || z == null || z !in 0..22 || x == null || y == null || x !in 0 until (1 shl z) || y !in 0 until (1 shl z)) {
        return respondText("Tile not found", status = HttpStatusCode.NotFound)
    }
    val hash = ((z * 31 + x) * 1_000_003 + y) * 31 + seed
    val background = 0xA0A0A0 + (hash and 0x3F shl 16) + (hash shr 6 and 0x3F shl 8) + (hash shr 12 and 0x3F)
    val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
    for (py in 0 until size) for (px in 0 until size) {
        image.setRGB(px, py, if (px == 0 || py == 0 || px == size - 1 || py == size - 1) 0x606060 else background)
    }
    val world = size.toDouble() * (1 shl z)
    for (place in places) {
        val px = ((place.lng + 180) / 360 * world - x * size).toInt()
        val py = ((1 - ln(tan(PI / 4 + Math.toRadians(place.lat) / 2)) / PI) / 2 * world - y * size).toInt()
        for (dy in -3..3) for (dx in -3..3) if (px + dx in 0 until size && py + dy in 0 until size) image.setRGB(px + dx, py + dy, 0xD02020)
    }
    val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    respondBytes(png, ContentType.Image.PNG)
}

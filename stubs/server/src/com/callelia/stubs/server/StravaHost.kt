// Stand-in server for the outside host www.strava.com (sign-in, athlete, activities and streams from GPX files), written for this project.
package com.callelia.stubs.server

import io.jenetics.jpx.GPX
import io.jenetics.jpx.WayPoint
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.zip.CRC32
import kotlin.math.roundToLong
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.long

/** One ride read from a GPX file, with what Strava computes from it. */
private class Ride(file: File, places: List<Place>) {
    private val gpx = GPX.read(file.toPath())
    private val points: List<WayPoint> = gpx.tracks().flatMap { it.segments() }.flatMap { it.points() }.toList().filter { it.time.isPresent }
    val id = CRC32().apply { update(file.name.toByteArray()) }.value
    val start: Instant = points.first().time.get()
    val time = points.map { (it.time.get().epochSecond - start.epochSecond).toDouble() }
    val latLng = points.map { listOf(it.latitude.toDegrees(), it.longitude.toDegrees()) }
    val altitude = points.map { it.elevation.map { e -> e.toDouble() }.orElse(null) }
    val distance = points.indices.runningFold(0.0) { sum, i ->
        if (i == 0) sum else sum + distance(latLng[i - 1][0], latLng[i - 1][1], latLng[i][0], latLng[i][1])
    }.drop(1)
    /** Metres per second over the points on either side. */
    val velocity = points.indices.map { i ->
        val a = maxOf(i - 1, 0)
        val b = minOf(i + 1, points.lastIndex)
        if (time[b] > time[a]) (distance[b] - distance[a]) / (time[b] - time[a]) else 0.0
    }
    /** Percent climb since the point before. */
    val grade = points.indices.map { i ->
        val run = if (i == 0) 0.0 else distance[i] - distance[i - 1]
        val rise = altitude.getOrNull(i)?.let { e -> altitude.getOrNull(i - 1)?.let { e - it } }
        if (run < 1 || rise == null) 0.0 else rise / run * 100
    }
    val heartrate = extension("hr")
    val cadence = extension("cad")
    val watts = extension("power")
    val name = gpx.tracks().findFirst().flatMap { it.name }.orElse(file.nameWithoutExtension)
    val device: String? = gpx.creator
    val external = file.name
    val place = places.minByOrNull { distance(it.lat, it.lng, latLng[0][0], latLng[0][1]) }

    /** The values of a TrackPointExtension element, or null when no point has it. */
    private fun extension(name: String): List<Double?>? = points.map { point ->
        point.extensions.orElse(null)?.getElementsByTagName("*")?.let { nodes ->
            (0 until nodes.length).map { nodes.item(it) }.firstOrNull { (it.localName ?: it.nodeName.substringAfter(':')) == name }
        }?.textContent?.trim()?.toDoubleOrNull()
    }.takeIf { values -> values.any { it != null } }

    fun streams(): Map<String, Any?> = mapOf(
        "time" to time, "latlng" to latLng, "distance" to distance.map(::round), "altitude" to altitude.takeIf { a -> a.any { it != null } },
        "velocity_smooth" to velocity.map(::round), "grade_smooth" to grade.map(::round), "heartrate" to heartrate, "cadence" to cadence, "watts" to watts,
    )

    /** The activity in the shape Strava answers; `resourceState` 2 in lists, 3 for one activity. */
    fun activity(athleteId: Long?, resourceState: Int): Map<String, Any?> {
        val zone = place?.zone?.let { ZoneId.of(it) } ?: ZoneOffset.UTC
        val offset = zone.rules.getOffset(start)
        val moving = time.indices.drop(1).filter { distance[it] - distance[it - 1] > 0.5 * (time[it] - time[it - 1]) }
            .sumOf { time[it] - time[it - 1] }
        val climb = altitude.zipWithNext { a, b -> if (a != null && b != null && b > a) b - a else 0.0 }.sum()
        val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // Every activity is given as a Ride, and manual, private, trainer, commute and flagged are
        // always false. Strava reports each activity's own sport type and flags, and its detailed
        // form (resource state 3) adds fields such as laps and segment efforts that this map never
        // has.
        return mapOf(
            "id" to id, "resource_state" to resourceState, "external_id" to external, "name" to name,
            "athlete" to mapOf("id" to athleteId, "resource_state" to 1),
            "type" to "Ride", "sport_type" to "Ride", "device_name" to device,
            "start_date" to stamp.format(start.atOffset(ZoneOffset.UTC)),
            "start_date_local" to stamp.format(start.atOffset(offset)),
            "timezone" to "(GMT${if (offset == ZoneOffset.UTC) "+00:00" else offset.id}) ${zone.id}",
            "utc_offset" to offset.totalSeconds.toDouble(),
            "location_city" to place?.city, "location_country" to place?.country,
            "start_latlng" to latLng.first(), "end_latlng" to latLng.last(),
            "distance" to round(distance.last()), "elapsed_time" to time.last().toLong(), "moving_time" to moving,
            "total_elevation_gain" to round(climb),
            "average_speed" to round(if (moving > 0) distance.last() / moving else 0.0), "max_speed" to round(velocity.max()),
            "has_heartrate" to (heartrate != null),
            "average_heartrate" to heartrate?.filterNotNull()?.average()?.let(::round),
            "max_heartrate" to heartrate?.filterNotNull()?.max(),
            "average_cadence" to cadence?.filterNotNull()?.average()?.let(::round),
            "average_watts" to watts?.filterNotNull()?.average()?.let(::round),
            "manual" to false, "private" to false, "trainer" to false, "commute" to false, "flagged" to false,
        )
    }

    private fun round(value: Double) = (value * 10).roundToLong() / 10.0
}

/** [dir] holds `athlete.json` (the signed-in athlete) and `rides/` (their activities, one GPX file each). */
fun Route.stravaRoutes(dir: File, places: List<Place>, oauth: OAuth) = route("/www.strava.com") {
    val athlete = readJson(File(dir, "athlete.json")).jsonObject
    val athleteId = (athlete["id"] as? JsonPrimitive)?.long
    val rides = File(dir, "rides").listFiles { f -> f.extension == "gpx" }.orEmpty().map { Ride(it, places) }.sortedBy { it.start }

    fun errors(message: String, resource: String, field: String, code: String) =
        mapOf("message" to message, "errors" to listOf(mapOf("resource" to resource, "field" to field, "code" to code)))

    /** Runs [answer] for a valid, unexpired access token; anything else gets 401. */
    suspend fun RoutingContext.signedIn(answer: suspend ApplicationCall.() -> Unit) {
        if (oauth.check(call) == null) call.unauthorized(errors("Authorization Error", "Athlete", "access_token", "invalid"))
        else call.answer()
    }

    suspend fun RoutingContext.withRide(answer: suspend ApplicationCall.(Ride) -> Unit) = signedIn {
        val ride = rides.firstOrNull { it.id.toString() == parameters["id"] }
            ?: return@signedIn respondJson(errors("Record Not Found", "Activity", "id", "not found"), HttpStatusCode.NotFound)
        answer(ride)
    }

    get("/oauth/authorize") { oauth.authorize(call) }
    post("/oauth/token") {
        val p = call.parameters()
        val issued = oauth.exchange(p) ?: return@post call.respondJson(
            if (p["grant_type"] == "refresh_token") errors("Bad Request", "RefreshToken", "refresh_token", "invalid")
            else errors("Bad Request", "AuthorizationCode", "code", "invalid"),
            HttpStatusCode.BadRequest,
        )
        // Strava's own token response for an authorization code also carries the summary of the
        // signed-in athlete, while this stub answers only with the token fields, so a client that
        // reads the athlete from here gets nothing.
        call.respondJson(mapOf(
            "token_type" to "Bearer", "access_token" to issued.accessToken, "refresh_token" to issued.refreshToken,
            "expires_at" to issued.expiresAt, "expires_in" to issued.expiresIn,
        ))
    }
    post("/oauth/deauthorize") {
        val p = call.parameters()
        val token = p["access_token"] ?: call.request.headers["Authorization"]?.removePrefix("Bearer ")?.trim()
        if (oauth.check(call, p) == null || !oauth.revoke(token.orEmpty())) {
            call.unauthorized(errors("Authorization Error", "Athlete", "access_token", "invalid"))
        } else {
            call.respondJson(mapOf("access_token" to token))
        }
    }
    route("/api/v3") {
        get("/athlete") { signedIn { respondJson(JsonObject(athlete + ("resource_state" to JsonPrimitive(3)))) } }
        get("/athlete/activities") {
            signedIn {
                val p = request.queryParameters
                val after = p["after"]?.toLongOrNull()
                val before = p["before"]?.toLongOrNull()
                val page = p["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                val perPage = p["per_page"]?.toIntOrNull()?.coerceIn(1, 200) ?: 30
                // As Strava: oldest first when `after` is given, else newest first.
                val found = rides.filter { (after == null || it.start.epochSecond > after) && (before == null || it.start.epochSecond < before) }
                    .let { if (after != null) it else it.reversed() }
                respondJson(found.drop((page - 1) * perPage).take(perPage).map { it.activity(athleteId, 2) })
            }
        }
        get("/activities/{id}") { withRide { respondJson(it.activity(athleteId, 3)) } }
        get("/activities/{id}/streams") {
            withRide { ride ->
                val keys = request.queryParameters["keys"]?.split(',')?.map { it.trim() }
                // Streams always come back as an object keyed by type, with only `data` in each,
                // and any `key_by_type` parameter is ignored. Strava returns a list of streams
                // unless `key_by_type` is true, and gives each stream `series_type`,
                // `original_size` and `resolution` as well.
                respondJson(ride.streams().filterKeys { keys == null || it in keys }.mapValues { (_, data) -> data?.let { mapOf("data" to it) } })
            }
        }
    }
}

/*
 * Holds one activity record decoded from JSON with kotlinx.serialization; apart from id, every
 * property is nullable and defaults to null, so absent keys decode cleanly. The methods read
 * start_date_local into Date values, build a start-time label with a GMT offset from utc_offset,
 * and check whether the activity's time zone currently has the same offset as the machine's
 * default zone. Each parse or format call builds its own SimpleDateFormat. The label's time
 * pattern comes from SettingsManager.getTimeFormatter().
 */
package com.callelia.desktop.models.strava

import com.callelia.desktop.managers.SettingsManager
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id is the only property without a default, so decoding input that has no "id" key fails with a
 * missing-field error.
 */
@Serializable
data class StravaActivity(
    @SerialName("achievement_count")
    val achievementCount: Int? = null,

    val athlete: AthleteId? = null,

    @SerialName("athlete_count")
    val athleteCount: Int? = null,

    @SerialName("average_cadence")
    val averageCadence: Double? = null,

    @SerialName("average_heartrate")
    val averageHeartRate: Double? = null,

    @SerialName("average_speed")
    val averageSpeed: Double? = null,

    @SerialName("average_watts")
    val averageWatts: Double? = null,

    @SerialName("comment_count")
    val commentCount: Int? = null,

    val commute: Boolean? = null,

    @SerialName("device_name")
    val deviceName: String? = null,

    @SerialName("device_watts")
    val deviceWatts: Boolean? = null,

    val distance: Double? = null,

    @SerialName("elapsed_time")
    val elapsedTime: Long? = null,

    @SerialName("end_latlng")
    val endLatlng: List<Double>? = null,

    @SerialName("external_id")
    val externalId: String? = null,

    val flagged: Boolean? = null,

    @SerialName("from_accepted_tag")
    val fromAcceptedTag: Boolean? = null,

    @SerialName("gear_id")
    val gearId: String? = null,

    @SerialName("has_heartrate")
    val hasHeartrate: Boolean? = null,

    @SerialName("has_kudoed")
    val hasKudoed: Boolean? = null,

    val id: Long,

    val kilojoules: Double? = null,

    @SerialName("kudos_count")
    val kudosCount: Int? = null,

    @SerialName("location_city")
    val locationCity: String? = null,

    @SerialName("location_country")
    val locationCountry: String? = null,

    @SerialName("location_state")
    val locationState: String? = null,

    val manual: Boolean? = null,

    val map: StravaMap? = null,

    @SerialName("max_heartrate")
    val maxHeartRate: Double? = null,

    @SerialName("max_speed")
    val maxSpeed: Double? = null,

    @SerialName("max_watts")
    val maxWatts: Double? = null,

    @SerialName("moving_time")
    val movingTime: Double? = null,

    val name: String? = null,

    @SerialName("photo_count")
    val photoCount: Int? = null,

    @SerialName("pr_count")
    val prCount: Int? = null,

    @SerialName("private")
    val `private`: Boolean? = null,

    @SerialName("resource_state")
    val resourceState: Int? = null,

    @SerialName("sport_type")
    val sportType: String? = null,

    @SerialName("start_date")
    val startDate: String? = null,

    @SerialName("start_date_local")
    val startDateLocal: String? = null,

    @SerialName("start_latlng")
    val startLatlng: List<Double>? = null,

    @SerialName("suffer_score")
    val sufferScore: Double? = null,

    val timezone: String? = null,

    @SerialName("total_elevation_gain")
    val totalElevationGain: Double? = null,

    @SerialName("total_photo_count")
    val totalPhotoCount: Int? = null,

    val trainer: Boolean? = null,

    val type: String? = null,

    @SerialName("upload_id")
    val uploadId: Long? = null,

    @SerialName("utc_offset")
    val utcOffset: Double? = null,

    @SerialName("weighted_average_watts")
    val weightedAverageWatts: Int? = null,

    @SerialName("workout_type")
    val workoutType: Int? = null,
) {

    // Falls back to the current moment when start_date_local is null.
    fun activityDate(): Date {
        val localDate = startDateLocal ?: return Date()
        // The 'Z' is a quoted literal, not a zone, so the text is read in the default time zone;
        // "07:30" becomes an instant that prints as 07:30 locally. Text in any other layout makes
        // parse throw ParseException.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        return inputFormatter.parse(localDate)!!
    }

    // Returns null when start_date_local is null.
    fun localDate(): Date? {
        val localDate = startDateLocal ?: return null
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        // Here the text is read as UTC instead, so the result differs from activityDate() by the
        // default zone's offset.
        inputFormatter.timeZone = TimeZone.getTimeZone("UTC")
        val parsedDate = inputFormatter.parse(localDate) ?: return null
        val timeZone = TimeZone.getDefault()
        // The offset is taken at the parsed instant, so daylight saving is applied. For example,
        // with the default zone at +2h, 7,200,000 ms are added to the UTC-parsed time.
        val offset = timeZone.getOffset(parsedDate.time)
        return Date(parsedDate.time + offset)
    }

    fun formatActivityTimeUsingLocalTime(): String {
        val activityDate = activityDate()
        // Returns an empty string when utc_offset is null.
        utcOffset?.let { offsetSeconds ->
            val utcOffsetSeconds = offsetSeconds.toLong()
            // The offset is in seconds: -18000 gives -5.0 hours and 19800 gives 5.5 hours.
            val utcOffsetHours = utcOffsetSeconds.toDouble() / 3600
            // Positive values get an explicit "+", as in "GMT+5.5". Negative values carry their
            // own sign, as in "GMT-5.0". Zero leaves a bare "GMT".
            val gmtOffset = when {
                utcOffsetHours > 0.0 -> String.format("+%.1f", utcOffsetHours)
                utcOffsetHours < 0.0 -> String.format("%.1f", utcOffsetHours)
                else -> ""
            }
            val gmtString = "GMT$gmtOffset"
            // The user's time pattern comes first, followed by the day and the month name in
            // English. It formats activityDate(), so the time shows the wall-clock digits of
            // start_date_local.
            val outputFormatter = SimpleDateFormat("${SettingsManager.getTimeFormatter()}, dd MMMM", Locale.ENGLISH)
            return "${outputFormatter.format(activityDate)} ($gmtString)"
        }
        return ""
    }

    fun isTimezoneMatching(): Boolean {
        // With no timezone string, the zones are treated as not matching.
        val serverTimezone = timezone ?: return false
        return isUtcOffsetMatch(extractZoneId(serverTimezone))
    }

    private fun isUtcOffsetMatch(serverTimezoneId: String): Boolean {
        // Both offsets are compared at the present moment, not at the activity's start. A zone
        // with daylight saving can therefore match during part of the year only. ZoneId.of throws
        // DateTimeException for an id it cannot resolve.
        val myZoneOffset = ZonedDateTime.now(ZoneId.systemDefault()).offset.totalSeconds
        val serverZoneOffset = ZonedDateTime.now(ZoneId.of(serverTimezoneId)).offset.totalSeconds
        return myZoneOffset == serverZoneOffset
    }

    // Takes the zone id that follows the "(...) " prefix of the timezone string.
    private fun extractZoneId(timezoneString: String): String = timezoneString.substringAfter(") ").trim()
}

/*
 * Finds the Strava activity whose time range overlaps a video's recording and turns its data
 * streams into an ActivityData, caching activities, details and streams through DataBaseManager
 * and sending analytics events along the way. getActivity first tries a per-video cached activity,
 * then asks the repository for activities in a window widened by a day on each side, keeps the
 * overlapping ones and passes the last of them to convertStravaActivity. convertStravaActivity
 * prefers a cached stream and otherwise fetches detail and stream over the network, and
 * fillActivityFromStravaStream maps the stream arrays into ActivityData. Lost connectivity raises
 * NoInternetConnection, and a 401 or 403 from the activity list raises InvalidStravaToken.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.ActivitySummary
import com.callelia.desktop.models.GeoPoint
import com.callelia.desktop.models.GraduatedData
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.strava.StravaActivity
import com.callelia.desktop.models.strava.StravaStreamResponse
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.network.NetworkManager
import com.callelia.desktop.network.NoInternetConnection
import com.callelia.desktop.network.core.ServerResult
import com.callelia.desktop.network.repository.InvalidStravaToken
import com.callelia.desktop.network.repository.StravaRepository
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A single shared instance, so the repository and the set of reported activity ids are shared by
 * every caller.
 */
object StravaReader {

    private val stravaRepository: StravaRepository by lazy { StravaRepository() }
    /**
     * Ids already reported by trackActivityData; an id stays here while this object lives, so each
     * activity's data event is sent at most once.
     */
    private val trackedActivityIds = mutableSetOf<Long>()

    /**
     * A null from means today and a null to means the same day as from, so calling with two nulls
     * covers today from midnight to LocalTime.MAX.
     */
    suspend fun getStravaActivities(from: LocalDate?, to: LocalDate?): List<StravaActivity> {
        if (!NetworkManager.checkInternetConnection()) throw NoInternetConnection("No internet connection")
        val selectedFromDate = from ?: LocalDate.now()
        val selectedToDate = to ?: from

        val startOfDay = selectedFromDate.atStartOfDay()
        // When both dates are null, selectedToDate is null and the end falls back to the end of
        // selectedFromDate.
        val endOfDay = selectedToDate?.atTime(LocalTime.MAX) ?: selectedFromDate.atTime(LocalTime.MAX)
        val results = arrayListOf<StravaActivity>()

        print("getStravaActivities, from: ${startOfDay}, to: ${endOfDay}")
        // Epoch seconds, found by dividing epoch milliseconds by 1000, with the local dates read
        // in the system default zone.
        val fromTimestamp = startOfDay.atZone(ZoneOffset.systemDefault()).toInstant().toEpochMilli() / 1000
        val toTimeStamp = endOfDay.atZone(ZoneOffset.systemDefault()).toInstant().toEpochMilli() / 1000
        // Only this one request is made, so anything the repository does not return for these
        // arguments is never fetched here.
        val result = stravaRepository.getActivities(fromTimestamp, toTimeStamp, 1, 30)
        if (result is ServerResult.Success) {
            results.addAll(result.result)
        } else if (result is ServerResult.Error && (result.code == 401 || result.code == 403)) {
            throw InvalidStravaToken(result.message)
        }
        // Removes duplicate ids, keeping the first occurrence.
        return results.distinctBy { it.id }
    }

    suspend fun getActivity(video: Video): ActivityData? {
        // The cache key depends only on the video id, so each video keeps at most one cached
        // activity.
        val cachedName = "${video.id}_activity_strava.json"
        val cached = DataBaseManager.loadFromCache<StravaActivity>(
            cachedName,
            StravaActivity.serializer()
        )
        // A cached activity is reused only while it still overlaps the video; otherwise the code
        // falls through to the network lookup.
        if (cached != null && isAssociatedToVideo(video, cached)) {
            val activityData = convertStravaActivity(cached)
            // The cache path always reports one candidate, and reports no match when conversion
            // returns null.
            trackAutoMatch(matched = activityData != null, candidateCount = 1, video = video, matchedActivity = if (activityData != null) cached else null, source = "cache")
            return activityData
        }

        if (!NetworkManager.checkInternetConnection()) throw NoInternetConnection("No internet connection")
        val from = video.localDateTimeLikelyCreation
        val to = from.plusSeconds(video.metadata.durationInMillis / 1000)
        // Both ends are read as UTC and widened by a day, so any zone offset of under 24 hours
        // still falls inside the window. Example: a video starting at 10:00 and lasting 600000 ms
        // gives to = 10:10, and the query spans 10:00 the day before to 10:10 the day after.
        val fromTimestamp = from.plusDays(-1).atZone(ZoneOffset.UTC).toInstant().toEpochMilli() / 1000
        val toTimeStamp = to.plusDays(1).atZone(ZoneOffset.UTC).toInstant().toEpochMilli() / 1000
        val result = stravaRepository.getActivities(fromTimestamp, toTimeStamp, 1, 30)
        if (result is ServerResult.Success) {
            val associated = result.result.filter { isAssociatedToVideo(video, it) }
            if (associated.isEmpty()) {
                trackAutoMatch(matched = false, candidateCount = result.result.size, video = video, matchedActivity = null, source = "api")
                return null
            }
            // Of several overlapping activities the last one in the repository's order is used.
            val stravaActivity = associated.last()
            val activityData = convertStravaActivity(stravaActivity)
            // The activity is cached only when conversion succeeds, so one without GPS data is
            // looked up again next time.
            if (activityData != null) {
                DataBaseManager.saveToCache(
                    cachedName,
                    stravaActivity,
                    StravaActivity.serializer()
                )
            }
            // Reported as matched even if conversion returned null.
            trackAutoMatch(matched = true, candidateCount = result.result.size, video = video, matchedActivity = stravaActivity, source = "api")
            return activityData
        } else if (result is ServerResult.Error) {
            if(result.code == 401 || result.code == 403){
                throw InvalidStravaToken(result.message)
            }
            // Other errors return null without any analytics event.
            return null
        } else {
            return null
        }
    }

    suspend fun convertStravaActivity(activity: StravaActivity): ActivityData? {
        // Stream and detail are cached apart, both keyed by activity id, so they can be shared
        // across videos.
        val streamCacheName = "detail_activity_strava_${activity.id}.json"
        val detailCacheName = "detail_activity_info_${activity.id}.json"

        val cached = withContext(Dispatchers.IO) {
            DataBaseManager.loadFromCache<StravaStreamResponse>(streamCacheName, StravaStreamResponse.serializer())
        }
        // With a cached stream no connection is required; the network is used only to fill in
        // missing detail.
        if (cached != null) {
            val data = withContext(Dispatchers.IO) { fillActivityFromStravaStream(activity, cached) }
            // Detail info is only used for analytics, so a missing connection is tolerated here
            val detailActivity = withContext(Dispatchers.IO) {
                DataBaseManager.loadFromCache<StravaActivity>(detailCacheName, StravaActivity.serializer())
            } ?: if (NetworkManager.checkInternetConnection()) {
                val fallback = stravaRepository.getActivityById(activity.id)
                if (fallback is ServerResult.Success) {
                    withContext(Dispatchers.IO) {
                        DataBaseManager.saveToCache(detailCacheName, fallback.result, StravaActivity.serializer())
                    }
                    fallback.result
                } else null
            } else null
            trackActivityData(detailActivity ?: activity, cached)
            // May be null when the cached stream has no latLng data.
            return data
        }

        if (!NetworkManager.checkInternetConnection()) throw NoInternetConnection("No internet connection")

        // The detail is fetched before the stream; if it fails, the activity passed in is used
        // without throwing.
        val detailResponse = stravaRepository.getActivityById(activity.id)
        val detailActivity = if (detailResponse is ServerResult.Success) {
            withContext(Dispatchers.IO) {
                DataBaseManager.saveToCache(detailCacheName, detailResponse.result, StravaActivity.serializer())
            }
            detailResponse.result
        } else {
            activity
        }

        val response = stravaRepository.getActivityStream(activity.id)
        if (response is ServerResult.Success) {
            val data = withContext(Dispatchers.IO) {
                fillActivityFromStravaStream(activity, response.result)
            }
            // A null result means no GPS stream; such a stream is not cached.
            if (data == null) return null
            withContext(Dispatchers.IO) {
                DataBaseManager.saveToCache(streamCacheName, response.result, StravaStreamResponse.serializer())
            }
            trackActivityData(detailActivity, response.result)
            return data
        } else if (response is ServerResult.Error) {
            // Stream errors become a generic Exception carrying the server message, even for 401
            // or 403.
            throw Exception(response.message)
        }
        return null
    }

    internal fun fillActivityFromStravaStream(activity: StravaActivity, stream: StravaStreamResponse): ActivityData? {
        val locationData = stream.latLng
        // Without GPS points there is no ActivityData at all, whatever other streams exist.
        val latLong = locationData?.data ?: return null
        // The parsed instant is turned into a UTC wall-clock time, the same conversion
        // isAssociatedToVideo uses, so the two compare consistently.
        val activityStart: LocalDateTime = LocalDateTime.ofInstant(
            ZonedDateTime.parse(activity.startDateLocal ?: "", DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant(),
            ZoneOffset.UTC
        )

        // A missing elapsedTime counts as zero, so end equals start.
        val activityEnd = activityStart.plusSeconds(activity.elapsedTime ?: 0)
        val summary = ActivitySummary(
                start = activityStart,
                end = activityEnd,
                elapsed = Duration.ofSeconds(activity.elapsedTime ?: 0),
                startPoint = GeoPoint(latLong.first().first().toDouble(), latLong.first().last().toDouble(), LocalDateTime.now(), 0.0),
                endPoint = GeoPoint(latLong.last().first().toDouble(), latLong.last().last().toDouble(), LocalDateTime.now(), 0.0),
                name = activity.name,
                city = activity.locationCity,
                dateFormatted = activity.formatActivityTimeUsingLocalTime(),
                date = activity.localDate()
            )

            // Missing streams become empty lists, and null samples become 0.0 with weight 0. Time
            // samples are truncated to whole seconds: a sample of 12.7 gives activityStart plus 12
            // s in time and 12 in durations.
            val data = ActivityData(
                summary = summary,
                location = latLong.map { GeoPoint(it.first().toDouble(), it.last().toDouble(), LocalDateTime.now(), 0.0) },
                velocity = stream.velocity?.data?.map { GraduatedData(value = it ?: 0.0, weight = 0) } ?: emptyList(),
                altitude = stream.altitude?.data?.map { GraduatedData(value = it ?: 0.0, weight = 0) } ?: emptyList(),
                gradient = stream.grade?.data?.map { GraduatedData(value = it  ?: 0.0, weight = 0) } ?: emptyList(),
                cadence = stream.cadence?.data?.map { GraduatedData(value = it  ?: 0.0, weight = 0) } ?: emptyList(),
                heartRate = stream.heartrate?.data?.map { GraduatedData(value = it  ?: 0.0, weight = 0) } ?: emptyList(),
                watts = stream.watts?.data?.map { GraduatedData(value = it  ?: 0.0, weight = 0) } ?: emptyList(),
                distance = stream.distance?.data?.map { GraduatedData(value = it  ?: 0.0, weight = 0) } ?: emptyList(),
                time = stream.time?.data?.map { activityStart.plusSeconds((it ?: 0.0).toLong())} ?: emptyList(),
                durations = stream.time?.data?.map { (it  ?: 0.0).toLong() } ?: emptyList(),
                source = ActivityDataSource.STRAVA,
                stravaActivityId = activity.id,
                timezoneMatch = activity.isTimezoneMatching()
             )
        // Run on the finished object before returning, since every GraduatedData here is built
        // with weight 0.
        data.calculateWeight()
        return data
    }

    private fun isAssociatedToVideo(
        video: Video,
        activity: StravaActivity
    ): Boolean {
        val activityStart: LocalDateTime = LocalDateTime.ofInstant(
            ZonedDateTime.parse(activity.startDateLocal ?: "", DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant(),
            ZoneOffset.UTC
        )
        val activityEnd:LocalDateTime = activityStart.plusSeconds(activity.elapsedTime ?: 0)
        // Integer division drops the sub-second part of the video duration.
        val elapsed = video.metadata.durationInMillis
        val videoStart = video.localDateTimeLikelyCreation
        val videoEnd = videoStart.plusSeconds(elapsed / 1000)

        // True when the activity and video time ranges overlap
        return activityStart <= videoEnd && videoStart <= activityEnd
    }

    private fun trackAutoMatch(
        matched: Boolean,
        candidateCount: Int,
        video: Video,
        matchedActivity: StravaActivity?,
        source: String
    ) {
        val params = hashMapOf(
            "matched" to matched.toString(),
            "candidateCount" to candidateCount.toString(),
            "source" to source,
            "filepath" to video.filePath
        )
        // The time delta is added only when an activity was matched.
        if (matchedActivity != null) {
            val videoStart = video.localDateTimeLikelyCreation
            try {
                val actStart = LocalDateTime.ofInstant(
                    ZonedDateTime.parse(
                        matchedActivity.startDateLocal ?: "",
                        DateTimeFormatter.ISO_ZONED_DATE_TIME
                    ).toInstant(),
                    ZoneOffset.UTC
                )
                // Absolute seconds between the video start and the activity start; if parsing
                // throws, the field is left out and the event is still sent.
                val delta = Duration.between(videoStart, actStart).seconds
                params["timeDeltaSeconds"] = abs(delta).toString()
            } catch (_: Exception) {}
        }
        AnalyticsManager.trackEvent(AnalyticEvent.STRAVA_AUTO_MATCH, params)
    }

    private fun trackActivityData(activity: StravaActivity, stream: StravaStreamResponse) {
        // add returns false for an id already present, which skips the event.
        if (!trackedActivityIds.add(activity.id)) return
        val hasGps = stream.latLng?.data != null
        val hasHeartRate = stream.heartrate?.data != null
        val hasPower = stream.watts?.data != null
        val hasCadence = stream.cadence?.data != null
        val hasSpeed = stream.velocity?.data != null
        val hasAltitude = stream.altitude?.data != null
        // Counts how many of the nine stream kinds have data, giving a value from 0 to 9.
        val streamCount = listOf(hasGps, hasHeartRate, hasPower, hasCadence, hasSpeed, hasAltitude, stream.time?.data != null, stream.distance?.data != null, stream.grade?.data != null).count { it }
        val type = activity.type ?: "unknown"
        val params = hashMapOf(
            "hasGps" to hasGps.toString(),
            "hasHeartRate" to hasHeartRate.toString(),
            "hasPower" to hasPower.toString(),
            "hasCadence" to hasCadence.toString(),
            "hasSpeed" to hasSpeed.toString(),
            "hasAltitude" to hasAltitude.toString(),
            "activityType" to type,
            "streamCount" to streamCount.toString()
        )
        // deviceName is included only when the activity provides one.
        activity.deviceName?.let { params["deviceName"] = it }
        AnalyticsManager.trackEvent(AnalyticEvent.STRAVA_ACTIVITY_DATA, params)
    }
}

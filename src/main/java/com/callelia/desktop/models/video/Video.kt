/*
 * Builds Video objects from files by reading stream and tag info, first from a per-file JSON cache
 * named after the file's fileID and otherwise from FFMpegUtils. getVideoFromFile calls
 * getMediaMetadata, which derives the timestamps, the formatted duration, size and bitrate, the
 * stream details and the device type. For known devices with new enough firmware, it also takes
 * the incident time, EIS and firmware from a key/value blob. The same pass fills in missing
 * isReviewed/isSavedVideo tags and writes the cache back when needed; setReviewedStatus later
 * edits that same cache entry. Each Video also carries a trim window used by trimmedDuration.
 */
package com.callelia.desktop.models.video

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.FFMpegMetadata
import com.callelia.desktop.models.FFMpegStream
import com.callelia.desktop.models.FFMpegTags
import com.callelia.desktop.models.FFMpegVideoInfo
import com.callelia.desktop.models.device.DeviceType
import com.callelia.desktop.utils.FFMpegUtils
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.extensions.fileID
import com.callelia.desktop.utils.extensions.getTimestampInMilliseconds
import java.io.File
import java.io.IOException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID

const val MS_TO_S_L = 1000L
const val MS_TO_S_F = 1000.0
const val MS_TO_S = 1000
const val S_TO_M = 60
const val BITRATE = 1_000_000

data class Video(
    val id: Long,
    val name: String,
    val isLockedFile: Boolean,
    var filePath: String,
    var isSavedVideo: Boolean = false,
    val metadata: VideoMetadata,
    @Transient var trimStartMs: Long = 0,
    @Transient var trimEndMs: Long = metadata.durationInMillis,
    @Transient var activityData: ActivityData? = null,
    @Transient val uuid: String = UUID.randomUUID().toString(),
    val previewFilePath: String? = null
) {
    /**
     * A trimEndMs of zero or less means the full length, and the result never goes below zero;
     * e.g. duration 90000, trimStartMs 10000 and trimEndMs 0 give 80000, while a start of 95000
     * and an end of 90000 give 0.
     */
    fun trimmedDuration(): Long {
        val effectiveEnd = if (trimEndMs <= 0) metadata.durationInMillis else trimEndMs
        return (effectiveEnd - trimStartMs).coerceAtLeast(0)
    }

    companion object {
        /**
         * Minimum firmware per device before the incident, EIS and firmware values from the
         * originalFormat blob are used; devices not in this map never get them.
         */
        private val MIN_FW_BY_DEVICE: Map<DeviceType, SemVer> = mapOf(
            DeviceType.FLY6PRO to SemVer(2, 1, 0),
            DeviceType.FLY12SPORT to SemVer(2, 0, 6),
        )

        /**
         * Updates the persisted isReviewed flag on disk (cache file) without rebuilding the whole Video.
         *
         * Only rewrites the cache file when state actually changes.
         */
        suspend fun setReviewedStatus(videoFile: File, reviewed: Boolean) {
            // Uses the same cache name as getMediaMetadata; when no cached entry exists it returns
            // without writing, so the flag can only be set after metadata has been cached once.
            val fileId = videoFile.fileID
            val cacheFileName = "video_$fileId.json"
            val existingInfo = DataBaseManager.loadFromCache(cacheFileName, FFMpegVideoInfo.serializer()) ?: return

            val md      = existingInfo.metadata
            val tags    = md?.tags ?: FFMpegTags()
            // The tag is a string, and toBoolean is true only for "true" in any case; an absent
            // tag gives null, which never equals reviewed, so a write follows.
            val current = tags.isReviewed?.toBoolean()

            if (current == reviewed) return // no-op

            // Written as lowercase "true"/"false", which the case-insensitive reads in
            // getMediaMetadata accept.
            val newTags = tags.copy(isReviewed = reviewed.toString().lowercase())
            val newMd   = md?.copy(tags = newTags)
            val newInfo = existingInfo.copy(metadata = newMd)

            DataBaseManager.saveToCache(cacheFileName, newInfo, FFMpegVideoInfo.serializer())
        }
        /**
         * Returns null both when getMediaMetadata yields null and when it throws, so callers only
         * see a missing Video.
         */
        suspend fun getVideoFromFile(videoFile: File): Video? {
            try {
                val metadata: VideoMetadata? = getMediaMetadata(videoFile)
                // getMediaMetadata returns null when the tag processing step throws.
                if(metadata == null) return null
                return Video(
                    id = videoFile.fileID,
                    name = videoFile.name,
                    filePath = videoFile.path,
                    isLockedFile = FileUtils.isLockedFile(videoFile),
                    isSavedVideo = metadata.isSavedVideo ?: false,
                    metadata = metadata,
                )
            } catch (ex: Exception) {
                // The two null-info exceptions are only logged; every other failure is also
                // flagged for log sending and reported to analytics.
                when(ex) {
                    is VideoInfoNullException, is VideoMetadataNullException -> {
                        AppFileLogger.log("video info/metadata null for ${videoFile.name}, swallowing exception.")
                    }

                    else -> {
                        AppFileLogger.log("failed to get info for ${videoFile.name}: $ex")
                        AnalyticsManager.loggingNeedsSending = true
                        AnalyticsManager.trackException(ex)
                    }
                }
            }

            return null
        }

        // Fallback used when the container's creation_time tag is missing or invalid.
        @Throws(IOException::class)
        private suspend fun getFileCreationTimeInMillis(videoFile: File): Long {
            return FileUtils.getFileCreationTimeInMillis(videoFile)
        }

        @Throws(IOException::class)
        private suspend fun getMediaMetadata(videoFile: File): VideoMetadata? {
            val id = videoFile.fileID
            val cacheFileName = "video_$id.json"
            // Records whether the info came from the cache, which later decides whether the cache
            // must be written.
            var cachedDataExisted: Boolean = false

            // Load cached data
            var ffMpegVideoInfo: FFMpegVideoInfo? = null

            try {
                ffMpegVideoInfo = DataBaseManager.loadFromCache(cacheFileName, FFMpegVideoInfo.serializer())

            } catch (ex: Exception) {
                // A cache entry that fails to load is logged raw, deleted and reported;
                // ffMpegVideoInfo stays null, so FFMpegUtils is used and the entry is rewritten
                // later.
                AppFileLogger.logVerbose("Caught exception: $ex")
                val rawData = DataBaseManager.loadTextFromCache(cacheFileName)
                AppFileLogger.logVerbose("Raw file: \n $rawData")
                DataBaseManager.deleteFile(cacheFileName)
                AnalyticsManager.trackIssue("Caught an exception in cached data using Video::getMediaMetadata. Exception: $ex")
            }

            cachedDataExisted = ffMpegVideoInfo != null

            if(ffMpegVideoInfo == null) {
                // Get metadata using ffmpeg
                ffMpegVideoInfo = FFMpegUtils.getVideoInfo(videoFile.path)
            }
            // These throws propagate to getVideoFromFile, which logs them and returns null.
            ffMpegVideoInfo ?: throw VideoInfoNullException(videoFile.name)
            val metadata: FFMpegMetadata = ffMpegVideoInfo.metadata ?: throw VideoMetadataNullException(videoFile.name)
            val streams: List<FFMpegStream>? = ffMpegVideoInfo.streams ?: throw VideoMetadataNullException(videoFile.name)
            // Offset of the system zone at the present moment in milliseconds, e.g. UTC+2 gives
            // 7_200_000; it is not the offset at recording time.
            val currentZoneOffsetInMillis: Long = ZoneId.systemDefault().rules.getOffset(java.time.Instant.now()).totalSeconds * 1000L
            val likelyCreatedTime: String? = metadata.tags?.creationTime
            var likelyCreatedInMillis: Long = 0

            // Leaves the value at 0 when the tag is missing, blank or cannot be parsed.
            if (!likelyCreatedTime.isNullOrBlank()) {
                likelyCreatedTime.getTimestampInMilliseconds()?.let { likelyCreatedInMillis = it }
            }

            if(likelyCreatedInMillis == 0L) {
                // The current offset is added so the file time is kept as wall-clock time read as
                // UTC, the way localDateTime reads it.
                likelyCreatedInMillis = (getFileCreationTimeInMillis(videoFile) + currentZoneOffsetInMillis)
            }

            // The duration string in seconds becomes milliseconds, e.g. "96.48" gives 96480; an
            // unparseable value gives 0.
            val videoDurationInMilliseconds = ((metadata.duration.toDoubleOrNull() ?: 0.0) * 1000).toLong()
            // Under a minute gives e.g. "45 seconds"; otherwise minutes:seconds with no hours, so
            // 96 s gives "01:36" and 3725 s gives "62:05".
            val videoDuration: String = ((videoDurationInMilliseconds / 1000).let {
                if(it < 60) {
                    "$it seconds"
                } else {
                    "%02d:%02d".format(it / 60, it % 60)
                }
            })
            // A non-numeric bit rate becomes 0 and shows as "0 bps".
            val videoBitrate : Long = metadata.bitRate.toLongOrNull() ?: 0L
            /**
             * 4_000_000     → "4.00 Mbps"
             * 999_999        → "1000.00 Kbps"
             * 800            → "800 bps"
             */
            val videoBitrateString = when {
                videoBitrate < 1_000 -> "$videoBitrate bps"
                videoBitrate < 1_000_000 -> "${"%.2f".format(videoBitrate.toDouble() / 1_000)} Kbps"
                else -> "${"%.2f".format(videoBitrate.toDouble() / 1_000_000)} Mbps"
            }
            // Video specific data
            val videoStream = streams?.firstOrNull { it.type == "video" }
            val videoWidth: Int = videoStream?.width ?: 0
            val videoHeight: Int = videoStream?.height ?: 0
            val videoResolution: String =  "${videoWidth}x${videoHeight}"
            val videoSize = metadata.size.toLong()
            val videoSizeString = FileUtils.formatFileSize(videoSize)
            val videoFPS = FFMpegUtils.formatFrameRate(videoStream?.framerate)
            val videoCodec = videoStream?.codecName

            // Audio specific data
            val audioStream = streams?.firstOrNull { it.type == "audio" }
            val audioCodec = audioStream?.codecName
            val rawComment = metadata.tags?.comment
            // Maps the comment tag to a device; two different strings both give FLY12SPORT, and
            // any other value gives null, which turns off the firmware-gated extras.
            val deviceType = when(rawComment) {
                "CarDV-TURNKEY" -> {
                    DeviceType.FLY6CE3
                }
                "FLY6 PRO" -> {
                    DeviceType.FLY6PRO
                }
                "FLY12 SPORT" -> {
                    DeviceType.FLY12SPORT
                }
                "Dogcam" -> {
                    DeviceType.FLY12SPORT
                }
                else -> {
                    null
                }
            }

            // Any exception in tag handling, cache writing or building is logged and reported, and
            // the method returns null.
            try {
                // Grab the raw "originalFormat" tag, which holds blob like "{IMT=01:36, ..." which contains incident recorded time (IMT), EIS status (EIS), and firmware (FW)
                val rawDateTime: String? = metadata.tags?.originalFormat
                var eis: Boolean? = null
                var imtSeconds: Long? = null
                var fw: String? = null

                val kv = extractNewMetatags(rawDateTime)
                // All three values stay null unless the device has a minimum firmware and the
                // blob's FW meets it; e.g. FLY6PRO with FW=2.1.0 qualifies, but 2.0.9 does not.
                if (deviceType in MIN_FW_BY_DEVICE.keys && shouldUseNewExtras(deviceType, kv)) {
                    imtSeconds = parseImtSeconds(kv["IMT"])
                    // EIS is true only for "1"; any other value gives false, and a missing key
                    // gives null.
                    eis = kv["EIS"]?.let { it == "1" }
                    fw = kv["FW"].orNullIfBlankOrLiteralNull()
                }

                // Info that came from FFMpegUtils rather than the cache is always saved.
                val needToRewriteCachedData: Boolean = !cachedDataExisted

                val md = ffMpegVideoInfo.metadata ?: metadata
                val existingTags = md.tags ?: FFMpegTags()
                // Tags hold strings, compared here case-insensitively; an absent tag gives null.
                var isReviewed = existingTags.isReviewed?.equals("true", ignoreCase = true)
                var isSavedVideo = existingTags.isSavedVideo?.equals("true", ignoreCase = true)

                var workingTags = existingTags
                var didTagsChange = false

                // If this is an incident but we don't have an is_reviewed tag yet set as false.
                if (imtSeconds != null && isReviewed == null) {
                    workingTags = existingTags.copy(isReviewed = "false")
                    didTagsChange = true
                }

                // isSavedVideo defaults to "false" whenever it is missing, so older cache entries
                // are rewritten once with this tag added.
                if(isSavedVideo == null) {
                    workingTags = workingTags.copy(isSavedVideo = "false")
                    didTagsChange = true
                }


                // Puts the defaulted tags into the info object so that the cache write below
                // stores them.
                ffMpegVideoInfo = if (didTagsChange) {
                    val newMeta = ffMpegVideoInfo.metadata?.copy(tags = workingTags) ?: md.copy(tags = workingTags)
                    ffMpegVideoInfo.copy(metadata = newMeta)
                } else {
                    ffMpegVideoInfo
                }

                // The flags are read again after the defaults are applied, so a defaulted tag
                // shows as false rather than null.
                val finalTags = ffMpegVideoInfo.metadata?.tags ?: workingTags
                isReviewed = finalTags.isReviewed?.equals("true", ignoreCase = true)
                isSavedVideo = workingTags.isSavedVideo?.equals("true", ignoreCase = true)


                // A cache hit whose tags were already complete is not rewritten.
                if (needToRewriteCachedData || didTagsChange) {
                    DataBaseManager.saveToCache(cacheFileName, ffMpegVideoInfo, FFMpegVideoInfo.serializer())
                }

                // createdInMillis subtracts the duration from likelyCreatedInMillis, e.g.
                // 1_700_000_096_000 minus 96_000 gives 1_700_000_000_000; localCreatedInMillis
                // removes the zone offset again.
                val VideoMetadata = VideoMetadata(
                    height = videoHeight,
                    width = videoWidth,
                    resolution = videoResolution,
                    createdInMillis = likelyCreatedInMillis - videoDurationInMilliseconds,
                    likelyCreatedInMillis = likelyCreatedInMillis,
                    localCreatedInMillis = (likelyCreatedInMillis - currentZoneOffsetInMillis),
                    durationInMillis = videoDurationInMilliseconds,
                    durationFormatted = videoDuration,
                    sizeInBytes = videoSize,
                    sizeFormatted = videoSizeString,
                    bitrate = videoBitrate,
                    bitrateFormatted = videoBitrateString,
                    framerate = videoFPS,
                    videoCodecName = videoCodec,
                    audioCodecName = audioCodec,
                    deviceType = deviceType,
                    incidentTime = imtSeconds,
                    firmwareVersion = fw,
                    isEisOn = eis,
                    isReviewed = isReviewed,
                    isSavedVideo = isSavedVideo
                )

                return VideoMetadata



            } catch (ex: Exception) {
                AppFileLogger.logVerbose("Caught exception: $ex")
                AppFileLogger.logVerbose("Data ${if (cachedDataExisted) "was" else "was not"} cached.")
                AnalyticsManager.trackIssue("Caught an exception from new meta tags using Video::getMediaMetadata. Exception: $ex")
                return null
            }
        }

        /**
         * Works only on text that starts with "{" after trimming, and otherwise returns an empty
         * map. Keys are letters, digits or underscores; values run to the next comma or brace and
         * are trimmed. A repeated key keeps its last value.
         */
        private fun extractNewMetatags(raw: String?): Map<String, String> {
            // Expecting something like: { IMT=01:36, EIS=0, FW=15.1.0.102 }
            if (raw.isNullOrBlank() || !raw.trim().startsWith("{")) return emptyMap()
            val kvRegex = Regex("""\s*([A-Za-z0-9_]+)\s*=\s*([^,}]*)""")
            return kvRegex.findAll(raw).associate { mr ->
                mr.groupValues[1] to mr.groupValues[2].trim()
            }
        }

        /**
         * Compares major, then minor, then patch, e.g. 2.0.6 sorts below 2.1.0.
         */
        private data class SemVer(val major: Int, val minor: Int, val patch: Int) : Comparable<SemVer> {
            override fun compareTo(other: SemVer): Int =
                compareValuesBy(this, other, SemVer::major, SemVer::minor, SemVer::patch)
        }

        private fun parseSemVer(s: String): SemVer? = runCatching {
            val parts = s.split(".")
            val ma = parts.getOrNull(0)?.toInt() ?: return null
            val mi = parts.getOrNull(1)?.toIntOrNull() ?: 0
            val pa = parts.getOrNull(2)?.toIntOrNull() ?: 0
            SemVer(ma, mi, pa)
        }.getOrNull()

        /**
         * Trims the value; an empty result, or "null" in any case, gives null.
         */
        private fun String?.orNullIfBlankOrLiteralNull(): String? {
            val t = this?.trim() ?: return null
            if (t.isEmpty() || t.equals("null", ignoreCase = true)) return null
            return t
        }

        /**
         * "01:36" gives 96; minutes are not bounded, but seconds outside 0..59 (e.g. "1:75") and
         * any other number of parts give null.
         */
        private fun parseImtSeconds(raw: String?): Long? {
            val v = raw.orNullIfBlankOrLiteralNull() ?: return null
            // Expect "MM:SS"
            val parts = v.split(':')
            if (parts.size != 2) return null
            val m = parts[0].toLongOrNull() ?: return null
            val s = parts[1].toLongOrNull() ?: return null
            if (s !in 0..59) return null
            return (m * 60 + s)
        }

        /**
         * False for a null or unlisted device, a missing, blank or "null" FW, or a FW that does
         * not parse; e.g. FLY12SPORT with "2.0.6" gives true, but "2.0.5" gives false.
         */
        private fun shouldUseNewExtras(deviceType: DeviceType?, kv: Map<String, String>): Boolean {
            if (deviceType == null) return false
            val need = MIN_FW_BY_DEVICE[deviceType] ?: return false // unsupported model ⇒ ignore
            val fwStr = kv["FW"].orNullIfBlankOrLiteralNull() ?: return false // old or missing ⇒ ignore
            val have = parseSemVer(fwStr) ?: return false
            return have >= need
        }
    }

    val isH265: Boolean
        get() {
            // An exact, case-sensitive match on the codec name.
            return metadata.videoCodecName == "hevc"
        }

    /**
     * Reads likelyCreatedInMillis as UTC with no zone shift, matching the offset added when it was
     * derived.
     */
    val localDateTime: LocalDateTime
        get() = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(metadata.likelyCreatedInMillis),
            ZoneId.of("UTC")
        )

    val localDateTimeLikelyCreation: LocalDateTime
        get() = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(metadata.likelyCreatedInMillis),
            ZoneId.of("UTC")
        )
}

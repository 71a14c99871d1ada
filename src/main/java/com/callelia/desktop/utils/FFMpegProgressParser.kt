/*
 * Turns ffmpeg status lines into FFMpegProgress values measured against a fixed total video
 * length. The parser keeps the last successfully parsed progress, so one instance should serve a
 * single run and be fed its lines in order. parseProgress always returns a value: lines lacking
 * time or speed give a zero progress, and null or unparsable lines repeat the last good one.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.AppFileLogger
import java.time.Duration

class FFMpegProgressParser(
    private val totalVideoDuration: Duration
) {

    /**
     * Last successfully parsed progress; returned for null input and for lines that throw while
     * parsing.
     */
    private var oldProgress: FFMpegProgress? = null

    /**
     * The progress of an ffmpeg status line, or null for a line that is not one.
     */
    fun parse(line: String?): FFMpegProgress? =
        if (line != null && line.contains("time=") && line.contains("speed=")) parseProgress(line) else null

    fun parseProgress(progress: String?): FFMpegProgress {
        try {
            progress?.let {
                AppFileLogger.logVerbose("parse string: $progress")
                val timeIndex = progress.indexOf("time=")
                val speedIndex = progress.indexOf("speed=")
                if (timeIndex != -1 && speedIndex != -1) {
                    // time is formatted as HH:MM:SS
                    val timeString = progress.substring(timeIndex + 5, timeIndex + 13)
                    // Reads the number before the "x", e.g. "speed=2.0x" gives 2.0; a non-numeric
                    // value such as "N/A" throws NumberFormatException and falls back to the last
                    // good progress.
                    val speedString = progress.substring(speedIndex + 6).split("x")[0].toDouble()
                    val currentTime = parseDuration(timeString)
                    // Uses whole seconds, so with total 300 s and current 90 s this is 30.0; a
                    // total under one second yields 0.0.
                    val progressPercentage = if (totalVideoDuration.seconds > 0) {
                        (currentTime.seconds / totalVideoDuration.seconds.toDouble()) * 100
                    } else {
                        0.0
                    }
                    val remainingDuration = totalVideoDuration.minus(currentTime)
                    // 计算剩余时间
                    val remainingRealTimeDuration =
                        if (speedString > 0) {
                            // Milliseconds left divided by speed times 1000 gives real seconds
                            // left: 210000 ms at 2.0x is 210000 / 2000 = 105 s.
                            val remainingRealTime = remainingDuration.toMillis() / (speedString * 1000).toLong()
                            Duration.ofSeconds(remainingRealTime)
                        } else {
                            Duration.ZERO
                        }

                    oldProgress = FFMpegProgress(
                        progressPercentage,
                        currentTime,
                        totalVideoDuration,
                        remainingRealTimeDuration
                    )
                } else {
                    // A line without both markers resets to zero progress rather than returning
                    // oldProgress, and does not update it.
                    return FFMpegProgress(current = Duration.ZERO, total = totalVideoDuration)
                }
            }
        } catch (e: Exception) {
            AppFileLogger.logVerbose("Error occurred while parsing progress: ${e.message}")
        }
        // Reached after a successful parse, after a caught exception, or for null input; before
        // any success it is zero progress with the total filled in.
        return oldProgress ?: FFMpegProgress(current = Duration.ZERO, total = totalVideoDuration)
    }

    private fun parseDuration(durationString: String): Duration {
        // Expects three colon-separated numbers, e.g. "01:02:03" becomes 3723 s; fewer parts
        // throw, which parseProgress catches.
        val parts = durationString.split(":").map { it.toLong() }
        return Duration.ofHours(parts[0])
            .plusMinutes(parts[1])
            .plusSeconds(parts[2])
    }
}

package com.callelia.desktop.utils.extensions

import java.text.DecimalFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import javafx.util.Duration

// Convert milliseconds to MM:ss format
fun Long.milliSecondsToUI(): String {
    val durationInMillis = this
    val durationInSeconds = durationInMillis / 1000 // to convert to seconds first
    // Minutes are not wrapped at 60, so 3661000 ms gives "61:01".
    val minutes = (durationInSeconds / 60)
    val remainingSeconds = durationInSeconds % 60
    return "%02d:%02d".format(minutes, remainingSeconds)
}
/**
 * Convert milliseconds to FFMpeg time stamp
 */
fun Long.toFFMpegTimeStamp(): String {
    val ms = this
    val totalSeconds = ms / 1000
    val milliseconds = ms % 1000

    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    // Format as "00:00:00.00"
    return "%02d:%02d:%02d.%02d".format(hours, minutes, seconds, milliseconds / 10)
}

/**
 * Convert milliseconds to FFMpeg time stamp without the fractional part
 */
fun toFFMpegTimeStampWithoutMillis(ms: Long): String {
    val totalSeconds = ms / 1000

    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    // Format as "00:00:00"
    return "%02d:%02d:%02d".format(hours, minutes, seconds)
}

// Convert milliseconds to MM:ss,hh format
fun Duration.milliSecondsToUIV2(): String {
    val durationInMillis = this.toMillis().toLong()
    val durationInSeconds = durationInMillis / 1000 // to convert to seconds first
    val minutes = (durationInSeconds / 60)
    val remainingSeconds = durationInSeconds % 60
    // Hundredths are truncated, not rounded: 61999 ms gives "01:01,99".
    val milliseconds = (durationInMillis % 1000) / 10 // only keep first two digits
    return "%02d:%02d,%02d".format(minutes, remainingSeconds, milliseconds)
}

// Convert milliseconds to MM:ss,hh format
fun Long.milliSecondsToUIV2(): String {
    val durationInMillis = this
    val durationInSeconds = durationInMillis / 1000 // to convert to seconds first
    val minutes = (durationInSeconds / 60)
    val remainingSeconds = durationInSeconds % 60
    val milliseconds = (durationInMillis % 1000) / 10 // only keep first two digits
    return "%02d:%02d,%02d".format(minutes, remainingSeconds, milliseconds)
}

fun Long.secondsToUI(): String {
    val durationInSeconds = this
    val minutes = (durationInSeconds / 60)
    val remainingSeconds = durationInSeconds % 60
    return "%02d:%02d".format(minutes, remainingSeconds)
}

fun toStringWithMillis(duration: java.time.Duration): String {
    // LocalTime only holds one day, so a duration of 24 hours or more, or a negative one, throws.
    val time = LocalTime.ofNanoOfDay(duration.toNanos()) // Converts Duration to LocalTime
    // Five fraction digits, e.g. 1.5 s gives "0:00:01.50000".
    return DateTimeFormatter.ofPattern("H:mm:ss.SSSSS").format(time)
}

fun java.time.Duration.formatDuration(): String {
    // Only the parts below a day are shown; days are dropped, so 25 hours prints "01:00:00".
    val hours = this.toHoursPart().toString().padStart(2, '0') // Ensures 2 digits
    val minutes = this.toMinutesPart().toString().padStart(2, '0') // Ensures 2 digits
    val seconds = this.toSecondsPart().toString().padStart(2, '0') // Ensures 2 digits

    return "$hours:$minutes:$seconds"
}

fun Long.formatEstimate() : String {
  val duration = java.time.Duration.ofSeconds(this)
  return duration.formatEstimate()
}

fun java.time.Duration.formatEstimate(): String {
    // Values over Int range overflow in toInt.
    val totalSeconds = this.toSeconds().toInt()
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60

    val minuteStr = if (minutes == 1) "minute" else "minutes"
    val secondStr = if (seconds == 1) "second" else "seconds"

    // Zero seconds prints "0 seconds"; 60 prints "1 minute"; 61 prints "1 minute, 1 second".
    return when {
        minutes > 0 && seconds == 0 -> "$minutes $minuteStr"
        minutes > 0 -> "$minutes $minuteStr, $seconds $secondStr"
        else -> "$seconds $secondStr"
    }
}

fun Long.millisecondsToVlcSeconds(): String {
    val seconds = this / 1000.0

    // Format to 1 decimal place and replace comma with dot
    val formatter = DecimalFormat("#0.#")
    // Locales with a decimal comma would otherwise break the dot-based value.
    return formatter.format(seconds).replace(",", ".")
}

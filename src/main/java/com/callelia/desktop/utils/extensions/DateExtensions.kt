/*
 * Converts between LocalDate, LocalDateTime, java.util.Date and epoch milliseconds, formats them
 * by pattern or by the app's settings, and checks that a from/to range is ordered. The Date and
 * Long-to-local conversions use the system default zone. dateToString and timestamp parsing work
 * in UTC instead.
 */
package com.callelia.desktop.utils.extensions

import com.callelia.desktop.managers.SettingsManager
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

 fun validateDates(
    fromDate: LocalDate?,
    fromDateTime: LocalDateTime?,
    toDate: LocalDate?,
    toDateTime: LocalDateTime?
): Boolean {
    // Combine the date and time components if both are available
    val fromDateTimeToCompare = if (fromDate != null && fromDateTime != null) {
        // The day comes from fromDate and the time of day from fromDateTime. The date part of
        // fromDateTime is discarded.
        fromDate.atTime(fromDateTime.toLocalTime())
    } else if (fromDate != null) {
        // A bare date compares as midnight. A from value of 10:00 and a bare toDate on the same
        // day is therefore invalid.
        fromDate.atStartOfDay()
    } else {
        fromDateTime
    }

    val toDateTimeToCompare = if (toDate != null && toDateTime != null) {
        toDate.atTime(toDateTime.toLocalTime())
    } else if (toDate != null) {
        toDate.atStartOfDay()
    } else {
        toDateTime
    }

    // Compare the combined date-time objects if both are non-null
    return if (fromDateTimeToCompare != null && toDateTimeToCompare != null) {
        // Equal date-times count as valid.
        !fromDateTimeToCompare.isAfter(toDateTimeToCompare)
    } else {
        true // If any date-time is null, consider it valid
    }
}

 fun validateDates(
    fromDate: LocalDate?,
    toDate: LocalDate?
): Boolean {
    return if (fromDate != null && toDate != null) {
        !fromDate.isAfter(toDate)
    } else {
        true // If any date is null, consider it valid
    }
}

fun LocalDate.formatToString(pattern: String): String {
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)
    return format(formatter)
}

/**
 * An override zone lets patterns with zone letters format, because a LocalDateTime carries no zone
 * of its own.
 */
fun LocalDateTime.formatToString(pattern: String, zoneId: ZoneId? = null): String {
    var formatter = DateTimeFormatter.ofPattern(pattern)
    zoneId?.let {
        formatter = formatter.withZone(zoneId)
    }
    return format(formatter)
}


/**
 * Both directions use the system zone. Going through toDate always lands on midnight of that day.
 */
fun java.util.Date.toLocalDate(): LocalDate =
    this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

fun LocalDate.toDate(): java.util.Date =
    java.util.Date.from(this.atStartOfDay(ZoneId.systemDefault()).toInstant())

/**
 * The pattern is the date format, a space, then the time format, both from SettingsManager. The
 * millis are rendered in UTC, unlike toLocalDate and toLocalDateTime below.
 */
fun Long.dateToString(): String {
    val timeFormat = SettingsManager.getTimeFormatter()
    val format = SettingsManager.getDateFormatter() + " " + timeFormat
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = this

    return formatter.format(calendar.time)
}

fun Long.toLocalDate(): LocalDate {
    return Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()
}

fun Long.toLocalDateTime(): LocalDateTime {
    return Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDateTime()
}

fun String.getTimestampInMilliseconds(): Long? {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    val dateTime: LocalDateTime = try {
        // Removes any Z and a six-zero fraction so strings shaped like yyyy-MM-ddTHH:mm:ss.000000Z
        // fit the pattern. Any other fraction fails to parse and returns null.
        LocalDateTime.parse(this.replace("Z", "").replace(".000000", ""), formatter)
    } catch (e: DateTimeParseException) {
        return null
    }

    // The parsed wall time is read as UTC, not as the system zone.
    val instant = dateTime.toInstant(ZoneOffset.UTC)

    return instant.toEpochMilli()
}

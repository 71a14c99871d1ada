/*
 * Holds an activity's fixed start, end and duration with optional endpoints, plus nullable labels
 * that can be set later.
 */
package com.callelia.desktop.models

import java.time.Duration
import java.time.LocalDateTime
import java.util.Date

/**
 * The elapsed value is stored as given and is not computed from start and end.
 */
data class ActivitySummary(
    val start: LocalDateTime,
    val end: LocalDateTime,
    val elapsed: Duration,
    val startPoint: GeoPoint?,
    val endPoint: GeoPoint?,
    var name: String?,
    var city: String?,
    var dateFormatted: String?,
    var date: Date?
)

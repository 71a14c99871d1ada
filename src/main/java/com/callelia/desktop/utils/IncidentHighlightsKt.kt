@file:JvmName("IncidentHighlightsKt")

package com.callelia.desktop.utils

/**
 * Multiplier from seconds to milliseconds despite the name.
 */
const val MS_TO_S = 1_000L
/** Window around each incident in seconds: 20s before and 20s after (clamped to clip duration). */
const val DELAY_LENGTH = 20L

/*
 * Package-wide constants for the VLC player: buffer, seek, trim and restart times in milliseconds,
 * a 16:9 ratio, and unit multipliers.
 */
package com.callelia.desktop.ui.screens.video_player.vlcj

internal const val VIDEO_BUFFER_MS = 500

internal const val MIN_TRIM_MS = 1500L

internal const val MIN_SEEK_TO_MS = 150

internal const val RESTART_VIDEO_DELAY_MS = 100L

internal const val PERCENTAGE_MULTI = 100

internal const val MS_TO_S = 1000L

internal const val FPS_MIN_STEP = 30.0

internal const val RATIO_WIDTH = 16.0

internal const val RATIO_HEIGHT = 9.0

internal const val TRIM_BUFFER = 20_000L

internal const val MIN_TRIM_DURATION_MS = 10_000L

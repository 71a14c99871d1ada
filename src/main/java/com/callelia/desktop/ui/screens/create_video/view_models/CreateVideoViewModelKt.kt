@file:JvmName("CreateVideoViewModelKt")

package com.callelia.desktop.ui.screens.create_video.view_models

internal const val SIGN_OUT_DELAY = 60000L
/**
 * Divisor from milliseconds to seconds, e.g. 2500 ms / 1000 = 2 s with integer division.
 */
internal const val MS_TO_S = 1000
internal const val CLIP_BUFFER_MS = 100L
/**
 * Stored in ms, so 10_000 is 10 s.
 */
internal const val MIN_TRIM_BUFFER = 10_000L // 10 s
internal const val NEXT_CLIP_DELAY = 350L
internal const val CLOSE_ADVANCED_SYNC_DELAY = 100L
internal const val VIDEO_ALREADY_ADDED_DELAY = 500L
internal const val MIN_PATH_LEN = 5

/** Lead time in ms for preloading the next clip. */
internal const val PRELOAD_NEXT_CLIP_MS = 500L

/** A position within this of a clip's end counts as the end of the clip. */
internal const val CLIP_END_EPSILON_MS = 250L

/** Distance in ms from a clip's end within which a seek counts as near the end. */
internal const val SEEK_NEAR_CLIP_END_MS = 400L

/** Settle time in ms after a clip switch. */
internal const val CLIP_SWITCH_SETTLE_MS = 500L

/**
 * 4 MiB, read as 64 KiB chunks, which comes to 64 reads.
 */
internal const val PRELOAD_READ_BYTES = 4 * 1024 * 1024

package com.callelia.desktop.models.video

/**
 * Millisecond-to-second divisors in Long, Double and Int forms, so arithmetic stays in one type
 * without casts.
 */
const val MS_TO_S_L = 1000L
const val MS_TO_S_F = 1000.0
const val MS_TO_S = 1000
const val S_TO_M = 60
const val BITRATE = 1_000_000

/*
 * Shared timing, retry and scaling constants for the video player code, with delays in
 * milliseconds.
 */
@file:JvmName("VideoPlayerViewModelKt")

package com.callelia.desktop.ui.screens.video_player

const val S_TO_MS_LONG = 1_000L

const val START_TIME = 15_000L

const val LEN_OF_ARRAY = 50L

const val INCIDENT_SEEK_DELAY_MS = 50L

const val SECONDS = 60

const val SHORT_DELAY_MS = 25L

const val LONG_DELAY_MS = 500L

const val PERCENTAGE_VAL = 100.0

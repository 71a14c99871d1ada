/*
 * Player constants: a seconds-to-milliseconds factor, speed bounds 0 to 8, a tolerance and a frame
 * rate.
 */
@file:JvmName("JfxVideoPlayerControllerKt")

package com.callelia.desktop.ui.screens.video_player.jfx

const val S_TO_MS = 1000L
const val PLAYBACK_SPEED_MIN = 0.0
const val PLAYBACK_SPEED_MAX = 8.0
const val TOLERANCE = 250L
const val FRAME_RATE = 30.0

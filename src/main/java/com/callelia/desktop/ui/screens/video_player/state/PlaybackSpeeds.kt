/*
 * A closed set of labelled playback speeds: the private constructor limits instances to the six in
 * the companion, and values() lists them slowest first.
 */
package com.callelia.desktop.ui.screens.video_player.state

class PlaybackSpeeds private constructor (val label: String, val value: Double) {

    companion object {
        private val SLOW_0_5 = PlaybackSpeeds("x0.5", 0.5)
        private val SLOW_0_75 = PlaybackSpeeds("x0.75", 0.75)
        private val NORMAL = PlaybackSpeeds("Normal", 1.0)
        private val FAST_1_5 = PlaybackSpeeds("x1.5", 1.5)
        private val FAST_1_75 = PlaybackSpeeds("x1.75", 1.75)
        private val FAST_2_0 = PlaybackSpeeds("x2.0", 2.0)

        fun values() = listOf(SLOW_0_5, SLOW_0_75, NORMAL, FAST_1_5, FAST_1_75, FAST_2_0)

        /**
         * Unknown labels fall back to NORMAL, so fromLabel("x3") yields value 1.0; values() builds
         * a new list on each call.
         */
        fun fromLabel(label: String): PlaybackSpeeds {
            return values().find { it.label == label } ?: NORMAL
        }
    }

}

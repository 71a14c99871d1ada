/*
 * App-wide playback switches: one flag chosen at start and one fixed display mode.
 */
package com.callelia.desktop

object Constants {
    /**
     * Set at start by VLC discovery: the players use VLC when its libraries are found, else JavaFX.
     */
    var USE_VLC: Boolean = true
    val VLS_DISPLAY_MODE: VLCDisplayMode = VLCDisplayMode.SWING
}

// Scratch copy (editor branch) of another area's file; dropped when that area is merged.
package com.callelia.desktop.ui.screens.video_player.component

import com.callelia.desktop.ui.screens.video_player.controller.VideoPlayerController
import java.awt.Component

/**
 * Exposes the AWT component hosting the player, with switches for double-click and keyboard
 * handling.
 */
interface ComponentPlayerRenderer {
    val player: VideoPlayerController
    val component: Component
    var enableDoubleClick: Boolean
    var enableKeyboardClick: Boolean
    fun removeKeyListener()
    fun resumeKeyListener()
}

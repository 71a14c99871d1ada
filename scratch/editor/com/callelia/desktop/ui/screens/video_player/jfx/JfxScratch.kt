// Scratch stand-in (editor branch) for the player area's JavaFX classes (written signatures); dropped when player is merged.
package com.callelia.desktop.ui.screens.video_player.jfx

import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.controller.ScratchPlayer
import com.callelia.desktop.ui.screens.video_player.controller.VideoPlayerController
import java.awt.Canvas
import java.awt.Component

class JfxVideoPlayerController : ScratchPlayer()

class JfxComponentController(
    override val player: JfxVideoPlayerController = JfxVideoPlayerController()
) : ComponentPlayerRenderer, VideoPlayerController by player {
    override var enableDoubleClick = true
    override var enableKeyboardClick = true
    override val component: Component by lazy { Canvas() }
    override fun removeKeyListener() {}
    override fun resumeKeyListener() {}
}

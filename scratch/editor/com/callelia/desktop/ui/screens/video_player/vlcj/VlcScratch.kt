// Scratch stand-in (editor branch) for the player area's VLC classes (written signatures); dropped when player is merged.
package com.callelia.desktop.ui.screens.video_player.vlcj

import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.controller.ScratchPlayer
import com.callelia.desktop.ui.screens.video_player.controller.VideoPlayerController
import java.awt.Canvas
import java.awt.Component
import java.io.File

class VlcVideoPlayerController : ScratchPlayer() {
    var allowClipEdgeRestart: Boolean = true
}

class VlcComponentPlayerController(
    override val player: VlcVideoPlayerController = VlcVideoPlayerController(),
    private val registerAsWindowKeyListener: Boolean = true
) : VideoPlayerController by player, ComponentPlayerRenderer {
    override var enableDoubleClick = true
    override var enableKeyboardClick = true
    override val component: Component by lazy { Canvas() }
    fun show() {}
    fun hide(onImageComplete: ((File) -> Unit)? = null) {}
    override fun removeKeyListener() {}
    override fun resumeKeyListener() {}
}

/*
 * Wraps a VLC video player controller, passing every VideoPlayerController call to it, and adds
 * AWT component handling, window keyboard shortcuts and double-click full-screen toggling. In
 * SWING display mode, the init block connects the component's double-click callback to
 * onFullScreenToggled. load registers this object as the window key listener, and dispose clears
 * it. show and hide call setIsVisible on the component, and hide can first save a snapshot and
 * pass the file to a callback. Input is gated by two flags: enableKeyboardClick, and
 * enableDoubleClick, which each toggle clears for FULLSCREEN_DELAY ms.
 */
package com.callelia.desktop.ui.screens.video_player.vlcj

import com.callelia.desktop.Constants
import com.callelia.desktop.VLCDisplayMode
import com.callelia.desktop.WindowManager
import com.callelia.desktop.WindowManager.WindowManagerKeyListener
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.controller.VideoPlayerController
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.extensions.isWindows

import java.awt.Component
import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VlcComponentPlayerController(
    override val player: VlcVideoPlayerController = VlcVideoPlayerController(),
    private val registerAsWindowKeyListener: Boolean = true
): VideoPlayerController by player,
    ComponentPlayerRenderer, WindowManagerKeyListener {

    /**
     * Used only to turn enableDoubleClick back on after FULLSCREEN_DELAY, on the Main dispatcher.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main)

    /**
     * Cleared for FULLSCREEN_DELAY ms after each toggle, so a quick repeat double click does not
     * flip full screen straight back.
     */
    override var enableDoubleClick = true
    /**
     * When false, every keyboard handler below returns without acting.
     */
    override var enableKeyboardClick = true

    /**
     * Read on first access, which happens in init when the mode is SWING and otherwise in show or
     * hide.
     */
    override val component: Component by lazy {
        player.component
    }

    init {
        // The callback is wired only in SWING mode; any other component type passes through the
        // when unchanged.
        if (Constants.VLS_DISPLAY_MODE == VLCDisplayMode.SWING) {
            when (val playerComponent = component) {
                is MacMediaPlayerComponent -> {
                    playerComponent.onFullScreenToggled = ::onFullScreenToggled
                }

                is WindowsMediaPlayerComponent -> {
                    playerComponent.onFullScreenToggled = ::onFullScreenToggled
                }
            }

        }
    }

    fun show() {
        // In FRAME mode, show and hide do nothing at all, including the snapshot.
        if (Constants.VLS_DISPLAY_MODE == VLCDisplayMode.FRAME) return

        when (val playerComponent = component) {
            is MacMediaPlayerComponent -> {
                playerComponent.setIsVisible(true)
            }

            is WindowsMediaPlayerComponent -> {
                playerComponent.setIsVisible(true)
            }
        }
    }

    fun hide(
        onImageComplete: ((File) -> Unit)? = null
    ) {
        if (Constants.VLS_DISPLAY_MODE == VLCDisplayMode.FRAME) return

        try {
            // A snapshot is taken only when a callback is given; an IOException skips the
            // callback, but the component is still hidden below.
            onImageComplete?.let {
                // Temporary file to receive the snapshot
                val file = FileUtils.getTempFile("vlc_snapshot.png")
                if (file.exists()) file.delete()
                // Get a snapshot from the video
                player.player
                    .snapshots()
                    .save(
                        file,
                        SNAPSHOT_WIDTH,
                        SNAPSHOT_HEIGHT
                    )
                it.invoke(file)
            }
        } catch (ex: IOException) {
            println(ex)
        }

        when (val playerComponent = component) {
            is MacMediaPlayerComponent -> {
                playerComponent.setIsVisible(false)
            }

            is WindowsMediaPlayerComponent -> {
                playerComponent.setIsVisible(false)
            }
        }

    }

    override fun load(
        video: Video,
        autoPlay: Boolean,
        onLoadComplete: () -> Unit
    ) {
        // When registerAsWindowKeyListener is set, registers this controller for the window's key
        // events on every load, replacing any earlier listener.
        if (registerAsWindowKeyListener) WindowManager.keyListener = this

        // The layout fix runs only on Windows in SWING mode, before the video is loaded.
        if (isWindows() && Constants.VLS_DISPLAY_MODE == VLCDisplayMode.SWING) {
            WindowManager.fixJFXLayout()
        }

        player.load(
            video,
            autoPlay,
            onLoadComplete
        )
    }

    /**
     * Implement double click
     * (MacMediaPlayerComponent, WindowsMediaPlayerComponent)
     */
    internal fun onFullScreenToggled(percent: Int) {
        if (!enableDoubleClick)
            return
        // Example: in full screen, a double click at 90 percent of the height is not below 85 and
        // is ignored, while one at 40 percent exits. Outside full screen, a double click at any
        // position enters full screen.
        if (player.state.value.isFullScreen) {
            // In full screen, only clicks above FULLSCREEN_PERCENTAGE of the height toggle it
            if (percent < FULLSCREEN_PERCENTAGE) {
                // Ignore further double clicks for a short while
                enableDoubleClick = false
                viewModelScope.launch {
                    delay(FULLSCREEN_DELAY)
                    enableDoubleClick = true
                }
                player.toggleFullScreen()
            }
        } else {
            enableDoubleClick = false
            viewModelScope.launch {
                delay(FULLSCREEN_DELAY)
                enableDoubleClick = true
            }
            player.toggleFullScreen()
        }
    }

    override fun dispose() {
        // Clears the listener even when registerAsWindowKeyListener is false, so a listener set
        // elsewhere is removed too.
        WindowManager.keyListener = null

        player.dispose()
    }

    override fun removeKeyListener() {
        WindowManager.keyListener = null
    }

    /**
     * Re-registers this object whatever registerAsWindowKeyListener was set to.
     */
    override fun resumeKeyListener() {
        WindowManager.keyListener = this
    }

    override fun onSpacePressed() {
        if(!enableKeyboardClick)
            return
        println("player onSpacePressed()")
        // Space toggles playback based on the current state value.
        if (player.state.value.isPlaying) {
            println("player pause()")
            player.pause()
        } else {
            println("player play()")
            player.play()
        }

    }

    override fun onEscPressed() {
        if (!enableKeyboardClick)
            return
        // Esc only leaves full screen; it never enters it.
        if (player.state.value.isFullScreen)
            player.toggleFullScreen()
        println("player onEscPressed()")
    }

    override fun onPrevFrame() {
        if(!enableKeyboardClick)
            return
        println("player onPrevFrame()")

        // Passes a step of -1 for the previous frame and 1 for the next.
        player.nextFrame(-1)
    }

    override fun onNextFrame() {
        if(!enableKeyboardClick)
            return
        println("player onNextFrame()")

        player.nextFrame(1)
    }

    override fun onJumpBackward() {
        if(!enableKeyboardClick)
            return
        println("player onJumpBackward()")

        // Backward and forward jumps use the same PLAYER_JUMP with opposite signs.
        player.rewind(-PLAYER_JUMP)
    }

    override fun onJumpForward() {
        if(!enableKeyboardClick)
            return
        println("player onJumpForward()")

        player.rewind(PLAYER_JUMP)
    }

}

/**
 * Width and height passed to the snapshot save in hide.
 */
private const val SNAPSHOT_WIDTH = 1280

private const val SNAPSHOT_HEIGHT = 720

/**
 * Compared with the click position reported as a percentage of component height, measured from the
 * top.
 */
internal const val FULLSCREEN_PERCENTAGE = 85

/**
 * Milliseconds, as passed to delay.
 */
internal const val FULLSCREEN_DELAY = 500L

/**
 * Offset passed to player rewind()
 */
private const val PLAYER_JUMP = 10L

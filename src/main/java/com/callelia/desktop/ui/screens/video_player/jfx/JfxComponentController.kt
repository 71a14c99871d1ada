/*
 * Shows video in a Swing InteropPanel by hosting a JavaFX MediaView, and sends playback commands
 * to a JfxVideoPlayerController. load builds the JavaFX scene once, listens for resizes, waits for
 * the player to load and then gives its media player to the view on the JavaFX thread.
 * videoAspectRatio is shared by load and the resize listener: 4:3 media is stretched into a 16:9
 * box with ratio preservation off, and other media fills the panel with its ratio preserved.
 * Keyboard and double-click events arrive through the two listener interfaces and are gated by
 * enableKeyboardClick and enableDoubleClick.
 */
package com.callelia.desktop.ui.screens.video_player.jfx

import com.callelia.desktop.WindowManager
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.controller.VideoPlayerController
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerTrimmingState
import com.callelia.desktop.ui.screens.video_player.vlcj.FULLSCREEN_DELAY
import com.callelia.desktop.ui.screens.video_player.vlcj.FULLSCREEN_PERCENTAGE
import com.callelia.desktop.utils.extensions.isWindows
import java.awt.Color
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import javafx.application.Platform
import javafx.scene.Scene
import javafx.scene.control.ProgressIndicator
import javafx.scene.layout.Background
import javafx.scene.layout.BackgroundFill
import javafx.scene.layout.CornerRadii
import javafx.scene.layout.StackPane
import javafx.scene.media.MediaView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One player instance is both the VideoPlayerController delegate and the object whose JavaFX media
 * player load attaches to the view, so commands and rendering act on the same playback.
 */
class JfxComponentController(
    override val player: JfxVideoPlayerController = JfxVideoPlayerController()
) : ComponentPlayerRenderer,
    VideoPlayerController by player,
    InteropPanel.InteropPanelKeyListener,
    WindowManager.WindowManagerKeyListener {

    /**
     * Only 16:9 and 4:3 are recognised; every other reduced ratio becomes UNKNOWN, which the
     * layout code handles the same way as 16:9.
     */
    enum class AspectRatio(val ratio: Pair<Int, Int>) {
        RATIO_16_9(16 to 9),
        RATIO_4_3(4 to 3),
        UNKNOWN(-1 to -1);

        companion object {
            /**
             * Reduces the size by its greatest common divisor: 1920x1080 gives gcd 120 and 16 to
             * 9, 640x480 gives gcd 160 and 4 to 3, and 720x576 gives gcd 144 and 5 to 4, which is
             * UNKNOWN. The zero check stops a 0x0 size from dividing by a gcd of 0.
             */
            fun fromDimensions(width: Int, height: Int): AspectRatio {
                if(width == 0 || height == 0){
                    return UNKNOWN
                }
                val gcd = gcd(width, height) // Find common factor
                val normalizedRatio = (width / gcd) to (height / gcd)
                return entries.find { it.ratio == normalizedRatio } ?: UNKNOWN
            }

            /**
             * Euclid's method: each call swaps in the remainder, which shrinks until it reaches 0.
             */
            private fun gcd(a: Int, b: Int): Int {
                return if (b == 0) a else gcd(b, a % b)
            }
        }
    }

    /**
     * Starts as 16:9 until media is loaded. It is written and read only inside Platform.runLater
     * blocks, so the resize path sees the value that load last set.
     */
    private var videoAspectRatio = AspectRatio.RATIO_16_9
    /**
     * Used only for the delayed re-enabling of double clicks after a full screen toggle.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main)
    /**
     * Lazy, so the MediaView is first built inside Platform.runLater in load, on the JavaFX
     * thread.
     */
    private val view by lazy { MediaView() }

    override var enableDoubleClick = true
    override var enableKeyboardClick = true

    /**
     * The panel reports key events to this controller through the listener set here.
     */
    override val component: InteropPanel by lazy {
        InteropPanel().apply {
            background = Color.BLACK
            listener = this@JfxComponentController
        }
    }

    init {
        // Keeps the JavaFX runtime alive when its last window closes, so later loads can still
        // queue work with Platform.runLater.
        Platform.setImplicitExit(false)
    }

    /**
     * Fits the widest 16:9 box into the given size, with integer division rounding down: 1000x800
     * gives 1000x562, while 1000x500 needs height 562 > 500, so the width becomes 500*16/9 = 888
     * and the result is 888x500.
     */
    private fun make16x9(width: Int, height: Int): Pair<Int, Int> {
        val newWidth = width
        val newHeight = width * 9 / 16

        // Ensure the height doesn't exceed the given height
        return if (newHeight <= height) {
            newWidth to newHeight
        } else {
            val adjustedWidth = height * 16 / 9
            adjustedWidth to height
        }
    }

    override fun reset() {
        player.reset()
    }

    override fun removeKeyListener() {
        // WindowManager holds one shared key listener, so clearing it stops this controller from
        // getting keys until resumeKeyListener runs.
        WindowManager.keyListener = null
    }

    override fun resumeKeyListener() {
        WindowManager.keyListener = this
    }

    override fun load(video: Video, autoPlay: Boolean, onLoadComplete: () -> Unit) {

        // Set at once on the calling thread, before the JavaFX work below is queued.
        WindowManager.keyListener = this // Attach key listener

        Platform.runLater {
            // The StackPane child order is fixed: the MediaView is at index 0 and the spinner at
            // index 1, and later code shows or hides them by index. A scene that already exists is
            // reused, with the video hidden and the spinner shown.
            if (component.scene == null) {
                val progressIndicator = ProgressIndicator().apply {
                    style = "-fx-progress-color: red;"
                }

                val stackPane = StackPane(view, progressIndicator).apply {
                    background = Background(BackgroundFill(javafx.scene.paint.Color.BLACK, CornerRadii.EMPTY, null))
                }

                component.scene = Scene(stackPane).apply {
                    fill = javafx.scene.paint.Color.BLACK
                }
            } else {
                (component.scene.root as StackPane).children[0].isVisible = false
                (component.scene.root as StackPane).children[1].isVisible = true

            }

            if(isWindows()){
                WindowManager.fixJFXLayout()
            }

            // The size is read on the AWT thread, and the fit sizes are applied on the JavaFX
            // thread. The branch depends on the ratio most recently found by load.
            component.addComponentListener(object : ComponentAdapter() {
                override fun componentResized(e: ComponentEvent) {
                    val width = component.width
                    val height = component.height
                    Platform.runLater {
                        if (videoAspectRatio == AspectRatio.RATIO_4_3) {
                            make16x9(width, height).let {
                                view.fitWidth = it.first.toDouble()
                                view.fitHeight = it.second.toDouble()
                            }
                        } else {
                            view.fitWidth = width.toDouble()
                            view.fitHeight = height.toDouble()
                        }
                    }
                }
            })

            // The callback may run on any thread, so all MediaView changes are queued onto the
            // JavaFX thread.
            player.load(video) {
                //need to run this on JavaFx thread
                Platform.runLater {
                    // If the player has no media player, nothing below runs: the spinner stays
                    // visible and neither onLoadComplete nor autoplay happens.
                    val player = this.player.player /* needs to be under JavaFx thread */
                    if (player != null) {
                        //stop and dispose the previous player, if any
                        if (view.mediaPlayer != null) {
                            // A failure while stopping or disposing the old media player is only
                            // printed, so the new one is still attached.
                            try {
                                view.mediaPlayer?.stop()
                                view.mediaPlayer?.dispose()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // SO only one video will play at a time

                        view.mediaPlayer = player
                        val width = component.width
                        val height = component.height
                        // The media's own size decides the layout. A media size of zero gives
                        // UNKNOWN and takes the preserved-ratio branch.
                        videoAspectRatio = AspectRatio.fromDimensions(player.media.width, player.media.height)
                        if(videoAspectRatio == AspectRatio.RATIO_4_3){
                            view.isPreserveRatio = false
                            make16x9(width, height).let {
                                // Below 101 pixels in either direction the panel is taken as not
                                // yet laid out, and the fit sizes are left for the resize listener
                                // to set.
                                if(width > 100 && height > 100) {
                                    view.fitWidth = it.first.toDouble()
                                    view.fitHeight = it.second.toDouble()
                                }
                            }
                        } else {
                            view.isPreserveRatio = true

                            if(width > 100 && height > 100) {
                                view.fitWidth = width.toDouble()
                                view.fitHeight = height.toDouble()
                            }
                        }


                        component.subscribeToMouseEvents(component)
                        (component.scene.root as StackPane).children[1].isVisible = false
                        (component.scene.root as StackPane).children[0].isVisible = true

                        // Called once the view and spinner have been swapped, and before autoplay
                        // starts.
                        onLoadComplete()
                        if (autoPlay) this.player.play()
                    }
                }
            }
        }


    }

    /**
     * These overrides forward directly to player, the same target that the interface delegation
     * uses.
     */
    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun stop() {
        player.stop()
    }

    override fun seekTo(timestamp: Long, force: Boolean) {
        player.seekTo(timestamp, force)
    }

    override fun setVolume(value: Float) {
        player.setVolume(value)
    }

    override fun setPlaybackSpeed(value: Double) {
        player.setPlaybackSpeed(value)
    }

    override fun toggleSound() {
        player.toggleSound()
    }

    override fun rewind(offset: Long) {
        player.rewind(offset)
    }

    override fun nextFrame(frame: Int) {
        player.nextFrame(frame)
    }

    override fun takeSnapshot() {
        player.takeSnapshot()
    }

    override fun rotateVideo() {
        player.rotateVideo()
    }

    override fun toggleFullScreen() {
        player.toggleFullScreen()
    }

    override fun confirmTrimmingVideo() {
        player.confirmTrimmingVideo()
    }

    override fun startTrimmingVideo() {
        player.startTrimmingVideo()
    }

    override fun startTrimmingVideoForUpride() {
        player.startTrimmingVideoForUpride()
    }

    override fun stopTrimmingVideo() {
        player.stopTrimmingVideo()
    }

    override fun trimming(from: Long, to: Long) {
        player.trimming(from, to)
    }

    override fun updatePreviewTrimming(
        from: Long,
        to: Long
    ) {
        player.updatePreviewTrimming(from, to)
    }

    override fun setTrimmingMode(enabled: Boolean) {
        player.setTrimmingMode(enabled)
    }

    override fun toggleVideoInfo() {
        player.toggleVideoInfo()
    }

    /**
     * These read-only values expose the player's state, so observers see the player's flows
     * directly.
     */
    override val savedToggleVideoInfoState: Boolean
        get() = player.savedToggleVideoInfoState

    override val unsupportedVideoState: StateFlow<Boolean>
        get() = player.unsupportedVideoState

    override val state: StateFlow<VideoPlayerState>
        get() = player.state

    override val trimmingState: StateFlow<VideoPlayerTrimmingState>
        get() = player.trimmingState


    // ========= KEYBOARD EVENT HANDLERS
    override fun onSpacePressed() {
        // Every keyboard handler returns early in this way, so turning off enableKeyboardClick
        // mutes all shortcuts together.
        if(!enableKeyboardClick) {
            return
        }

        println("onSpacePressed")

        // Toggles according to the current state snapshot, so a state update that has not arrived
        // yet can cause the wrong action.
        if(player.state.value.isPlaying) {
            println("pause")
            player.pause()
        } else {
            println("play")
            player.play()
        }
    }

    override fun onEscPressed() {
        if(!enableKeyboardClick) {
            return
        }
        if (player.state.value.isFullScreen) {
            player.toggleFullScreen()
        }
    }

    override fun onPrevFrame() {
        if(!enableKeyboardClick) {
            return
        }
        // Steps back one frame, and onNextFrame steps forward one, both through the same nextFrame
        // call.
        player.nextFrame(-1)
    }

    override fun onNextFrame() {
        if(!enableKeyboardClick) {
            return
        }
        player.nextFrame(1)
    }

    override fun onJumpBackward() {
        if(!enableKeyboardClick) {
            return
        }
        // The jumps use rewind with an offset of -10 to go back and +10 to go forward.
        player.rewind(-10L)
    }

    override fun onJumpForward() {
        if(!enableKeyboardClick) {
            return
        }
        player.rewind(10L)
    }

    // ========= DOUBLE CLICK EVENT HANDLERS
    override fun onFullScreenToggled(offset: Int) {
        if(!enableDoubleClick) {
            return
        }

        if (player.state.value.isFullScreen) {
            // In full screen, double clicks with an offset of FULLSCREEN_PERCENTAGE or more are
            // ignored, so double clicks on the controls area do not leave full screen.
            if (offset < FULLSCREEN_PERCENTAGE) {
                // Double clicks are suppressed for FULLSCREEN_DELAY after a toggle. This stops the
                // resize that follows from registering as another double click and toggling back.
                enableDoubleClick = false

                viewModelScope.launch {
                    delay(FULLSCREEN_DELAY)
                    enableDoubleClick = true
                }

                player.toggleFullScreen()
            } else {
                /* double click inside controls does nothing */
            }
        } else {
            // Entering full screen uses the same delayed suppression, but without the offset
            // check, so a double click anywhere toggles.
            enableDoubleClick = false

            viewModelScope.launch {
                delay(FULLSCREEN_DELAY)
                enableDoubleClick = true
            }
            player.toggleFullScreen()
        }
    }



    override fun dispose() {
        // Clears the shared key listener before the player is released, so no key event reaches a
        // disposed player.
        WindowManager.keyListener = null
        player.dispose()
    }
}

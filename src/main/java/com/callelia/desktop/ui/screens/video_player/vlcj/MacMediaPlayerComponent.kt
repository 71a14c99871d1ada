/*
 * Shows vlcj video through callback rendering inside a Swing component that listens to its own
 * mouse events and re-dispatches them to its parent container, so surrounding UI still gets
 * presses, releases, clicks, drags, moves and wheel events over the video. Enter and exit events
 * are dropped. A double click becomes an onFullScreenToggled call carrying the vertical click
 * position. On Windows it is detected from the second press, and elsewhere from the click event.
 * Frames are drawn by RatioCallbackImagePainter.
 */
package com.callelia.desktop.ui.screens.video_player.vlcj

import com.callelia.desktop.utils.extensions.isWindows
import java.awt.event.MouseEvent
import java.awt.event.MouseListener
import java.awt.event.MouseMotionListener
import java.awt.event.MouseWheelEvent
import java.awt.event.MouseWheelListener
import uk.co.caprica.vlcj.player.component.CallbackMediaPlayerComponent

class MacMediaPlayerComponent: CallbackMediaPlayerComponent(), MouseListener, MouseMotionListener,
    MouseWheelListener {

    /**
     * Receives the click's y as a whole percentage of the component height; while null, double
     * clicks do nothing beyond being dispatched.
     */
    var onFullScreenToggled: ((percentage: Int) -> Unit)? = null


    init {
        addMouseListener(this)
        addMouseMotionListener(this)
        addMouseWheelListener(this)
        // Replaces the default painter, so each frame is scaled into a centered 16:9 box.
        setImagePainter(RatioCallbackImagePainter())
    }

    override fun mousePressed(e: MouseEvent?) {
        dispatchToCompose(e)
    }

    override fun mouseReleased(e: MouseEvent?) {
        dispatchToCompose(e)
    }

    override fun mouseEntered(e: MouseEvent?) {
        dispatchToCompose(e)
    }

    override fun mouseExited(e: MouseEvent?) {
        dispatchToCompose(e)
    }

    override fun mouseDragged(e: MouseEvent?) {
        dispatchToCompose(e)
    }

    override fun mouseMoved(e: MouseEvent?) {
        dispatchToCompose(e)
    }

    override fun mouseWheelMoved(e: MouseWheelEvent?) {
        dispatchToCompose(e)
    }
    fun setIsVisible(isVisible: Boolean){
        // Affects only child components, not this component itself.
        components.forEach { it.isVisible = isVisible }
    }
    override fun mouseClicked(e: MouseEvent?) {
        e?.let {
            // On Windows the double-click check runs inside dispatchToCompose instead, so it is
            // skipped here there.
            if (isWindows().not()) {
                checkDoubleClicked(it)
            }
           dispatchToCompose(it)
        }

    }

    /**
     * Only exactly two clicks count; a triple click does not fire. The component-relative y is
     * divided by the component height.
     */
    private fun checkDoubleClicked(mouseEvent: MouseEvent){
        if (mouseEvent.clickCount == 2) {
            val y = mouseEvent.y.toFloat()
            val height = size.height.toFloat()
            // Skips the callback while the component has no height yet, since y / 0 would not give
            // a usable percentage.
            if (height != 0f) {
                // Example: y 270 in a 540-high component gives 270 / 540 * 100 = 50; the result is
                // truncated, so 50.9 gives 50.
                val percentage = (y / height * 100).toInt()
                onFullScreenToggled?.invoke(percentage)
            }
        }
    }


   private fun dispatchToCompose(e: MouseEvent?) {
        e?.let {
            // Entered and exited events fall through here with no effect, while every other event
            // id is sent to the parent.
            when (e.id) {
                MouseEvent.MOUSE_ENTERED,
                MouseEvent.MOUSE_EXITED  -> {
                    // Enter/exit events are not forwarded
                }
                else -> {
                    if (isWindows().not()) {
                        // The event is forwarded as is, so its coordinates stay relative to this
                        // component.
                        parent.dispatchEvent(e)
                    } else {
                        // Only the press is checked, so a double click reports once.
                        if (it.id == MouseEvent.MOUSE_PRESSED) checkDoubleClicked(it)
                        this@MacMediaPlayerComponent.parent.dispatchEvent(e)
                    }
                }
            }
        }
    }
}

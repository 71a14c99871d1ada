package com.callelia.desktop.ui.screens.video_player.vlcj

import com.callelia.desktop.utils.extensions.isWindows

import java.awt.event.MouseEvent
import java.awt.event.MouseListener
import java.awt.event.MouseMotionListener
import java.awt.event.MouseWheelEvent
import java.awt.event.MouseWheelListener

import uk.co.caprica.vlcj.player.component.CallbackMediaPlayerComponent

/**
 * Media player component that forwards its mouse events to the parent container,
 * so that they are also seen by Compose.
 */
class WindowsMediaPlayerComponent:
    CallbackMediaPlayerComponent(),
    MouseListener,
    MouseMotionListener,
    MouseWheelListener {

    var onFullScreenToggled: ((Int) -> Unit)? = null

    /**
     * The component listens to its own mouse events so it can forward them to its parent.
     */
    init {
        addMouseListener(this)
        addMouseMotionListener(this)
        addMouseWheelListener(this)

        setImagePainter(RatioCallbackImagePainter())
    }

    fun setIsVisible(isVisible: Boolean) {
        // Toggles the children, not this component, so it keeps its place in the layout.
        components.forEach {
            it.isVisible = isVisible
        }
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

    override fun mouseClicked(e: MouseEvent?) {
        e?.let {
            // Double-click is checked before the event is forwarded, so the callback runs first.
            if (!isWindows()) {
                checkDoubleClicked(it)
            }
            dispatchToCompose(it)
        }
    }

    /**
     * Implement double click: reports the vertical click position
     * as a percentage of the component height
     */
    private fun checkDoubleClicked(e: MouseEvent) {
        if (e.clickCount == 2) {
            val yInComponent = e.y.toFloat()
            val screenHeight = size.height.toFloat()
            // Guards against dividing by zero before the component has been laid out.
            if (screenHeight != 0f) {
                // Example: yInComponent 540 over height 1080 gives 50. yInComponent is relative
                // to the component, so the result does not depend on where it sits on the screen.
                val percentage = yInComponent / screenHeight * 100
                onFullScreenToggled?.invoke(percentage.toInt())
            }
        }
    }

    private fun dispatchToCompose(e: MouseEvent?) {
        e?.let {
            when (it.id) {
                // Enter/exit events are not forwarded
                MouseEvent.MOUSE_ENTERED,
                MouseEvent.MOUSE_EXITED,
                    -> { }
                else -> {
                    // On Windows only the press event is checked for a double click, and
                    // mouseClicked skips its own check there, so a double click reports once.
                    if (isWindows()) {
                        if (it.id == MouseEvent.MOUSE_PRESSED) {
                            checkDoubleClicked(it)
                        }
                        parent.dispatchEvent(it)
                    } else {
                        parent.dispatchEvent(it)
                    }
                }
            }
        }
    }

}

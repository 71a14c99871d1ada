package com.callelia.desktop.ui.screens.video_player.jfx

import com.callelia.desktop.utils.extensions.isWindows
import java.awt.Component
import java.awt.event.MouseEvent
import java.awt.event.MouseListener
import java.awt.event.MouseMotionListener
import java.awt.event.MouseWheelEvent
import java.awt.event.MouseWheelListener
import javafx.embed.swing.JFXPanel

/**
 * JFXPanel holding javafx content; forwards mouse events from a subscribed component to its parent.
 */
class InteropPanel :
    JFXPanel(),
    MouseListener,
    MouseWheelListener,
    MouseMotionListener {
    var listener: InteropPanelKeyListener? = null

    override fun mouseClicked(e: MouseEvent) {
        if (!isWindows()) checkDoubleClicked(e)

        dispatchToCompose(e)
    }

    override fun mousePressed(e: MouseEvent) {
        dispatchToCompose(e)
    }

    override fun mouseReleased(e: MouseEvent) {
        dispatchToCompose(e)
    }

    override fun mouseEntered(e: MouseEvent) {
        dispatchToCompose(e)
    }

    override fun mouseExited(e: MouseEvent) {
        dispatchToCompose(e)
    }

    override fun mouseDragged(e: MouseEvent) {
        dispatchToCompose(e)
    }

    override fun mouseMoved(e: MouseEvent) {
        dispatchToCompose(e)
    }

    override fun mouseWheelMoved(e: MouseWheelEvent) {
        dispatchToCompose(e)
    }

    fun subscribeToMouseEvents(component: Component) {
        // mouse clicked too
        component.addMouseListener(this)
        // mouse moved and mouse dragged
        component.addMouseMotionListener(this)
        // mouse wheel
        component.addMouseWheelListener(this)
    }

    fun unsubscribeFromMouseEvents(component: Component) {
        component.removeMouseListener(this)
        component.removeMouseMotionListener(this)
        component.removeMouseWheelListener(this)
    }

    /**
     * Sends Mouse Events to Compose from Native Player
     * */
    private fun dispatchToCompose(e: MouseEvent) {
        // Enter and exit are dropped because the parent has its own bounds; forwarding them would
        // fire spurious hover changes.
        when (e.id) {
            MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_EXITED -> {
                // enter and exit events are not forwarded
                return
            }

            else -> {
                // On Windows the double-click check runs here on press instead of in mouseClicked,
                // so a double click notifies the listener once.
                if (!isWindows()) {
                    parent.dispatchEvent(e)
                } else {
                    if (e.id == MouseEvent.MOUSE_PRESSED) checkDoubleClicked(e)
                    parent.dispatchEvent(e)
                }
            }
        }
    }

    private fun checkDoubleClicked(e: MouseEvent) {
        // check on double click
        if (e.clickCount == 2) {
            // The panel-relative y, so the percentage does not depend on where the panel sits on
            // the screen.
            val yFromEventAfterDoubleClicked = e.y.toFloat()
            val panelHeight = size.height.toFloat()
            // A panel that has not been laid out yet has height 0; return early so no listener
            // call gets an infinite or NaN offset.
            if (panelHeight == 0f) return // Avoid division by zero

            val percentage = (yFromEventAfterDoubleClicked / panelHeight) * 100
            // toInt truncates, so 66.7 becomes 66.
            listener?.onFullScreenToggled(percentage.toInt())
        }
    }

    /**
     * Despite the name, it only reports the double-click position as a percentage.
     */
    interface InteropPanelKeyListener {
        fun onFullScreenToggled(offset: Int)
    }
}

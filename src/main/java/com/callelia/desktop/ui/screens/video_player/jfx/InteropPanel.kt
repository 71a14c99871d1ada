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
        checkDoubleClicked(e)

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
                // On Windows the double-click check runs here as well as in mouseClicked, so a
                // double click can notify the listener twice.
                if (!isWindows()) {
                    parent.dispatchEvent(e)
                } else {
                    checkDoubleClicked(e)
                    parent.dispatchEvent(e)
                }
            }
        }
    }

    private fun checkDoubleClicked(e: MouseEvent) {
        // check on double click
        if (e.clickCount == 2) {
            // yOnScreen is screen-relative, not panel-relative, so the percentage can exceed 100.
            // Example: yOnScreen 900 on a 600-high panel gives 150.
            val yOnScreenFromEventAfterDoubleClicked = e.yOnScreen.toFloat()
            val panelHeight = size.height.toFloat()
            // A panel that has not been laid out yet has height 0; return early so no listener
            // call gets an infinite or NaN offset.
            if (panelHeight == 0f) return // Avoid division by zero

            val percentage = (yOnScreenFromEventAfterDoubleClicked / panelHeight) * 100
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

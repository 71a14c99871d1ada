/*
 * Owns the app window's Compose WindowState, restored from Java user Preferences on first access
 * and written back by saveWindowState. Fullscreen is tracked in a StateFlow. toggleFullScreen
 * drives it from the app side, while onWindowResize follows placement changes and, only on the
 * video screen, syncs the flag and fires didFullScreenUpdate. Key presses reach onKeyEvent and are
 * forwarded to at most one WindowManagerKeyListener, gated by enableKeyListeners. fixJFXLayout
 * briefly grows the window by one dp and shrinks it back.
 */
package com.callelia.desktop

import androidx.compose.ui.Alignment
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.WindowPlacement
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.WindowState
import com.callelia.desktop.managers.SettingsManager
import java.util.prefs.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WindowManager {
    /**
     * Holds the keys placement, x, y, width and height.
     */
    private val prefs = Preferences.userRoot().node("CalleliaPlusWindowPrefs")

    private val savedPlacementName = prefs.get("placement", WindowPlacement.Floating.name)
    /**
     * A missing or unrecognised stored name makes valueOf throw, and runCatching turns that into
     * Floating.
     */
    private val savedPlacement = runCatching { WindowPlacement.valueOf(savedPlacementName) }
        .getOrDefault(WindowPlacement.Floating)

    /**
     * Int.MIN_VALUE marks "no saved coordinate", which makes the window start centred.
     */
    private val savedX = prefs.getInt("x", Int.MIN_VALUE)
    private val savedY = prefs.getInt("y", Int.MIN_VALUE)
    /**
     * Used when nothing is saved yet, so a first launch opens at 1280 by 768 dp.
     */
    private val savedWidth = prefs.getInt("width", 1280)
    private val savedHeight = prefs.getInt("height", 768)
    var keyListener: WindowManagerKeyListener? = null
    var enableKeyListeners: Boolean = true
    val windowState: WindowState = WindowState(
        placement = when (savedPlacement) {
            WindowPlacement.Maximized -> WindowPlacement.Maximized
            else -> WindowPlacement.Floating
        },
        position = if (savedX != Int.MIN_VALUE && savedY != Int.MIN_VALUE) {
            WindowPosition(savedX.dp, savedY.dp)
        } else {
            WindowPosition(Alignment.Center)
        },
        size = DpSize(savedWidth.dp, savedHeight.dp)
    )

    private var oldPosition = windowState.position
    private var oldSize = windowState.size
    /**
     * Starts as Floating, so an initial Floating report to onWindowResize returns early.
     */
    private var oldPlacement = WindowPlacement.Floating
    private val _isFullScreen = MutableStateFlow<Boolean>(false)
    val isFullScreen: StateFlow<Boolean> = _isFullScreen
    var isVideoScreen: Boolean = false
    var didFullScreenUpdate: (() -> Unit)? = null

    var version: String = SettingsManager.versionFull

    // Save to Preferences
    fun saveWindowState() {
        // Fullscreen is never persisted, so the stored placement stays the last non-fullscreen
        // one.
        if (windowState.placement == WindowPlacement.Fullscreen) return
        prefs.put("placement", windowState.placement.name)
        // Bounds are written only while floating, so maximizing keeps the earlier floating size
        // and position for the next launch.
        if (windowState.placement == WindowPlacement.Floating) {
            prefs.putInt("width", windowState.size.width.value.toInt())
            prefs.putInt("height", windowState.size.height.value.toInt())
            (windowState.position as? WindowPosition.Absolute)?.let {
                prefs.putInt("x", it.x.value.toInt())
                prefs.putInt("y", it.y.value.toInt())
            }
        }
    }

    fun toggleFullScreen(isFullScreen: Boolean) {
        // Does nothing if the flag already matches. Otherwise flipping it makes the flag equal the
        // requested value.
        if (this._isFullScreen.value != isFullScreen) {
            println("toggleFullScreen: ${windowState.size}")
            this._isFullScreen.value = !this._isFullScreen.value

            windowState.placement = if (this._isFullScreen.value) WindowPlacement.Fullscreen else WindowPlacement.Floating
        }
    }

    fun onWindowResize(state: WindowPlacement) {
        // Repeated reports of the same placement are ignored, so each change is handled once.
        if (oldPlacement == state) {
            return
        }
        oldPlacement = state
        // Records size and position when entering fullscreen or while the flag is still set.
        if (this._isFullScreen.value || state == WindowPlacement.Fullscreen) {
            oldSize = windowState.size
            oldPosition = windowState.position
        }
        println("onWindowResize: $state")

        // Syncs only on the video screen. For example, leaving fullscreen through the OS reports
        // Floating while the flag is true, so the flag becomes false and the callback runs.
        if (isVideoScreen) {
            val isCurrentlyFullScreen = (state == WindowPlacement.Fullscreen)
            if (isCurrentlyFullScreen != this._isFullScreen.value) {
                this._isFullScreen.update {
                    isCurrentlyFullScreen
                }
                didFullScreenUpdate?.invoke()
            }
        }
    }

    fun fixJFXLayout() {
        // Both size changes run on the Main dispatcher, with a 50 ms blocking pause on an IO
        // thread between them. The net change is zero unless something else resizes the window in
        // that gap.
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                windowState.size = DpSize(this@WindowManager.windowState.size.width + 1.dp, this@WindowManager.windowState.size.height + 1.dp)
            }
            Thread.sleep(50)
            withContext(Dispatchers.Main) {
                windowState.size = DpSize(this@WindowManager.windowState.size.width - 1.dp, this@WindowManager.windowState.size.height - 1.dp)
            }
        }
    }

    /**
     * The main window hands its key presses here: Space plays or pauses, Left and Right step a frame
     * (with Shift they jump), Esc leaves. Returns whether a listener took the key.
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        val listener = keyListener
        // Returning false leaves the event unconsumed, for example when no listener is set,
        // listeners are disabled, or the event is a key release.
        if (listener == null || !enableKeyListeners || event.type != KeyEventType.KeyDown) return false
        when (event.key) {
            Key.Spacebar -> listener.onSpacePressed()
            Key.DirectionLeft -> if (event.isShiftPressed) listener.onJumpBackward() else listener.onPrevFrame()
            Key.DirectionRight -> if (event.isShiftPressed) listener.onJumpForward() else listener.onNextFrame()
            Key.Escape -> listener.onEscPressed()
            else -> return false
        }
        return true
    }

    /**
     * Setting keyListener replaces any previous listener, so one implementer receives the keys at
     * a time.
     */
    interface WindowManagerKeyListener {
        fun onSpacePressed()

        fun onPrevFrame()
        fun onNextFrame()

        fun onEscPressed()

        fun onJumpBackward()
        fun onJumpForward()
    }
}

/*
 * Starts the desktop program. It first sets the JVM properties that have to be in place before any
 * UI toolkit loads, then makes the export folder and the root screen. It then opens a single
 * window that renders whatever the router holds. WindowManager handles the window size, placement,
 * title version, key handling and saving on close, and it also hears of every placement change.
 */
package com.callelia.desktop

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.logo_icon
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.utils.FileUtils
import org.jetbrains.compose.resources.painterResource

/**
 * The root router: the splash at its root, the main screen pushed over it, and the screens opened
 * over everything (settings, updates, photo viewer) as its children.
 */
val router: TreeRouter = TreeRouter.new()

// The property's getter already takes the JVM name getRouter
@JvmName("getRootRouter")
fun getRouter() = router

/**
 * The work to do before the window opens: the export folder made and the splash set as the root
 * screen. (The devices list fetches the firmware versions when it is made.)
 */
fun startApplication() {
    FileUtils.createVideoDirectory()
    // The router is passed as the splash's own parent. The root has to exist before the first
    // frame, because router.Render() draws the current stack.
    router.addComponent(Screens.splashScreen, router)
}

/**
 * The two setProperty calls come before startApplication and application{} because toolkit code
 * reads them when it first loads.
 */
fun main() {
    // Menus and dialogs are drawn in windows of their own, so they show above the video panel
    System.setProperty("compose.layers.type", "WINDOW")
    // JavaFX needs GTK 3; AWT would load GTK 2 first when the browser is opened for a sign-in
    System.setProperty("jdk.gtk.version", "3")
    // Runs before application{}, so the splash is already in place when the window first composes.
    startApplication()
    application {
        // The close handler saves the window state first, while the window is still open, and only
        // then calls exitApplication.
        Window(
            onCloseRequest = {
                WindowManager.saveWindowState()
                exitApplication()
            },
            state = WindowManager.windowState,
            title = "CalleliaPlus ${WindowManager.version}",
            icon = painterResource(Res.drawable.logo_icon),
            onPreviewKeyEvent = { WindowManager.onKeyEvent(it) }
        ) {
            // Full screen and back, whether the player or the system asked for it
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts once for this window and collects for its whole
                // life. snapshotFlow emits the current placement first and then each new value, so
                // onWindowResize also sees the starting placement.
                snapshotFlow { WindowManager.windowState.placement }.collect { WindowManager.onWindowResize(it) }
            }
            router.Render()
        }
    }
}

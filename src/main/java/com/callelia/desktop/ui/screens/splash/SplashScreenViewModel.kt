/*
 * Chooses the video backend once, on construction, and logs the choice; openMainScreen later
 * pushes the main screen onto the TreeRouter.
 */
package com.callelia.desktop.ui.screens.splash

import com.alphicc.brick.TreeRouter
import com.callelia.desktop.Constants
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.utils.VLCUtils

class SplashScreenViewModel(
    private val treeRouter: TreeRouter,
) {

    init {
        // Only look for the VLC libraries when VLC playback is enabled
        if (Constants.USE_VLC) {
            // Overwrites the shared flag with the discovery result, so later readers see false
            // when no library is found and the JavaFX player is used.
            Constants.USE_VLC = VLCUtils.discoverVLCLibraries()
            println("USE_VLC: ${Constants.USE_VLC}")
            if (Constants.USE_VLC) {
                println("VLC library found, using VLC video player")
            } else {
                println("VLC library not found, falling back to JavaFX video player")
            }
        } else {
            println("USE_VLC: disabled by default")
        }
    }

    fun openMainScreen() {
        // Adds the main screen on top of the router's current tree.
        treeRouter.addComponent(Screens.mainScreen)
    }
}

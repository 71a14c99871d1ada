/*
 * Drives the main window. It keeps three tab routers branched from the global router under the
 * main screen key and exposes the selected tab and its router as state flows for the UI. On
 * construction it reads a user preference to detect a completed app update and logs an analytics
 * event if it finds one. It then either skips the version check or launches it, and the check may
 * push an update screen onto the root router. Coroutines run on the Main dispatcher and keep
 * collecting developer-mode and edit-video flows.
 */
package com.callelia.desktop.ui.screens.main

import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.router
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticScreen
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.AppVersionInfo
import com.callelia.desktop.managers.AppVersionsManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.Screen
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.ui.screens.app_update.ApplicationUpdateScreen
import com.callelia.desktop.ui.screens.app_update.ApplicationUpdateViewModel
import com.callelia.desktop.utils.extensions.isWindows
import com.callelia.desktop.utils.mac.MoveAppMac
import java.util.prefs.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class MainScreenViewModel {
    /**
     * Each branch is its own router seeded with one tab's screen, so switching tabs only changes
     * which router containerRouter holds.
     */
    private val devicesScreenMenuRouter: TreeRouter = router.branch(Screens.mainScreen.key).apply {
        addComponent(Screens.devicesScreen, this)
    }
    private val createVideoScreenMenuRouter: TreeRouter = router.branch(Screens.mainScreen.key).apply {
        addComponent(Screens.createVideoScreen, this)
    }
    private val savedVideosScreenMenuRouter: TreeRouter = router.branch(Screens.mainScreen.key).apply {
        addComponent(Screens.savedVideosScreen, this)
    }

    val moveAppMac = MoveAppMac(false)

    /**
     * Starts on DEVICES to match the initial value of containerRouter below.
     */
    val currentScreen = MutableStateFlow(Screen.DEVICES)

    val containerRouter = MutableStateFlow<TreeRouter>(devicesScreenMenuRouter)

    val isDevMode = MutableStateFlow(false)

    val isAppUpdateSuccess = MutableStateFlow(false)

    private val viewModelScope = CoroutineScope(Dispatchers.Main)

    init {
        // On Windows the key holds the previously installed version, elsewhere a success flag
        if (isWindows()) {
            val preference = Preferences.userRoot().node(MainScreenViewModel::class.java.name)
            val oldVersion = preference.get(APP_UPDATE_SUCCESS_KEY, "")
            val currentVersion = SettingsManager.version
            // An empty stored value means no update was pending; for example, stored "1.2" with
            // current "1.3" counts as a success.
            if (oldVersion.isNotEmpty() && currentVersion != oldVersion) {
                isAppUpdateSuccess.value = true
                AnalyticsManager.trackEvent(
                    event = AnalyticEvent.APP_UPDATE,
                    hashMapOf("step" to "success")
                )
            }
            // Cleared on every Windows launch, so a finished update is reported in one launch
            // only.
            preference.put(APP_UPDATE_SUCCESS_KEY, "")
            preference.sync()
        } else {
            val preference = Preferences.userRoot().node(MainScreenViewModel::class.java.name)
            // This flag is not cleared here, only in closeSuccessUpdateAppDialog, so it stays true
            // on later launches until that dialog is closed.
            isAppUpdateSuccess.value = preference.getBoolean(APP_UPDATE_SUCCESS_KEY, false)
            if (isAppUpdateSuccess.value) {
                AnalyticsManager.trackEvent(
                    event = AnalyticEvent.APP_UPDATE,
                    hashMapOf("step" to "success")
                )
            }
        }
        isDevMode.value = SettingsManager.settings.isDevMode
        moveAppMac.checkState()
        // Must run after the preference read, because checkApplicationVersion returns early when
        // an update success was just detected.
        checkApplicationVersion()
        observerDeveloperMode()
    }

    private fun observerDeveloperMode() {
        viewModelScope.launch {
            // collect does not return while the flow stays open, so each collector gets its own
            // launch and both run side by side.
            SettingsManager.isDevMode.collect {
                isDevMode.value = it
            }
        }
        viewModelScope.launch {
            Screens.editVideo.collect {
                // Null emissions are ignored.
                if (it != null) {
                    openVideoEdit(it.video.copy())
                }
            }
        }
    }

    fun onMenuClicked(screen: Screen) {
        // valueOf throws IllegalArgumentException if AnalyticScreen has no constant with the same
        // name as the Screen.
        AnalyticsManager.trackScreenView(screenType = AnalyticScreen.valueOf(screen.name).type)
        if (screen == Screen.SETTINGS) {
            // Settings is pushed onto the root router rather than shown as a tab, so currentScreen
            // keeps the previous tab.
            router.addChild(Screens.settingsScreen, router)
        } else {
            currentScreen.value = screen
            // Any remaining screen other than DEVICES or CREATE_VIDEO falls through to the saved
            // videos router.
            containerRouter.value = when (screen) {
                Screen.DEVICES -> devicesScreenMenuRouter
                Screen.CREATE_VIDEO -> createVideoScreenMenuRouter
                else -> savedVideosScreenMenuRouter
            }
        }
    }

    internal fun openVideoEdit(video: Video) {
        AnalyticsManager.trackScreenView(screenType = AnalyticScreen.CREATE_VIDEO.type)
        currentScreen.value = Screen.CREATE_VIDEO
        containerRouter.value = createVideoScreenMenuRouter
    }

    fun closeMoveAppDialog() = moveAppMac.cancel()

    fun confirmMoveApplication() = moveAppMac.confirm()

    private fun checkApplicationVersion() {
        if (isAppUpdateSuccess.value) {
            return
        }
        viewModelScope.launch {
            // The update screen opens only when the flag is true and version info is non-null.
            val (isNewVersion, versionInfo) = AppVersionsManager.isNewVersionAvailable()
            if (isNewVersion && versionInfo != null) {
                showVersionUpdateScreen(versionInfo)
            }
        }
    }

    /**
     * On Windows the success key holds a version string, so it is emptied. Elsewhere it is a
     * Boolean and is set to false.
     */
    fun closeSuccessUpdateAppDialog() {
        if (isWindows()) {
            val preference = Preferences.userRoot().node(MainScreenViewModel::class.java.name)
            preference.put(APP_UPDATE_SUCCESS_KEY, "")
            preference.putBoolean(DID_ACCEPT_UPDATE, false)
            preference.sync()
        } else {
            val preference = Preferences.userRoot().node(MainScreenViewModel::class.java.name)
            preference.putBoolean(APP_UPDATE_SUCCESS_KEY, false)
            preference.putBoolean(DID_ACCEPT_UPDATE, false)
            preference.sync()
        }
        isAppUpdateSuccess.value = false
    }

    private fun showVersionUpdateScreen(versionInfo: AppVersionInfo) {
        // The Component is built from a name, a factory that makes the view model from a
        // TreeRouter argument, a cleanup lambda that calls onDestroy, and a content lambda. Each
        // of these throws IllegalArgumentException on a wrong argument type.
        val screen = Component(
            "ApplicationUpdate",
            { _, arg ->
                if (arg.rawData !is TreeRouter) throw IllegalArgumentException("Argument type incorrect")
                ApplicationUpdateViewModel(arg.rawData as TreeRouter, versionInfo)
            },
            {
                if (it.rawData is ApplicationUpdateViewModel) {
                    (it.rawData as ApplicationUpdateViewModel).onDestroy()
                } else {
                    throw IllegalArgumentException("Argument type incorrect")
                }
            }
        ) { arg, _ ->
            if (arg.rawData !is ApplicationUpdateViewModel) throw IllegalArgumentException("Argument type incorrect")
            ApplicationUpdateScreen(arg.rawData as ApplicationUpdateViewModel)
        }
        // The root router itself is passed as the argument, which meets the factory's TreeRouter
        // check.
        router.addChild(screen, router)
    }

    companion object {
        /**
         * Stores a String on Windows and a Boolean elsewhere under the same key.
         */
        const val APP_UPDATE_SUCCESS_KEY = "APP_UPDATE_SUCCESS_KEY"
        const val DID_ACCEPT_UPDATE = "DID_ACCEPT_UPDATE"
    }
}

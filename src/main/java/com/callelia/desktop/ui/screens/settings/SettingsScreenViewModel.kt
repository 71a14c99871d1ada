/*
 * Backs the settings screen: it exposes UI state as StateFlows (linked account names, the
 * clear-cache dialog, toast text and kind, app version, dev mode) and turns user actions into
 * calls on the manager singletons. Account names are read once at construction and reread by
 * fillAccounts after each sign-in or sign-out, which run on IO coroutines. A toast is a message
 * and type pair that is set together and cleared by closeSuccessToast. Update checks run on the
 * Main scope and may push an ApplicationUpdate child component onto the router.
 */
package com.callelia.desktop.ui.screens.settings

import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.AppVersionInfo
import com.callelia.desktop.managers.AppVersionsManager
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.settings.UnitsSystem
import com.callelia.desktop.ui.screens.app_update.ApplicationUpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingsScreenViewModel(
    private val router: TreeRouter
) {
    private val _stravaUserName = MutableStateFlow<String?>(null)
    val stravaUserName: StateFlow<String?> = _stravaUserName

    private val _youtubeUserName = MutableStateFlow<String?>(null)
    val youtubeUserName: StateFlow<String?> = _youtubeUserName

    private val _showClearCacheAlert = MutableStateFlow(false)
    val showClearCacheAlert: StateFlow<Boolean> = _showClearCacheAlert

    private val _version = MutableStateFlow("")
    val version: StateFlow<String> = _version

    private val _isDevMode = MutableStateFlow(false)
    val isDevMode: StateFlow<Boolean> = _isDevMode

    private val _toastMessage = MutableStateFlow<String?>(null)
    val toastMessage: StateFlow<String?> = _toastMessage

    private val _toastType = MutableStateFlow<String?>(null)
    val toastType: StateFlow<String?> = _toastType

    /**
     * Starts true and becomes false once the first update check finishes, whatever its result;
     * nothing here sets it back to true.
     */
    private val _checkForUpdatesClicked = MutableStateFlow(true)
    val checkForUpdatesClicked: StateFlow<Boolean> = _checkForUpdatesClicked

    /**
     * Only onCheckForUpdatesClicked uses this Main scope; the account and log actions each create
     * a new IO scope instead.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main)
    /**
     * Counts taps on the version label toward the seven-tap dev mode toggle.
     */
    private var clickCount = 0

    init {
        _version.value = SettingsManager.version
        _isDevMode.value = SettingsManager.settings.isDevMode

        fillAccounts()
    }

    /**
     * Called from the constructor and from IO coroutines, so the flows may be written off the main
     * thread.
     */
    private fun fillAccounts() {
        val athlete = AuthManager.getStravaAthlete()
        val youtubeProfile = AuthManager.getYoutubeProfile()

        if (athlete != null) {
            // A missing name part becomes an empty string, so firstname "Ana" with a null lastname
            // gives "Ana " and both null give a single space rather than null.
            val firstname = athlete.firstname ?: ""
            val lastname = athlete.lastname ?: ""
            _stravaUserName.value = "$firstname $lastname"
        } else {
            _stravaUserName.value = null
        }

        if (youtubeProfile != null) {
            _youtubeUserName.value = youtubeProfile.email
        } else {
            _youtubeUserName.value = null
        }
    }

    /**
     * Taps one through six only count; the seventh resets the count to 0, inverts the local flag
     * and persists the toggle, so every seventh tap flips dev mode.
     */
    fun onVersionClicked() {
        clickCount++
        if (clickCount >= 7) {
            clickCount = 0
            _isDevMode.value = !_isDevMode.value
            SettingsManager.toggleDevMode()
        }
    }

    fun changeUnitSystem(unit: UnitsSystem) {
        SettingsManager.changeUnitSystem(unit)
    }

    fun sendLogsWithEmail(userEmail: String? = null) {
        // Fire-and-forget: the scope is not kept, so the send is not cancelled when the screen
        // closes.
        CoroutineScope(Dispatchers.IO).launch {
            AnalyticsManager.sendLogsToSentry(
                "Settings Screen Log Sender",
                userEmail
            )
        }
    }

    fun launchSignInWithYoutube() {
        CoroutineScope(Dispatchers.IO).launch {
            val isSuccessfulSignIn = AuthManager.launchSignInWithYouTube()
            if (isSuccessfulSignIn) {
                fillAccounts()
            }
        }
    }

    fun launchSignInWithStrava() {
        CoroutineScope(Dispatchers.IO).launch {
            val isSuccessfulSignIn = AuthManager.launchSignInWithStrava()
            if (isSuccessfulSignIn) {
                fillAccounts()
                // Recorded only after a successful sign-in, and after the names have been
                // refreshed.
                SettingsManager.didStravaSignIn()
            }
        }
    }

    fun launchSignOutStrava() {
        CoroutineScope(Dispatchers.IO).launch {
            // Names are refreshed after logout no matter how the logout went.
            AuthManager.logoutStrava()
            fillAccounts()
            SettingsManager.didStravaSignOut()
        }
    }

    fun launchSignOutYoutube() {
        CoroutineScope(Dispatchers.IO).launch {
            AuthManager.logoutYoutube()
            fillAccounts()
        }
    }

    fun onClearCacheClicked() {
        _showClearCacheAlert.value = true
        // Hides any earlier toast while the dialog is open; the toast type is left as it was.
        _toastMessage.value = null
    }

    fun onCheckForUpdatesClicked() {
        viewModelScope.launch {
            val (isNewVersionAvailable, versionInfo) = AppVersionsManager.isNewVersionAvailable(true)

            // With a new version and version info, the update screen opens. With a new version but
            // no info, a failure toast is shown. Otherwise an already-latest toast is shown.
            if (isNewVersionAvailable && versionInfo != null) {
                showVersionUpdateScreen(versionInfo)
            } else if (isNewVersionAvailable && versionInfo == null) {
                _toastMessage.value = "RideViewer is unable to reach updates.example to check for newer versions..."
                _toastType.value = "updateFail"
            } else {
                _toastMessage.value = "RideViewer is already on the latest version!"
                _toastType.value = "update"
            }

            _checkForUpdatesClicked.value = false
        }
    }

    fun clearAllFiles() {
        // Both clear actions close the dialog and raise a toast of type "cache"; this one also
        // clears settings, unlike clearTempFiles.
        DataBaseManager.clearCacheAndSettings()
        _showClearCacheAlert.value = false
        _toastMessage.value = "All files have been successfully removed"
        _toastType.value = "cache"
    }

    fun clearTempFiles() {
        DataBaseManager.clearCache()
        _showClearCacheAlert.value = false
        _toastMessage.value = "Temporary files have been successfully removed"
        _toastType.value = "cache"
    }

    fun cancelClearCache() {
        _showClearCacheAlert.value = false
    }

    fun onBackClicked() {
        router.backChild()
    }

    fun closeSuccessToast() {
        _toastMessage.value = null
        _toastType.value = null
    }

    fun onDestroy() {
    }

    fun showVersionUpdateScreen(versionInfo: AppVersionInfo) {
        // The factory expects the child TreeRouter in rawData and builds the update view model
        // with the captured versionInfo. The destroy callback expects that view model in rawData.
        // Either callback throws IllegalArgumentException on any other type.
        router.addChild(
            Component(
                "ApplicationUpdate",
                { _, dataContainer ->
                    (dataContainer.rawData as? TreeRouter)?.let { childRouter ->
                        ApplicationUpdateViewModel(childRouter, versionInfo)
                    } ?: throw IllegalArgumentException("Argument type incorrect")
                },
                { dataContainer ->
                    (dataContainer.rawData as? ApplicationUpdateViewModel)?.let {
                        it.onDestroy()
                    } ?: throw IllegalArgumentException("Argument type incorrect")
                },
                applicationUpdateScreenContent
            ),
            router
        )
    }
}

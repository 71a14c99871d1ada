/*
 * Drives the in-app update screen: startUpdate records acceptance in user preferences, downloads
 * the offered build to the update file and, once the download finishes successfully, passes it to
 * the platform updater. Progress reaches the UI through StateFlows: downloadState while
 * downloading, updateState for the install outcome, and relaunchError if relaunching fails. Each
 * step is sent as an APP_UPDATE analytics event. Preferences under the MainScreenViewModel node
 * hold flags read on the next launch and by init.
 */
package com.callelia.desktop.ui.screens.app_update

import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.AppVersionInfo
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.ui.screens.main.MainScreenViewModel
import com.callelia.desktop.utils.DownloadUtils
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.compareVersions
import com.callelia.desktop.utils.extensions.isMacOs
import com.callelia.desktop.utils.mac.AppUpdaterMac
import com.callelia.desktop.utils.win.AppUpdaterWin
import java.io.File
import java.util.prefs.BackingStoreException
import java.util.prefs.Preferences
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ApplicationUpdateViewModel(
    private val router: TreeRouter,
    val versionInfo: AppVersionInfo,
) {

    private val _startUpdate = MutableStateFlow(false)
    val startUpdate: StateFlow<Boolean> = _startUpdate

    /**
     * Only in-progress or failed states are published here, because a successful finish goes to
     * applyUpdate instead.
     */
    private val _downloadState = MutableStateFlow(DownloadUtils.DownloadState())
    val downloadState: StateFlow<DownloadUtils.DownloadState> = _downloadState

    private val _updateState = MutableStateFlow<UpdateStatus?>(null)
    val updateState: StateFlow<UpdateStatus?> = _updateState

    private val downloadUtils = DownloadUtils()
    private val viewModelScope = CoroutineScope(Dispatchers.Default)

    /**
     * Resolved once, so the download and both updaters share the same path.
     */
    private val downloadAppFile: File by lazy {
        FileUtils.getAppUpdateFile()
    }

    private val updaterMac: AppUpdaterMac by lazy { AppUpdaterMac(downloadAppFile.path) }
    private val updaterWin: AppUpdaterWin by lazy { AppUpdaterWin(downloadAppFile.path) }

    private val _relaunchError = MutableStateFlow<String?>(null)
    val relaunchError: StateFlow<String?> = _relaunchError

    /**
     * Computed once in init, and dev mode always turns it on.
     */
    var needShowHelpButton: Boolean = false

    init {
        val prefs =
            Preferences.userRoot().node(MainScreenViewModel::class.java.name)

        val didAcceptUpdate = prefs.getBoolean("DID_ACCEPT_UPDATE", false)
        // Holds the compareVersions result, which the check below treats as negative when
        // SettingsManager.version is behind versionInfo.version.
        val didUpdateSuccess = compareVersions(SettingsManager.version, versionInfo.version)

        // An update was accepted before, yet the running version is still older than the offered one
        needShowHelpButton = (didAcceptUpdate && didUpdateSuccess < 0) || SettingsManager.isDevMode.value
    }

    fun onBackClicked() {
        trackUpdate("cancelled")
        router.backChild()
    }

    /**
     * Leaves the screen at once, without waiting for the launched deletion of the partly
     * downloaded file.
     */
    fun cancelUpdate() {
        trackUpdate("cancelled")
        downloadUtils.cancelDownload { }
        viewModelScope.launch {
            FileUtils.clearData(FileUtils.getAppUpdateFile())
        }
        router.backChild()
    }

    fun startUpdate() {
        trackUpdate("accepted")

        val prefs =
            Preferences.userRoot().node(MainScreenViewModel::class.java.name)
        // Synced before the download starts, so a later launch still on an older version makes
        // init show the help button.
        prefs.putBoolean("DID_ACCEPT_UPDATE", true)
        prefs.sync()

        // Set before any download callback arrives and never reset in this class.
        _startUpdate.value = true

        downloadUtils.startDownload(
            versionInfo.link,
            downloadAppFile,
        ) { state ->
            state.error?.let { trackErrorUpdate(it) }
            // On success, applyUpdate runs on the callback's thread and downloadState keeps its
            // last value.
            if (state.isSuccessFinished) {
                applyUpdate()
            } else {
                _downloadState.value = state
            }
        }
    }

    /**
     * An Error status closes the screen; any other status, including null, goes to relaunch.
     */
    fun finishButtonClick() {
        if (_updateState.value is UpdateStatus.Error) {
            trackUpdate("cancelled")
            router.backChild()
        } else {
            viewModelScope.launch {
                trackUpdate("relaunching")
                // Waits 300 ms after tracking "relaunching" before calling relaunchApp.
                delay(300)
                try {
                    updaterMac.relaunchApp()
                } catch (ex: Exception) {
                    val message = ex.message ?: ex.toString()
                    trackErrorUpdate(message)
                    AnalyticsManager.trackException(ex)
                    // The screen stays open and shows this message.
                    _relaunchError.value = message
                }
            }
        }
    }

    fun closeApp() {
        exitProcess(0)
    }

    private fun applyUpdate() {
        if (isMacOs()) {
            // Every status from the macOS updater is forwarded to updateState, and only Success
            // persists the next-launch flag.
            updaterMac.updateApp { updateStatus ->
                if (updateStatus is UpdateStatus.Error) {
                    trackErrorUpdate(updateStatus.message)
                }
                if (updateStatus == UpdateStatus.Success) {
                    saveMacInfoForNextLaunch()
                }
                _updateState.value = updateStatus
            }
        } else {
            // InProgress is set synchronously. If saving or launching throws, the key is blanked
            // and the state becomes Error.
            _updateState.value = UpdateStatus.InProgress
            try {
                saveWinInfoForNextLaunch()
                updaterWin.launchUpdate()
            } catch (ex: Exception) {
                val message = ex.message ?: ex.toString()
                trackErrorUpdate(message)
                AnalyticsManager.trackException(ex)
                clearWinInfoForNextLaunch()
                _updateState.value = UpdateStatus.Error(ex.message ?: ex.toString())
            }
        }
    }

    private fun clearWinInfoForNextLaunch() {
        val prefs =
            Preferences.userRoot().node(MainScreenViewModel::class.java.name)
        // The blank string overwrites the version stored by saveWinInfoForNextLaunch.
        prefs.put("APP_UPDATE_SUCCESS_KEY", "")
        prefs.sync()
    }

    /**
     * The exception from sync reaches the catch in applyUpdate.
     */
    @Throws(BackingStoreException::class)
    private fun saveWinInfoForNextLaunch() {
        val prefs =
            Preferences.userRoot().node(MainScreenViewModel::class.java.name)
        // Stores the version running before the update, not the offered one.
        prefs.put("APP_UPDATE_SUCCESS_KEY", SettingsManager.version)
        prefs.sync()
    }

    private fun saveMacInfoForNextLaunch() {
        val prefs =
            Preferences.userRoot().node(MainScreenViewModel::class.java.name)
        prefs.putBoolean("APP_UPDATE_SUCCESS_KEY", true)
        prefs.sync()
    }

    /**
     * Steps sent are "cancelled", "accepted" and "relaunching".
     */
    private fun trackUpdate(step: String) {
        AnalyticsManager.trackEvent(
            event = AnalyticEvent.APP_UPDATE,
            params = hashMapOf("step" to step),
        )
    }

    /**
     * Failures share the event, with step "failed" and the error text.
     */
    private fun trackErrorUpdate(msg: String) {
        AnalyticsManager.trackEvent(
            event = AnalyticEvent.APP_UPDATE,
            params = hashMapOf("step" to "failed", "error" to msg),
        )
    }

    fun onDestroy() {}
}

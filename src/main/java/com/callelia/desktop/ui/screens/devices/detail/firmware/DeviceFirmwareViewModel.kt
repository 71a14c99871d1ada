/*
 * Drives a device firmware update screen. It downloads the archive from the device's DSP link,
 * unzips it onto the device path, then shows instructions and watches the device drop off and come
 * back. All progress goes into one DeviceUpdateProgress StateFlow, which three writers overwrite:
 * the download callback, the unzip coroutine and a once-a-second polling loop. The loop counts the
 * device as online while its config file exists. The first time that file disappears, the loop
 * cancels, finishes or advances the update depending on the current state, and a later
 * reappearance marks the update finished. BLE_INFO mode only shows a message and never polls or
 * downloads. onDestroy stops the loop and any download and records the final state.
 */
package com.callelia.desktop.ui.screens.devices.detail.firmware

import com.alphicc.brick.TreeRouter
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ble_update_message
import com.callelia.desktop.generated.resources.start_update_message
import com.callelia.desktop.generated.resources.start_update_message_f6g3_1
import com.callelia.desktop.generated.resources.start_update_message_f6g3_2
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.models.device.Device
import com.callelia.desktop.models.device.DeviceType
import com.callelia.desktop.ui.screens.app_update.UpdateStatus
import com.callelia.desktop.utils.DownloadUtils
import com.callelia.desktop.utils.FileUnzip
import com.callelia.desktop.utils.FileUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DeviceFirmwareViewModel(
    private val router: TreeRouter,
    private var updateListener: DeviceFirmwareUpdateListener,
    var device: Device,
    val mode: FirmwareUpdateMode = FirmwareUpdateMode.DSP
) {

    private val _deviceUpdateProgress = MutableStateFlow(DeviceUpdateProgress())
    val deviceUpdateProgress: StateFlow<DeviceUpdateProgress> = _deviceUpdateProgress

    private val downloadUtils = DownloadUtils()
    private val viewModelScope = CoroutineScope(Dispatchers.Default)
    /**
     * Lazy, so the path is built from device.type the first time a download or cleanup touches it;
     * since device is a var, the type at that moment is the one used.
     */
    private val downloadFile by lazy { FileUtils.getDeviceUpdateFile(device.type.name) }

    private var deviceCheckJob: Job? = null
    /**
     * Loop condition for the polling coroutine; cleared by onDestroy, or at construction in
     * BLE_INFO mode.
     */
    private var isDeviceChecking = true
    /**
     * Starts true and is only ever set to false, so onDeviceDisconnected reacts to the first
     * missing config file only, and onDeviceConnected can mark the update finished only after such
     * a drop.
     */
    private var isDeviceOnline = true


    init {
        // BLE_INFO only displays the BLE message; no polling is started.
        if (mode == FirmwareUpdateMode.BLE_INFO) {
            _deviceUpdateProgress.value = DeviceUpdateProgress(
                DeviceUpdateState.SHOW_INSTRUCTIONS,
                message = Res.string.ble_update_message
            )
            isDeviceChecking = false
        } else {
            subscribeToDeviceChanged()
        }
    }

    fun onDestroy() {
        isDeviceChecking = false
        AnalyticsManager.trackEvent(
            AnalyticEvent.DEVICE_FIRMWARE_UPDATE,
            hashMapOf(
                "status" to deviceUpdateProgress.value.state.name,
                "mode" to mode.name
            )
        )
        deviceCheckJob?.cancel()
        downloadUtils.cancelDownload {}
    }

    fun onBackClicked() {
        updateListener.didCloseFirmwareUpdate()
        router.backChild()
    }

    fun cancelUpdate() {
        downloadUtils.cancelDownload {}

        // Deletion runs in the background; the listener and router are called without waiting for
        // it.
        viewModelScope.launch {
            FileUtils.clearData(downloadFile)
        }

        updateListener.didCloseFirmwareUpdate()
        router.backChild()
    }

    fun finishButtonClick() {
        updateListener.didCloseFirmwareUpdate()
        router.backChild()
    }

    fun startUpdate() {
        if (mode == FirmwareUpdateMode.BLE_INFO) return

        // Without a firmware version or DSP link the call does nothing and the state is left
        // unchanged.
        val link = device.firmwareVersion
            ?.dspLink ?: return

        _deviceUpdateProgress.value = DeviceUpdateProgress(DeviceUpdateState.DOWNLOAD)

        // Removes any archive left by an earlier attempt before downloading again.
        if (downloadFile.exists()) {
            downloadFile.delete()
        }

        downloadUtils.startDownload(link, downloadFile) { state ->
            if (state.isSuccessFinished) {
                processUpdate()
            } else {
                // Progress and failed downloads only update downloadState; state stays DOWNLOAD.
                _deviceUpdateProgress.value = _deviceUpdateProgress.value.copy(downloadState = state)
            }
        }
    }

    private fun subscribeToDeviceChanged() {
        if (mode == FirmwareUpdateMode.BLE_INFO) return

        // Polls once a second whether the device's config file is still reachable
        deviceCheckJob = CoroutineScope(Dispatchers.Default).launch {
            while (isDeviceChecking) {
                // The delay comes first, so the first check runs one second after subscription.
                delay(1_000)

                val isOnline = File(
                    device.path,
                    device.configFileName
                ).exists()

                if (isOnline) {
                    onDeviceConnected()
                } else {
                    onDeviceDisconnected()
                }
            }
        }
    }

    private fun onDeviceConnected() {
        // Two reconnect cases count as finished. For a non-FLY6CE3 device, unplugging during
        // instructions sets UPDATE_IN_PROGRESS, so reconnecting finishes the update. For FLY6CE3,
        // the state returns to SHOW_INSTRUCTIONS after 1.5 s, so that state counts too.
        val isUpdateFinished = _deviceUpdateProgress.value.state == DeviceUpdateState.UPDATE_IN_PROGRESS
            || (device.type == DeviceType.FLY6CE3 && _deviceUpdateProgress.value.state == DeviceUpdateState.SHOW_INSTRUCTIONS)

        if (!isDeviceOnline && isUpdateFinished) {
            _deviceUpdateProgress.value = DeviceUpdateProgress(DeviceUpdateState.UPDATE_FINISHED)
        }
    }

    private fun onDeviceDisconnected() {
        if (isDeviceOnline) {
            isDeviceOnline = false

            // Finished goes to the same exit as the finish button. Download, unzip, error and
            // other non-instruction states cancel the update and delete the archive. During
            // instructions the drop is taken as the update starting.
            if (_deviceUpdateProgress.value.state == DeviceUpdateState.UPDATE_FINISHED) {
                finishButtonClick()
            } else if (_deviceUpdateProgress.value.state != DeviceUpdateState.SHOW_INSTRUCTIONS) {
                cancelUpdate()
            } else if (_deviceUpdateProgress.value.state == DeviceUpdateState.SHOW_INSTRUCTIONS) {
                    _deviceUpdateProgress.value = DeviceUpdateProgress(DeviceUpdateState.UPDATE_IN_PROGRESS)

                    // FLY6CE3 goes back to instructions with a second message after 1.5 s, so the
                    // user is shown a further step.
                    if (device.type == DeviceType.FLY6CE3) {
                        viewModelScope.launch {
                            delay(1500)
                            _deviceUpdateProgress.value = _deviceUpdateProgress.value.copy(
                                state = DeviceUpdateState.SHOW_INSTRUCTIONS,
                                message = Res.string.start_update_message_f6g3_2
                            )
                        }
                    }
            }
        }
    }

    private fun processUpdate() {
        _deviceUpdateProgress.value = _deviceUpdateProgress.value.copy(
            state = DeviceUpdateState.UNZIP,
            status = UpdateStatus.InProgress
        )

        // Unzipping and file deletion run on the IO dispatcher, off the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // FLY6PRO firmware is extracted into an ota subfolder; every other type is
                // extracted into the device root.
                val targetDir = if (device.type == DeviceType.FLY6PRO) {
                    File(device.path).resolve("ota")
                } else {
                    File(device.path)
                }

                FileUnzip.unzip(downloadFile, targetDir)

                FileUtils.clearData(downloadFile)

                _deviceUpdateProgress.value = _deviceUpdateProgress.value.copy(
                    state = DeviceUpdateState.SHOW_INSTRUCTIONS,
                    message = if (device.type == DeviceType.FLY6CE3) Res.string.start_update_message_f6g3_1 else Res.string.start_update_message
                )
                // The listener is told the update started only after extraction and archive
                // cleanup both succeeded.
                updateListener.didStartFirmwareUpdate()
            } catch (ex: Exception) {
                // Any failure in unzip or cleanup sets ERROR and keeps the other fields. It uses
                // the exception message, or toString when there is no message.
                _deviceUpdateProgress.value = _deviceUpdateProgress.value.copy(
                    state = DeviceUpdateState.ERROR,
                    status = UpdateStatus.Error(ex.message ?: ex.toString())
                )

                ex.printStackTrace()
            }
        }
    }
}

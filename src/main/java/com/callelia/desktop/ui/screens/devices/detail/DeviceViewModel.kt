/*
 * Backs the device detail screen. It keeps the device's name, online state, selected menu option
 * and dialog and toast flags as StateFlows for the UI, and the on… handlers change them. On
 * construction it builds footage and settings child view models and starts three subscriptions:
 * settings changes raise the success toast, device-list events drive connect and disconnect
 * handling, and developer-mode changes reach the settings view model. On each connect it reloads
 * footage, asks for the latest firmware versions and may push a firmware screen onto the main
 * router; checkFirmwareAvailable offers the DSP screen first and the BLE prompt on a later check,
 * each at most once per instance. Renames run on the IO dispatcher and publish their result back
 * on Main.
 */
package com.callelia.desktop.ui.screens.devices.detail

import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.about_device
import com.callelia.desktop.generated.resources.device_footage
import com.callelia.desktop.generated.resources.device_light_modes
import com.callelia.desktop.generated.resources.device_reset
import com.callelia.desktop.generated.resources.device_settings
import com.callelia.desktop.generated.resources.device_sound_settings
import com.callelia.desktop.generated.resources.device_video_settings
import com.callelia.desktop.generated.resources.faqs
import com.callelia.desktop.generated.resources.how_to_guides
import com.callelia.desktop.generated.resources.ic_about_device
import com.callelia.desktop.generated.resources.ic_device_footage
import com.callelia.desktop.generated.resources.ic_device_light_mode
import com.callelia.desktop.generated.resources.ic_device_settings
import com.callelia.desktop.generated.resources.ic_device_sound_settings
import com.callelia.desktop.generated.resources.ic_device_video_settings
import com.callelia.desktop.generated.resources.ic_guide
import com.callelia.desktop.generated.resources.ic_reset
import com.callelia.desktop.generated.resources.ic_support
import com.callelia.desktop.generated.resources.quick_start_guide
import com.callelia.desktop.generated.resources.user_manual
import com.callelia.desktop.managers.FirmwareVersionsManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.managers.VideosManager
import com.callelia.desktop.managers.VolumeManager
import com.callelia.desktop.models.device.Device
import com.callelia.desktop.router as mainRouter
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.ui.screens.devices.detail.firmware.DeviceFirmwareUpdateListener
import com.callelia.desktop.ui.screens.devices.detail.firmware.DeviceFirmwareUpdateScreen
import com.callelia.desktop.ui.screens.devices.detail.firmware.DeviceFirmwareViewModel
import com.callelia.desktop.ui.screens.devices.detail.firmware.FirmwareUpdateMode
import com.callelia.desktop.ui.screens.devices.detail.settings.DeviceSettingsViewModel
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel
import com.callelia.desktop.ui.screens.footage.FootageType
import com.callelia.desktop.ui.screens.footage.FootageViewModel
import com.callelia.desktop.utils.extensions.isWindows
import java.io.File
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * Implements DeviceFirmwareUpdateListener so the firmware screens it opens can report when an
 * update starts and closes. router handles back navigation and the delete event; videosManager is
 * only handed to the footage view model.
 */
class DeviceViewModel(
    private val router: TreeRouter,
    device: Device,
    videosManager: VideosManager? = null
) : DeviceFirmwareUpdateListener {
    /**
     * Replaced when a device-list event brings this id with a different online state. Later reads
     * (firmware checks, rename, delete) see the replacement, but the flows below and the child
     * view models were seeded from the constructor's device.
     */
    var device = device

    private val _deviceName = MutableStateFlow(device.name)
    val deviceName: StateFlow<String> = _deviceName

    private val _deviceType = MutableStateFlow(value = device.type.title)
    val deviceType: StateFlow<String> = _deviceType

    private val _isOnlineDevice = MutableStateFlow(value = device.isOnline)
    val isOnlineDevice: StateFlow<Boolean> = _isOnlineDevice

    /**
     * Holds every DeviceSettingsOption in declaration order; nothing here filters the list.
     */
    private val _deviceOptions = MutableStateFlow(
        value = DeviceSettingsOption.entries.toList()
    )
    val deviceOptions: StateFlow<List<DeviceSettingsOption>> = _deviceOptions

    /**
     * True asks the UI for a success toast. It is set by settings changes, by reset, and by every
     * finished rename attempt, since the rename's finally block sets it; closeSuccessToast clears
     * it.
     */
    private val _toastMessage = MutableStateFlow(value = false)
    val toastMessage: StateFlow<Boolean> = _toastMessage

    /**
     * The first pane is FOOTAGE for an online device and ABOUT for an offline one; a later
     * disconnect also forces ABOUT.
     */
    private val _selectedDeviceOption = MutableStateFlow(
        value = if (device.isOnline) DeviceSettingsOption.FOOTAGE
        else DeviceSettingsOption.ABOUT
    )
    val selectedDeviceOption: StateFlow<DeviceSettingsOption> = _selectedDeviceOption


    private val _isDeviceNameEditing = MutableStateFlow(value = false)
    val isDeviceNameEditing: StateFlow<Boolean> = _isDeviceNameEditing

    private val _showInvalidNameErrorMessage = MutableStateFlow(value = false)
    val showInvalidNameErrorMessage: StateFlow<Boolean> = _showInvalidNameErrorMessage

    /**
     * Holds the message of a failed rename other than the invalid-name case; null means no error
     * dialog.
     */
    private val _errorMessage = MutableStateFlow<String?>(value = null)
    val errorMessage = _errorMessage

    private val _showDisconnectedToast = MutableStateFlow(value = false)
    val showDisconnectedToast: StateFlow<Boolean> = _showDisconnectedToast

    /**
     * Null until the first reset. Each reset stores the current epoch milliseconds, so the value
     * normally differs from the last one and collectors see a fresh emission.
     */
    private val _refreshTrigger = MutableStateFlow<Long?>(null)
    val refreshTrigger: StateFlow<Long?> = _refreshTrigger

    private val _showDeleteDialog = MutableStateFlow(value = false)
    val showDeleteDialog: StateFlow<Boolean> = _showDeleteDialog

    private val _showResetDialog = MutableStateFlow(value = false)
    val showResetDialog: StateFlow<Boolean> = _showResetDialog

    private val _links = MutableStateFlow(
        Links.entries.toList()
    )
    val links: StateFlow<List<Links>> = _links

    /**
     * Main-dispatcher scope with a SupervisorJob, so one failing child coroutine does not cancel
     * the others; onDestroy cancels it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Lists videos under the device's path; after a rename applyDeviceName points it at the new
     * path.
     */
    val footageViewModel: FootageViewModel =
        FootageViewModel(
            router = router,
            videosPath = device.path,
            footageType = FootageType.DEVICE,
            externalVideosManager = videosManager
        )

    /**
     * Developer mode is seeded from the current settings; observerDeveloperMode pushes later
     * changes.
     */
    val settingsViewModel: DeviceSettingsViewModel =
        DeviceSettingsViewModel(device = device, isDeveloperMode = SettingsManager.settings.isDevMode)

    private var devMode = false

    /**
     * Main-dispatcher scope without a supervisor; it runs the settings-change subscription and the
     * rename work.
     */
    private val viewModelScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        subscribeToDeviceChanged()
        observerDeveloperMode()
    }

    /**
     * Each developer-mode value updates the settings view model, re-applies the current option and
     * rechecks firmware. The stored option is never RESET, because onOptionClicked returns before
     * storing it, so this re-selection cannot open the reset dialog.
     */
    private fun observerDeveloperMode() {
        scope.launch {
            SettingsManager.isDevMode.collect { isDev ->
                println("devMode: $isDev")
                devMode = isDev
                settingsViewModel.toggleDeveloperMode(isDev)
                onOptionClicked(_selectedDeviceOption.value)
                checkFirmwareAvailable()
            }
        }
    }

    private fun subscribeToDeviceChanged() {
        viewModelScope.launch {
            // The first value is the flow's start value, not a change.
            settingsViewModel.dataChanged.drop(1).collect { _ ->
                _toastMessage.value = true
            }
        }
        // collectLatest cancels handling of an older event when a newer one arrives. Each event is
        // a list: only the entry with this device's id counts, and only when its online state
        // differs, so repeated events with the same state do nothing.
        scope.launch {
            DevicesViewModel.DeviceChangedEvent.events.collectLatest { event ->
                val newDevice = event.find { it.id == device.id }
                if (newDevice != null && newDevice.isOnline != device.isOnline) {
                    device = newDevice
                    if (device.isOnline) {
                        onDeviceConnected()
                    } else {
                        onDeviceDisconnected()
                    }
                }
            }
        }
    }

    /**
     * Set once the DSP update screen is shown and never cleared here, so checkFirmwareAvailable
     * offers it at most once.
     */
    private var isFirmwareAsked = false

    private var isBleFirmwarePrompted = false

    /**
     * True between didStartFirmwareUpdate and didCloseFirmwareUpdate; a disconnect in that window
     * shows no toast.
     */
    private var isFirmwareUpdateInProgress = false

    /**
     * Forces the ABOUT pane whatever was selected, and shows the disconnect toast unless a
     * firmware update is running.
     */
    private fun onDeviceDisconnected() {
        _isOnlineDevice.value = false
        if (!isFirmwareUpdateInProgress) {
            _showDisconnectedToast.value = true
        }
        onOptionClicked(DeviceSettingsOption.ABOUT)
    }

    /**
     * Clears any disconnect toast, reloads footage, requests the latest firmware versions for the
     * new device object, then checks whether to open a firmware screen.
     */
    private fun onDeviceConnected() {
        _isOnlineDevice.value = true
        _showDisconnectedToast.value = false
        footageViewModel.reload()
        FirmwareVersionsManager.checkLatestVersions(device)
        checkFirmwareAvailable()
    }

    /**
     * Builds a Component keyed "DeviceFirmwareUpdate". Its onCreate makes a DSP-mode firmware view
     * model that reports to this instance and reads the device as it is when the component is
     * created; onDestroy tears that view model down. The screen goes on the main router, not on
     * this view model's router.
     */
    fun showFirmwareUpdateScreen() {
        AppFileLogger.logVerbose("device firmware (${device.firmwareVersion}) is outdated.")
        AppFileLogger.logVerbose("device.isLatestDSP: ${device.isLatestDSP}")
        isFirmwareAsked = true
        val screen = Component(
            key = "DeviceFirmwareUpdate",
            onCreate = { _, arg ->
                val router = arg.get<TreeRouter>()
                DeviceFirmwareViewModel(
                    router = router,
                    updateListener = this@DeviceViewModel,
                    device = device,
                    mode = FirmwareUpdateMode.DSP)
            },
            onDestroy = {
                it.get<DeviceFirmwareViewModel>().onDestroy()
            }
        ) { container, _ ->
            DeviceFirmwareUpdateScreen(
                viewModel = container.get()
            )
        }
        // The main router is handed to the new component as its argument
        mainRouter.addChild(screen, mainRouter)
    }

    /**
     * Same construction as showFirmwareUpdateScreen under the key "BleFirmwareUpdatePrompt", with
     * the view model in BLE_INFO mode and isBleFirmwarePrompted set instead.
     */
    fun showBleFirmwareUpdatePrompt() {
        AppFileLogger.logVerbose("device firmware (${device.firmwareVersion}) is outdated.")
        AppFileLogger.logVerbose("device.isLatestBLE: ${device.isLatestBLE}")
        isBleFirmwarePrompted = true
        val screen = Component(
            key = "BleFirmwareUpdatePrompt",
            onCreate = { _, arg ->
                val router = arg.get<TreeRouter>()
                DeviceFirmwareViewModel(
                    router = router,
                    updateListener = this@DeviceViewModel,
                    device = device,
                    mode = FirmwareUpdateMode.BLE_INFO
                )
            },
            onDestroy = {
                it.get<DeviceFirmwareViewModel>().onDestroy()
            }
        ) { container, _ ->
            DeviceFirmwareUpdateScreen(
                viewModel = container.get()
            )
        }
        // The main router is handed to the new component as its argument
        mainRouter.addChild(screen, mainRouter)
    }

    fun onCloseDisconnectedToast() {
        _showDisconnectedToast.value = false
    }

    /**
     * While the name is being edited, back only leaves edit mode; a second back pops this screen.
     */
    fun onBackClicked() {
        if (_isDeviceNameEditing.value) {
            onCancelEditDeviceName()
        } else {
            router.backChild()
        }
    }


    /**
     * Both checks require the device to be online. Example: online, DSP and BLE both outdated,
     * nothing shown yet. The first call opens the DSP screen and returns; a later call, from a
     * reconnect or a developer-mode emission, opens the BLE prompt; any call after that opens
     * nothing.
     */
    private fun checkFirmwareAvailable() {
        val isNewDspFirmwareAvailable =
            !device.isLatestDSP && _isOnlineDevice.value && !isFirmwareAsked
        val isNewBleFirmwareAvailable =
            !device.isLatestBLE && _isOnlineDevice.value && !isBleFirmwarePrompted

        // Show DSP update first, then BLE on next query if still not updated
        if (isNewDspFirmwareAvailable) {
            showFirmwareUpdateScreen()
            return
        }
        if (isNewBleFirmwareAvailable) {
            showBleFirmwareUpdatePrompt()
            return
        }
    }

    /**
     * RESET is an action, not a pane: it opens the confirmation dialog and keeps the previous
     * selection.
     */
    fun onOptionClicked(option: DeviceSettingsOption) {
        if (option == DeviceSettingsOption.RESET) {
            _showResetDialog.value = true
            return
        }
        _selectedDeviceOption.value = option
    }

    /**
     * Closes the dialog, hands a DeleteDevice event to the devices screen through the router
     * argument keyed by that screen, then pops this screen; the deletion itself is up to whoever
     * handles that argument.
     */
    fun onConfirmDeleteDevice() {
        _showDeleteDialog.value = false

        scope.launch {
            router.passArgument(
                Screens.devicesScreen.key,
                DeviceScreenEvent.DeleteDevice(device = device)
            )
            router.backChild()
        }
    }

    /**
     * Argument type passed to the devices screen; the only case asks it to delete the given
     * device.
     */
    sealed class DeviceScreenEvent {
        data class DeleteDevice(val device: Device): DeviceScreenEvent()
    }

    /**
     * Resets the settings, closes the dialog, bumps refreshTrigger so dependent views reload,
     * raises the success toast and re-applies the current pane.
     */
    fun onConfirmResetDevice() {
        settingsViewModel.resetToDefaults()
        _showResetDialog.value = false
        _refreshTrigger.value = Date().time
        _toastMessage.value = true
        onOptionClicked(option = _selectedDeviceOption.value)
    }

    fun onCancelResetDevice() {
        _showResetDialog.value = false
    }

    fun onCancelDeleteDevice() {
        _showDeleteDialog.value = false
    }

    fun onDeleteDevice() {
        _showDeleteDialog.value = true
    }

    fun onStartEditDeviceName() {
        _isDeviceNameEditing.value = true
    }

    /**
     * An empty name or the current name counts as a cancel. Otherwise the rename runs on IO, and
     * state changes go back to Main through withContext. Only IOException is caught here.
     */
    fun onFinishEditDeviceName(name: String) {
        if (name.isNotEmpty() && _deviceName.value != name) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Example: a device path under "E:\" yields the root "E:\", which becomes "E"
                    // for the rename. If the path has no root, nothing is renamed, but the finally
                    // block still ends editing.
                    if (isWindows()) {
                        // On Windows the volume is renamed by its drive letter
                        val driveLetter = File(device.path)
                            .toPath()
                            .root
                            ?.toString()
                        driveLetter?.let {
                            VolumeManager.renameVolume(it.replace(":\\", ""), name)
                            withContext(Dispatchers.Main) {
                                applyDeviceName(name)
                            }
                        }
                    } else {
                       println("VolumeManager.renameVolume(${_deviceName.value}, $name)")
                       VolumeManager.renameVolume(device.path, name)
                        withContext(Dispatchers.Main) {
                            applyDeviceName(name)
                        }
                    }
                } catch (ex: IOException) {
                    println("Exception on rename")
                    println("ex.message: ${ex.message}")
                    withContext(Dispatchers.Main) {
                        // Messages containing the invalid-volume-name text get their own flag and
                        // dialog; any other message goes to errorMessage.
                        if (ex.message?.contains("does not appear to be a valid volume name") == true) {
                            _showInvalidNameErrorMessage.value = true
                        } else {
                            _errorMessage.value = ex.message
                        }
                    }
                } finally {
                    // Runs after success or a caught failure alike: it always leaves edit mode and
                    // raises the toast flag.
                    withContext(Dispatchers.Main) {
                        _isDeviceNameEditing.value = false
                        _toastMessage.value = true
                    }
                }
            }
        } else {
            onCancelEditDeviceName()
        }
    }

    /**
     * Updates the shown name first, then the device object, and passes the device path as read
     * after renameDevice to the footage view model.
     */
    private fun applyDeviceName(name: String) {
        _deviceName.value = name
        device.renameDevice(name)
        footageViewModel.changeDevicePath(device.path)
    }

    fun onCancelEditDeviceName() {
        _isDeviceNameEditing.value = false
    }

    fun onDismissErrorDialog() {
        _showInvalidNameErrorMessage.value = false
        _errorMessage.value = null
    }

    /**
     * Cancels scope, which stops the device-event and developer-mode subscriptions, then destroys
     * the footage view model.
     */
    fun onDestroy() {
        scope.cancel()
        footageViewModel.onDestroy()
    }

    fun closeSuccessToast() {
        _toastMessage.value = false
    }

    /**
     * Called by the firmware view model this instance registered as its listener; it suppresses
     * the disconnect toast until didCloseFirmwareUpdate.
     */
    override fun didStartFirmwareUpdate() {
        isFirmwareUpdateInProgress = true
    }

    override fun didCloseFirmwareUpdate() {
        isFirmwareUpdateInProgress = false
    }

    /**
     * Menu entries of the detail screen, in the order deviceOptions lists them.
     */
    enum class DeviceSettingsOption {
        FOOTAGE,
        ABOUT,
        LIGHT_MODES,
        VIDEO_SETTINGS,
        SOUND_SETTINGS,
        SYSTEM_CONFIGURATION,
        RESET;

        /**
         * Empty for FOOTAGE, ABOUT and RESET; the other four map to a fixed key string.
         */
        val capabilityKey: String
            get() = when (this) {
                FOOTAGE -> ""
                ABOUT -> ""
                LIGHT_MODES -> "light_modes"
                VIDEO_SETTINGS -> "video_settings"
                SOUND_SETTINGS -> "sound_settings"
                SYSTEM_CONFIGURATION -> "device_configuration"
                RESET -> ""
            }

        /**
         * Label and icon pair for each option's menu row.
         */
        val resource: Pair<StringResource, DrawableResource>
            get() = when (this) {
                FOOTAGE -> Res.string.device_footage to Res.drawable.ic_device_footage
                ABOUT -> Res.string.about_device to Res.drawable.ic_about_device
                LIGHT_MODES -> Res.string.device_light_modes to Res.drawable.ic_device_light_mode
                VIDEO_SETTINGS -> Res.string.device_video_settings to Res.drawable.ic_device_video_settings
                SOUND_SETTINGS -> Res.string.device_sound_settings to Res.drawable.ic_device_sound_settings
                SYSTEM_CONFIGURATION -> Res.string.device_settings to Res.drawable.ic_device_settings
                RESET -> Res.string.device_reset to Res.drawable.ic_reset
            }
    }

    /**
     * Help links listed in the same screen; each maps to a label and icon pair and a fixed web
     * address. The three guide entries share one icon.
     */
    enum class Links {
        QUICK_START_GUIDE,
        HOW_TO_GUIDES,
        USER_MANUAL,
        FAQS;

        val resource: Pair<StringResource, DrawableResource>
            get() = when (this) {
                QUICK_START_GUIDE -> Res.string.quick_start_guide to Res.drawable.ic_guide
                HOW_TO_GUIDES -> Res.string.how_to_guides to Res.drawable.ic_guide
                USER_MANUAL -> Res.string.user_manual to Res.drawable.ic_guide
                FAQS -> Res.string.faqs to Res.drawable.ic_support
            }

        val url: String
            get() = when (this) {
                QUICK_START_GUIDE -> "https://bikecam.example/qsg/"
                HOW_TO_GUIDES -> "https://bikecam.example/howto/"
                USER_MANUAL -> "https://bikecam.example/manual/"
                FAQS -> "https://bikecam.example/faq/"
            }
    }

    /**
     * Bundles the constructor arguments of DeviceViewModel so they can travel as one value.
     */
    class DeviceScreenParams(
        val router: TreeRouter,
        val device: Device,
        val videosManager: VideosManager?

    )
}

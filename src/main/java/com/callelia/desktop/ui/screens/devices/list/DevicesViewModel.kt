/*
 * Keeps the list of known devices for the device list screen, merging scanner results with a
 * cached list and adding firmware versions, capability data and review counts. The init block
 * loads the cache, then makes this object the scanner's listener, checks versions, listens for
 * delete events from the detail screen, downloads capabilities and watches review counts. Most
 * updates replace the state flow with a list sorted by sortDevices and then write it to the cache
 * with saveDevices. onDestroy cancels the collectors on the main scope and stops scanner
 * monitoring.
 */
package com.callelia.desktop.ui.screens.devices.list

import com.alphicc.brick.DataContainer
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.managers.FirmwareVersionsManager
import com.callelia.desktop.managers.IncidentsReviewStore
import com.callelia.desktop.managers.ScannerListener
import com.callelia.desktop.managers.ScannerManager
import com.callelia.desktop.managers.VideosManagerListener
import com.callelia.desktop.models.device.Device
import com.callelia.desktop.models.device.DeviceType
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.network.hostUrl
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel
import com.callelia.desktop.utils.DevicePathMatcher
import com.callelia.desktop.utils.DownloadUtils
import com.callelia.desktop.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.builtins.ListSerializer

class DevicesViewModel(
    private val router: TreeRouter,
    channel: SharedFlow<DataContainer>
) : ScannerListener, VideosManagerListener {

    /**
     * Collectors from registerEventsReceiver and observeVideosToReviewUpdates run here, and the
     * SupervisorJob keeps one failing child from cancelling the others; the IO and Default
     * launches elsewhere use their own scopes.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val _knownDevices = MutableStateFlow<List<Device>>(listOf())
    val knownDevices: StateFlow<List<Device>> = _knownDevices

    /**
     * Starts true and is set to false only by the first scan result in didDevicesScanned.
     */
    private val _isScanning = MutableStateFlow(true)
    val isScanning: StateFlow<Boolean> = _isScanning


    /**
     * loadDevices runs first so the later steps, some of which read _knownDevices on other
     * threads, start from the cached list.
     */
    init {
        loadDevices()
        initializeDeviceScanner()
        loadDevicesVersions()
        registerEventsReceiver(channel)
        downloadLatestCapabilities()
        observeVideosToReviewUpdates()
    }

    private fun downloadLatestCapabilities() {
        CoroutineScope(Dispatchers.IO).launch {
            val utils = DownloadUtils()
            utils.startDownload(
                hostUrl("https://vendor.example/files/software/fly_capabilities.json"),
                FileUtils.getDeviceCapabilitiesFile()
            ) { result ->
                if (result.isSuccessFinished) {
                    // Capability is assigned on the Device objects already in the list; the list
                    // itself is not replaced or saved here.
                    _knownDevices.value.forEach { device ->
                        device.capability =
                            if (device.type == DeviceType.FLY6CEGEN2)
                                // FLY6CEGEN2 devices are looked up with the FLY6CE capability
                                // entry.
                                ScannerManager.getDeviceCapability(device.info, DeviceType.FLY6CE)
                            else
                                ScannerManager.getDeviceCapability(device.info, device.type)
                    }
                }
            }
        }
    }

    private fun registerEventsReceiver(channel: SharedFlow<DataContainer>) {
        channel
            .onEach {
                // Only DeleteDevice events change state; every other event type is ignored.
                when (val event = it.get<DeviceViewModel.DeviceScreenEvent>()) {
                    is DeviceViewModel.DeviceScreenEvent.DeleteDevice -> {
                        onDeleteDevice(event.device)
                    }

                    else -> {
                    }
                }
            }
            .launchIn(scope)
    }

    private fun observeVideosToReviewUpdates() {
        IncidentsReviewStore.counts
            .onEach { counts ->
                if (counts.isEmpty()) return@onEach

                // Counts are keyed by normalized mount path, and a device is copied only when its
                // count differs. For example, a stored count of 1 and a new count of 3 gives a
                // copy with 3; a missing entry or an equal count keeps the same object.
                val updated = _knownDevices.value.map { device ->
                    counts[DevicePathMatcher.normalizeMount(device.path)]
                        ?.takeIf { device.incidentsForReview != it }
                        ?.let { device.copy(incidentsForReview = it) }
                        ?: device
                }

                _knownDevices.value = updated.sortDevices()
                saveDevices()
            }
            .launchIn(scope)
    }

    private fun loadDevicesVersions() {

        CoroutineScope(Dispatchers.IO).launch {
            // The cached versions are checked first, then again once the server's list is in.
            checkDevicesVersions()
            if (FirmwareVersionsManager.getVersions()) checkDevicesVersions()
        }
    }

    /**
     * checkLatestVersions runs on each device in a copied list, which is then sorted and published
     * as a new list. It runs on the IO thread from loadDevicesVersions and on the scanner
     * callback's thread from didDevicesScanned.
     */
    private fun checkDevicesVersions() {
        val allDevices = _knownDevices.value.toMutableList()
        allDevices.forEach { device ->
            FirmwareVersionsManager.checkLatestVersions(device)
        }
        _knownDevices.value = allDevices.sortDevices()
        saveDevices()
    }

    private fun initializeDeviceScanner() {
        // The listener is set before monitoring starts so that the first scan reaches
        // didDevicesScanned.
        ScannerManager.setListener(this)
        ScannerManager.startMonitoring()
        ScannerManager.scanConnectedFlashDrives()
    }

    fun onDestroy() {
        scope.cancel()
        ScannerManager.stopMonitoring()
    }

    fun onDeviceClicked(index: Int) {
        // The index refers to the current sorted list; an out-of-range index throws
        // IndexOutOfBoundsException.
        val device = _knownDevices.value[index]
        val videosManager = ScannerManager.getVideosManagerForDevice(device)
        router.addChild(
            Screens.deviceScreen, DeviceViewModel.DeviceScreenParams(
                router,
                device,
                videosManager
            )
        )
    }

    private fun onDeleteDevice(device: Device) {
        val currentDevices = _knownDevices.value.toMutableList().apply {
            // Every entry with a matching id is removed, so duplicates go as well.
            removeAll { it.id == device.id }
        }
        _knownDevices.value = currentDevices.sortDevices()
        saveDevices()
    }

    /**
     * Scanned devices replace known ones with the same id. Known online devices missing from the
     * scan become disconnected, and known offline ones are kept. For example, with known A
     * (online), B (offline) and C (online) and a scan of [C], the result holds C, A (now offline)
     * and B before sorting.
     */
    override fun didDevicesScanned(devices: List<Device>) {
        val currentDevices = _knownDevices.value
        val newDeviceIds = devices.map { it.id }.toSet()
        val disconnectedDevices = currentDevices
            .filter { it.isOnline && !newDeviceIds.contains(it.id) }
            .map { it.copy(isOnline = false) }
        val offlineDevices = currentDevices
            .filter { !it.isOnline && !newDeviceIds.contains(it.id) }
            .map { it.copy(isOnline = false) }

        val allDevices = (devices + disconnectedDevices + offlineDevices)
            .sortedByDescending { it.isOnline }

        allDevices.forEach {
            FirmwareVersionsManager.checkLatestVersions(it)
        }
        _knownDevices.value = allDevices.sortDevices()
        _isScanning.value = false
        checkDevicesVersions()
        saveDevices()

        // The full list is emitted first, and then each disconnected device is emitted and removed
        // from ScannerManager.
        CoroutineScope(Dispatchers.Default).launch {
            DeviceChangedEvent.sendEvent(_knownDevices.value)

            disconnectedDevices.forEach { device ->
                DeviceDisconnectedEvent.sendEvent(device)
                ScannerManager.removeDevice(device)
            }
        }
    }

    private fun loadDevices() {
        val listSerializer = ListSerializer(Device.serializer())
        // If nothing is cached, the list stays empty until the first scan.
        DataBaseManager.loadFromCache(
            "devices_v11.json",
            listSerializer
        )?.let { savedDevices ->
            _knownDevices.value = savedDevices.sortDevices()
        }
    }

    private fun saveDevices() {
        val listSerializer = ListSerializer(Device.serializer())
        DataBaseManager.saveToCache(
            "devices_v11.json",
            _knownDevices.value.map { it.copy(isOnline = false) },
            listSerializer
        )
    }

    // Online devices first, then by position of the device type in the pattern.
    private fun List<Device>.sortDevices(): List<Device> {
        val sortingPattern = listOf(
            DeviceType.FLY6PRO,
            DeviceType.FLY12SPORT,
            DeviceType.FLY6CE3,
            DeviceType.FLY12CE,
            DeviceType.FLY6CE,
            DeviceType.FLY12
        )
        // Types missing from the pattern go last.
        return this
            .sortedWith(SortDevicesTypeOrderComparator(SortDevicesOnlineComparator(), sortingPattern))
    }

    /**
     * Shared app-wide. With no replay or buffer, emit waits for current collectors, and collectors
     * that subscribe later never get earlier lists.
     */
    object DeviceChangedEvent {
        private val _events = MutableSharedFlow<List<Device>>()
        val events: SharedFlow<List<Device>> = _events.asSharedFlow()

        suspend fun sendEvent(event: List<Device>) {
            _events.emit(event)
        }
    }

    /**
     * Emitted once for each device that was online before a scan and is missing from it.
     */
    object DeviceDisconnectedEvent {
        private val _events = MutableSharedFlow<Device>()
        val events: SharedFlow<Device> = _events.asSharedFlow()

        suspend fun sendEvent(device: Device) {
            _events.emit(device)
        }
    }

    override fun didStartFetchVideos() {

    }

    override fun didEndFetchVideos(videos: List<Video>, incidentsForReview: Int) {
        // Only logs a result; a fetch with no videos produces no output.
        if (videos.isEmpty()) return
        println("A device scan was completed with ${videos.size} videos, $incidentsForReview videos to review")
    }

    override fun didDeletedVideo(name: String) {

    }

    override fun didAddedVideo(video: Video) {

    }

    override fun didChangedVideo(video: Video) {

    }
}

package com.callelia.desktop.managers

import com.callelia.desktop.models.device.Device
import com.callelia.desktop.models.device.DeviceFileSystemInfo
import com.callelia.desktop.models.device.DeviceInfo
import com.callelia.desktop.models.device.DeviceType
import com.callelia.desktop.utils.DevicePathMatcher
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.extensions.findConfigFile
import com.callelia.desktop.utils.extensions.isWindows
import java.io.File
import java.nio.file.Path
import javax.swing.filechooser.FileSystemView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

object ScannerManager {
    private var monitoringJob: Job? = null
    internal var listener: ScannerListener? = null
    internal var videoFetchListener: VideosManagerListener? = null

    // One VideosManager per device
    private val videosManagers = mutableMapOf<String, VideosManager>() // Keyed by normalized mount path
    private val scannedRoots = mutableSetOf<Path>()

    /**
     * One object must serve both roles, so the scan and video callbacks always go to the same
     * receiver.
     */
    fun <L> setListener(listener: L?) where L : ScannerListener, L : VideosManagerListener {
        this.listener = listener
        this.videoFetchListener = listener
    }

    // Scans connected USB or removable drives for valid config.txt files.
    // - Checks the root directory for any of the known config file names.
    // - Creates VideosManager instances for each device to manage video files.
    // Notifies ScannerListener with detected devices or empty list if none found.
    // Runs on IO thread, notifies the listener on the Main thread.
    fun scanConnectedFlashDrives() {
        CoroutineScope(Dispatchers.IO).launch {
            val connectedDevices = mutableListOf<Device>()
            getRootContent().forEach { root ->
                val possibleNames = listOf(
                    "config.txt", ".config.txt",
                    "Config.txt", ".Config.txt",
                    "CONFIG.TXT"
                )

                val configFile = findConfigFile(possibleNames, root)
                if (configFile != null) {
                    val device = createDevice(root, configFile)
                    device.syncTimeIfNeed()
                    connectedDevices.add(device)
                    println("Device found ${device.name}, type ${device.type}, config file: $configFile")

                    // Identify the device by its normalized mount path
                    val deviceKey = DevicePathMatcher.normalizeMount(device.path)

                    val deviceVideosFolder = root.resolve("DCIM")
                    // Rescans reuse the existing manager for a mount, so a remounted device keeps
                    // its manager until removeDevice is called.
                    val manager = videosManagers.getOrPut(deviceKey) {
                        VideosManager(
                            deviceVideosFolder,
                            videoFetchListener,
                            deviceKey // tells the manager which device it belongs to
                        )
                    }
                    // A manager whose footage screen closed has lost its listener and gets the
                    // scanner's again; an open footage screen keeps listening to its own.
                    if (manager.listener == null) manager.updateListener(videoFetchListener)
                    
                    // Start fetching videos for this device
                    manager.fetchVideos()
                }
            }

            if (connectedDevices.isEmpty()) println("No devices found")

            // Notify the listener with all found devices, even if empty list
            withContext(Dispatchers.Main) { listener?.didDevicesScanned(connectedDevices) }
        }
    }

    internal fun getRootContent(): Array<File> {
        return if (isWindows()) {
            File.listRoots()
        } else {
            // On macOS, list all items in /Volumes to get the connected devices
            val rootFile = File("/Volumes")
            // A missing or unreadable /Volumes gives null from list(), which becomes an empty
            // array.
            rootFile.list()?.map { File("${rootFile.absolutePath}/$it") }
                ?.toTypedArray() ?: arrayOf()
        }
    }

    internal fun createDevice(root: File, configFile: File): Device {
        val info = DeviceInfo.parseFileInfo(configFile)
        val deviceType = info.deviceType
        val origName = FileSystemView.getFileSystemView().getSystemDisplayName(root)
        // Drops the last "(" and everything after it, so "USB DRIVE (E:)" becomes "USB DRIVE "
        // with a trailing space. A name without "(" stays unchanged. This is only used on Windows.
        val editedName = origName.substringBeforeLast('(')
        val fileSystem = getDeviceFileSystemInfo(root)

        // Use the appropriate device type key for capabilities lookup
        val capability = if (deviceType == DeviceType.FLY6CEGEN2) {
            getDeviceCapability(info, DeviceType.FLY6CE)
        } else {
            getDeviceCapability(info, deviceType)
        }
        
        // Create analytics data - merge device info with filesystem info
        val analyticsData = (info.toHashMap() + fileSystem.toHashMap()).toMutableMap() as HashMap<String, String>
        
        // Track analytics
        AnalyticsManager.trackEvent(AnalyticEvent.DEVICE_CONNECTED, analyticsData)
        
        return Device(
            name = if (isWindows()) editedName else origName,
            path = root.absolutePath,
            id = info.serial,
            isOnline = true,
            capability = capability,
            info = info,
            type = when (deviceType) {
                DeviceType.FLY6CEGEN2 -> DeviceType.FLY6CE
                else -> deviceType
            },
            fileSystem = fileSystem,
            configFileName = configFile.name
        )
    }

    private fun getDeviceFileSystemInfo(root: File): DeviceFileSystemInfo {
        // File system type and locked files size come from FileUtils
        val fileSystemName = formatFsType(FileUtils.getFileSystemType(root.absolutePath))
        val totalSpace = root.totalSpace
        val freeSpace = root.freeSpace
        val lockedSpace = FileUtils.calculateLockedFilesSize(root.absolutePath)
        // For example, 2 GB locked on a 64 GB volume gives 3.125. A zero totalSpace gives NaN or
        // Infinity instead of throwing.
        val lockedPercentage = lockedSpace.toDouble() / totalSpace * 100.0
        
        return DeviceFileSystemInfo(fileSystemName, totalSpace, freeSpace, lockedSpace, lockedPercentage)
    }

    fun getVideosManagerForDevice(device: Device): VideosManager? {
        val deviceKey = DevicePathMatcher.normalizeMount(device.path)
        return videosManagers[deviceKey]
    }

    fun removeDevice(device: Device) {
        val deviceKey = DevicePathMatcher.normalizeMount(device.path)
        // Removing an unknown device is a no-op; a known one is dropped from the map before it is
        // destroyed.
        videosManagers.remove(deviceKey)?.onDestroy()
    }

    private fun formatFsType(fileSystemType: String): String {
        return when (fileSystemType) {
            "ntfs" -> "NTFS"
            "exfat" -> "exFAT"
            "Fat32", "fat32", "msdos" -> "FAT32"
            else -> fileSystemType
        }
    }

    // Reads the capabilities JSON (cached copy if valid, bundled resource otherwise)
    // and returns the supported settings for the device's firmware version.
    fun getDeviceCapability(info: DeviceInfo, deviceType: DeviceType): JsonObject? {
        val resources = System.getProperty("compose.application.resources.dir")
        val capabilityPathResource = File(resources).resolve("fly_capabilities.json").path
        val cachedFile = FileUtils.getDeviceCapabilitiesFile()
        var capabilityPath: String = capabilityPathResource
        var capabilityContent: String? = null
        if (cachedFile.exists()) {
            try {
                val cachedContent = FileUtils.readFileAsString(cachedFile.path)
                // Validate the cached content before using it
                Json.decodeFromString(JsonObject.serializer(), cachedContent)
                capabilityContent = cachedContent
                capabilityPath = cachedFile.path
            } catch (e: Exception) {
                println("Invalid JSON in cached file: ${e.message}")
                capabilityPath = capabilityPathResource
            }
        }
        if (capabilityContent == null) {
            capabilityContent = FileUtils.readFileAsString(capabilityPath)
        }
        // Empty content returns null. Non-empty content that is not valid JSON makes the decode
        // below throw, because only the cached copy is checked first.
        if (capabilityContent.isNotEmpty()) {
            val json = Json.decodeFromString(JsonObject.serializer(), capabilityContent)
            // FLY6CE3 capabilities sit under the fixed key "Fly6 GEN3", not under its title; every
            // other type is looked up by its title.
            val deviceKey = if (deviceType == DeviceType.FLY6CE3) "Fly6 GEN3" else deviceType.title
            val deviceCapability = json[deviceKey] as? JsonObject
            // FLY12SPORT and FLY6PRO keep the key built from dspFwVerOriginal; every other type
            // ends up keyed by dspFwVer.
            var firmwareCapabilityKey = "v${info.dspFwVerOriginal}"
            if (deviceType == DeviceType.FLY6CE3) {
                firmwareCapabilityKey = "v${info.dspFwVer}"
            } else if (deviceType != DeviceType.FLY12SPORT && deviceType != DeviceType.FLY6PRO) {
                firmwareCapabilityKey = "v${info.dspFwVer}"
            }
            var firmwareCapability = deviceCapability?.get(firmwareCapabilityKey) as? JsonObject
            // With no entry for this firmware, the first listed entry for the device is used and
            // fwMatchFailed is set. A missing or empty device entry still gives null.
            if (firmwareCapability == null && deviceCapability != null && deviceCapability.entries.isNotEmpty()) {
                println("firmwareCapability is null, trying first entry")
                info.fwMatchFailed = true
                firmwareCapability = deviceCapability[deviceCapability.entries.first().key] as? JsonObject
            }
            val flySupportedSettings = firmwareCapability?.get("supported_settings") as? JsonObject
            return flySupportedSettings
        }
        return null
    }

    fun startMonitoring() {
        println("Start monitoring")
        // The previous job is cancelled first so only one monitoring coroutine runs at a time.
        monitoringJob?.cancel()
        monitoringJob =
            CoroutineScope(Dispatchers.IO).launch { monitorFlashDrives() }
    }

    fun stopMonitoring() {
        println("Stop monitoring")
        monitoringJob?.cancel()
    }
}

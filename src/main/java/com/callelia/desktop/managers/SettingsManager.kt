/*
 * Holds the app's user preferences in one serializable Settings record, stores it in the
 * DataBaseManager cache under a single JSON key, and mirrors selected fields into StateFlows that
 * observers collect. On startup it loads the cached record. If there is none, it detects the unit
 * system from the operating system and sets the export folder, then seeds the flows from the
 * record. Each updater changes the record (and, for most fields, the matching flow), then rewrites
 * the whole record to the cache.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.settings.UnitsSystem
import com.callelia.desktop.ui.screens.footage.FootageMediaType
import com.callelia.desktop.ui.screens.footage.FootageViewMode
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.extensions.isWindows
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Properties
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable

object SettingsManager {
    /**
     * Fields with default values may be absent from cached JSON; when decoded, they take these
     * defaults.
     */
    @Serializable
    data class Settings(
        var unitSystem: UnitsSystem,
        var isDevMode: Boolean,
        var exportLocation: String,
        var askToDelete: Boolean,
        var language: String,
        var dateFormatter: String? = null,
        var timeFormatter: String? = null,
        var autoPlayBack: Boolean? = null,
        var footageMediaType: FootageMediaType = FootageMediaType.VIDEO,
        var footageViewMode: FootageViewMode = FootageViewMode.THUMBNAIL_DETAILS,
        var footageGridSize: Int = 3
    )

    // --- State Flows ---
    private val _unitSystem = MutableStateFlow(UnitsSystem.METRIC)
    val unitSystem: StateFlow<UnitsSystem> = _unitSystem
    /**
     * Starts as null meaning no sign-in event yet; it is never persisted and only changes through
     * the two Strava methods.
     */
    private val _stravaSessionUpdate = MutableStateFlow<Boolean?>(null)
    val stravaSessionUpdate: StateFlow<Boolean?> = _stravaSessionUpdate
    private val _exportFolder = MutableStateFlow("")
    val exportFolder: StateFlow<String> = _exportFolder
    private val _isDevMode = MutableStateFlow(false)
    val isDevMode: StateFlow<Boolean> = _isDevMode
    private val _footageViewMode = MutableStateFlow(FootageViewMode.THUMBNAIL_DETAILS)
    val footageViewMode: StateFlow<FootageViewMode> = _footageViewMode
    private val _footageMediaType = MutableStateFlow(FootageMediaType.VIDEO)
    val footageMediaType: StateFlow<FootageMediaType> = _footageMediaType
    private val _footageGridSize = MutableStateFlow(3)
    val footageGridSize: StateFlow<Int> = _footageGridSize

    // --- Configuration Data ---
    val supportedLanguages = listOf("English")
    /**
     * Used as-is only until init runs; init replaces it with the cached record or adjusts the unit
     * system and export folder.
     */
    var settings = Settings(
        unitSystem = UnitsSystem.METRIC,
        isDevMode = false,
        exportLocation = "",
        askToDelete = true,
        language = "English"
    )
    
    /**
     * When no format has been chosen, the first entry of each list is returned, so reordering
     * these lists changes the default.
     */
    val availableDateFormats = listOf("dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "dd MMM yyyy")
    val availableTimeFormats = arrayOf("h:mm a", "h:mm", "HH:mm")

    // --- Initialization ---
    init {
        // This key must match the one in saveSettings, or saved preferences would not be found on
        // the next start.
        val loadedSettings = DataBaseManager.loadFromCache("general_settings_v4.json", Settings.serializer())
        if (loadedSettings != null) {
            settings = loadedSettings
        } else {
            // Apply defaults for new users
            getMeasurementSystem() // Defaults to Metric if detection fails
            // The detected defaults are not written to the cache here; they are persisted only
            // when a later updater calls saveSettings.
            getExportLocation()    // Defaults to Movies folder
        }
        
        // Sync State Flows with loaded settings
        _unitSystem.value = settings.unitSystem
        _isDevMode.value = settings.isDevMode
        _footageMediaType.value = settings.footageMediaType
        _footageViewMode.value = settings.footageViewMode
        // Only the flow is clamped: a cached 12 shows as 10, while settings.footageGridSize keeps
        // 12 until updateFootageGridSize runs.
        _footageGridSize.value = settings.footageGridSize.coerceIn(2, 10)
    }

    // --- Public Getters & Updaters ---

    fun getDateFormatter(): String = settings.dateFormatter ?: availableDateFormats.first()

    fun getTimeFormatter(): String = settings.timeFormatter ?: availableTimeFormats.first()

    /**
     * The date, time, language and ask-to-delete updaters have no flow, so observers see the
     * change only by reading settings again.
     */
    fun updateDateFormatter(value: String) { 
        settings.dateFormatter = value
        saveSettings() 
    }

    fun updateTimeFormatter(value: String) { 
        settings.timeFormatter = value
        saveSettings() 
    }

    fun updateLanguage(value: String) { 
        settings.language = value
        saveSettings() 
    }

    /**
     * Both the record and the flow change here, so this updater is the only source of new values
     * for exportFolder.
     */
    fun updateExportFolder(path: String) { 
        settings.exportLocation = path
        _exportFolder.value = path
        saveSettings() 
    }

    fun updateAskToDelete(value: Boolean) { 
        settings.askToDelete = value
        saveSettings() 
    }

    /**
     * The properties resource is re-read on every access; a missing key or a failed load yields
     * "No version".
     */
    val version: String
        get() = loadVersionProperty("version") ?: "No version"

    val versionFull: String
        get() = loadVersionProperty("versionFull") ?: version

    /**
     * The flow takes the already flipped value, so collectors and the record agree before the
     * save.
     */
    fun toggleDevMode() {
        settings.isDevMode = !settings.isDevMode
        _isDevMode.value = settings.isDevMode
        saveSettings()
    }

    fun changeUnitSystem(unit: UnitsSystem) {
        _unitSystem.value = unit
        settings.unitSystem = unit
        saveSettings()
    }

    fun didStravaSignIn() {
        _stravaSessionUpdate.value = true
    }

    fun didStravaSignOut() {
        _stravaSessionUpdate.value = false
    }

    /**
     * A never-set null counts as false, so the first toggle stores true.
     */
    fun toggleAutoPlayBack() {
        val currentAutoPlayback = settings.autoPlayBack ?: false
        settings.autoPlayBack = !currentAutoPlayback
        saveSettings()
    }

    fun updateFootageViewMode(value: FootageViewMode) {
        _footageViewMode.value = value
        settings.footageViewMode = value
        saveSettings()
    }

    fun updateFootageMediaType(value: FootageMediaType) {
        _footageMediaType.value = value
        settings.footageMediaType = value
        saveSettings()
    }

    fun updateFootageGridSize(value: Int) {
        // Out-of-range input is clamped before anything is stored, e.g. 1 becomes 2 and 15 becomes
        // 10.
        val normalizedValue = value.coerceIn(2, 10)
        _footageGridSize.value = normalizedValue
        settings.footageGridSize = normalizedValue
        saveSettings()
    }

    // --- Private Helpers ---

    private fun saveSettings() {
        // The full record is written each time, so every updater persists all fields, not only the
        // one it changed.
        DataBaseManager.saveToCache("general_settings_v4.json", settings, Settings.serializer())
    }

    private fun getExportLocation() {
        settings.exportLocation = FileUtils.getMoviesFolder()
    }

    private fun getMeasurementSystem() {
        // Any platform that is not Windows is treated as macOS.
        val system = if (isWindows()) getWindowsMeasurementSystem() else getMacMeasurementSystem()
        settings.unitSystem = system
    }

    private fun getMacMeasurementSystem(): UnitsSystem {
        return try {
            // stderr is merged into stdout, so an error message ends up on the first line and
            // falls through to METRIC.
            val process = ProcessBuilder("defaults", "read", "-g", "AppleMeasurementUnits")
                .redirectErrorStream(true)
                .start()
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                val line = reader.readLine()?.lowercase()
                
                // Only the first output line is read, lowercased; a null (no output) or any other
                // text gives METRIC.
                when(line) {
                    "centimeters" -> UnitsSystem.METRIC
                    "inches" -> UnitsSystem.IMPERIAL
                    else -> UnitsSystem.METRIC
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UnitsSystem.METRIC
        }
    }

    private fun getWindowsMeasurementSystem(): UnitsSystem {
        return try {
            val process = ProcessBuilder("powershell", "-Command", "[System.Globalization.RegionInfo]::CurrentRegion.IsMetric")
                .redirectErrorStream(true)
                .start()
            // readText blocks until PowerShell closes its output, so the whole reply is
            // read at once.
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                val result = reader.readText()
                
                // RegionInfo.IsMetric: True = Metric, False = Imperial
                when {
                    // trim drops the line break PowerShell prints after True or False.
                    result.trim().equals("True", ignoreCase = true) -> UnitsSystem.METRIC
                    result.trim().equals("False", ignoreCase = true) -> UnitsSystem.IMPERIAL
                    else -> UnitsSystem.METRIC
                }
            }
        } catch (e: Exception) {
            // If the command cannot start or reading fails, the exception is printed and METRIC is
            // returned.
            e.printStackTrace()
            UnitsSystem.METRIC
        }
    }

    private fun loadVersionProperty(key: String): String? {
        return try {
            val props = Properties()
            // If the resource is missing, the stream is null and load throws, so the catch returns
            // null.
            props.load(javaClass.getResourceAsStream("/version.properties"))
            props.getProperty(key)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}

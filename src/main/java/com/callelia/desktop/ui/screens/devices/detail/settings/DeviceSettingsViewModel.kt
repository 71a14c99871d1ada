/*
 * Turns the device's capability JSON into UI models for light modes and settings, and writes user
 * changes back into the device config. getDeviceSettings decodes the capability entries and
 * filters them, and getLightModes and getSettings build UI models from the result, reading current
 * values from device.info. Writes go through saveConfigValue and then usually saveConfig, and the
 * two StateFlows publish fresh timestamps so observers know to rebuild. The expanded list is
 * shared state between onDropDownChanged and getSettings, and getSettings itself can save config
 * when a selected option turns incompatible.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.models.device.ConfigKeys
import com.callelia.desktop.models.device.Device
import com.callelia.desktop.models.device.FlySetting
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel
import com.callelia.desktop.utils.extensions.isBooleanTrue
import com.callelia.desktop.utils.extensions.replaceCharAt
import com.callelia.desktop.utils.extensions.toChar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class DeviceSettingsViewModel(
    val device: Device,
    private var isDeveloperMode: Boolean
) {
    /**
     * Titles of the open dropdowns, read by getSettings for isExpand. Add does not check for
     * duplicates, so removal drops every matching entry.
     */
    private val expanded = arrayListOf<String>()

    /**
     * Set to the current time after each onSettingChanged call. A StateFlow emits only when its
     * value differs, so a fresh timestamp is what signals a new change.
     */
    private val _incompatibleCheckTrigger = MutableStateFlow(0L)
    val incompatibleCheckTrigger: StateFlow<Long> = _incompatibleCheckTrigger

    /**
     * Updated by onLightChanged and onSettingChanged so observers reload the displayed values.
     */
    private val _dataChanged = MutableStateFlow(0L)
    val dataChanged: StateFlow<Long> = _dataChanged

    /**
     * Capability values that are not JSON objects are skipped. Each kept object is decoded into a
     * FlySetting, ignoring unknown fields, and the decoder is rebuilt on every call.
     */
    private fun getDeviceSettings(
        option: DeviceViewModel.DeviceSettingsOption
    ): List<FlySetting> {
        // With no capability, every caller ends up with an empty list or a null tooltip.
        val capability = device.capability ?: return emptyList()
        val json = Json {
            ignoreUnknownKeys = true
        }
        val settings = capability.keys.mapNotNull { jsonKey ->
            (capability[jsonKey] as? JsonObject)?.let { jsonObject ->
                json.decodeFromString<FlySetting>(
                    jsonObject.toString()
                )
            }?.apply {
                // The capability key is not part of the decoded object, so it is attached here.
                // getSettings later matches incompatibility entries against it.
                this.jsonKey = jsonKey
            }?.takeIf {
                // Only settings whose category matches the requested option are kept. The result
                // is ordered by each setting's title.
                it.settingCategory == option.capabilityKey
            }
        }.sortedWith(DeviceSettingsViewModelGetDeviceSettingsComparator())
        // A null developerModeOnly counts as visible outside developer mode.
        return if (isDeveloperMode) settings
        else settings.filter { it.developerModeOnly != true }
    }

    fun toggleDeveloperMode(isDevMode: Boolean) {
        isDeveloperMode = isDevMode
    }

    fun getLightToolTip(): String? {
        return getDeviceSettings(DeviceViewModel.DeviceSettingsOption.LIGHT_MODES)
            .firstOrNull()?.tooltipLong
    }

    /**
     * Items are grouped by the first word of their name. For example, "Front Red", "Front Blue"
     * and "Camera" give a group "Front" with toggles "Red" and "Blue", titled "Front", and a
     * single toggle titled "Camera".
     */
    fun getLightModes() : List<DeviceUILight> {
        val lightModesSetting = getDeviceSettings(DeviceViewModel.DeviceSettingsOption.LIGHT_MODES)
            .firstOrNull() ?: return emptyList()
        val lightModes = lightModesSetting.items?.sortedBy { it.id } ?: return emptyList()
        val deviceLights = mutableListOf<DeviceUILight>()

        lightModes.groupBy {
            it.name.split(" ").firstOrNull() ?: ""
        }.filter { item ->
            deviceLights.none { deviceLight ->
                deviceLight.title.startsWith(item.key)
            }
        }.forEach { groupedItem ->
            val controlType = if(groupedItem.value.size == 1)
                DeviceUILightControlType.SINGLE_TOGGLE
            else DeviceUILightControlType.MULTI_TOGGLE

            // The Camera group gets sortIndex 0, other single toggles get 1, and multi-toggle
            // groups get 2.
            val sort = when {
                groupedItem.key == "Camera" -> 0
                controlType == DeviceUILightControlType.SINGLE_TOGGLE -> 1
                else -> 2
            }

            // A single toggle's name is empty because the light's title already carries the full
            // item name. Each toggle's value is read from the device by item id.
            val lightModesToggles = groupedItem.value.map { item ->
                DeviceUILightToggle(
                    id = item.id,
                    name = if (controlType == DeviceUILightControlType.SINGLE_TOGGLE)
                        ""
                    else item.name.split(" ").lastOrNull() ?: "",
                    value = device.getLight(item.id)
                )
            }.sortedBy { it.id }

            deviceLights.add(
                DeviceUILight(
                    title = if (controlType == DeviceUILightControlType.SINGLE_TOGGLE)
                            groupedItem.value.first().name
                            else groupedItem.key,
                    toolTip = groupedItem.value.first().details,
                    values = lightModesToggles,
                    sortIndex = sort,
                    controlType = controlType
                )
            )
        }
        return deviceLights.sortedWith(DeviceUILightSortIndexComparator())
    }

    fun getSettings(
        option: DeviceViewModel.DeviceSettingsOption
    ): List<DeviceUISetting> {
        val settings = getDeviceSettings(option)
        val deviceName = device.type.title

        // A setting is left out if it has no flag, no title, no current config value, or a flag
        // that is not a known key.
        val list = settings.mapNotNull {
            // The flag is compared with the enum constant's name, not with its key property.
            it.settingFlag?.let { name ->
                it.settingTitle?.let { title ->
                    ConfigKeys.entries.firstOrNull { key -> key.name == name }?.to(title)
                }
            }?.let { (key, title) ->
                device.info.getConfigValue(key)?.let { value ->
                    DeviceUISetting(
                        title = title,
                        key = key,
                        shortToolTip = it.tooltipShort?.replace("{{device.name}}", deviceName) ?: "",
                        longToolTip = it.tooltipLong?.replace("{{device.name}}", deviceName) ?: "",
                        controlType = if (it.isToggle) DeviceUISettingControlType.TOGGLE
                            else DeviceUISettingControlType.DROPDOWN,
                        value = value,
                        isExpand = expanded.contains(title),
                        options = it.options ?: emptyList(),
                        lightModes = it.items ?: emptyList(),
                        jsonKey = it.jsonKey ?: "",
                        incompatibles = it.incompatible
                    )
                }
            }
        }

        // Each setting with incompatibles marks the setting whose jsonKey equals the entry's
        // option. A later entry that targets the same setting overwrites the marks made by an
        // earlier one.
        list.forEach { setting ->
            setting.incompatibles?.forEach { inc ->
                var isSelectedIncompatible = false
                val modifySetting = list.firstOrNull {
                    it.jsonKey == inc.option
                }?.apply {
                    // For a toggle target, the mark depends on whether the source setting's value,
                    // read as an integer, is in the entry's modes.
                    if (controlType == DeviceUISettingControlType.TOGGLE) {
                        incompatibleReason = inc.reason?.replace("{{device.name}}", deviceName) ?: ""
                        incompatible = inc.modes?.contains(setting.value.toIntOrNull()) == true
                    }
                    else { options?.forEach { option ->
                        option.incompatibleReason = inc.reason?.replace("{{device.name}}", deviceName) ?: ""
                        // Example: the source value is "1", modes are [2,3], and the target's
                        // value is "2" with options 1, 2 and 3. Options 2 and 3 are marked, the
                        // selected option 2 is blocked, and the target switches to option 1.
                        option.incompatible =
                            inc.modes?.contains(option.optionID) == true &&
                                    setting.value.toIntOrNull() == 1
                        // Here value is the target setting's own value, not the source's.
                        if (option.optionID == value.toIntOrNull() && option.incompatible == true)
                            isSelectedIncompatible = true
                    }}
                }

                // The selected option became incompatible: switch to the first compatible one and persist it
                if (isSelectedIncompatible){
                    // If every option is blocked, the value is kept and nothing is saved.
                    modifySetting?.options?.firstOrNull {
                        it.incompatible != true
                    }?.optionID?.apply {
                        // The UI model is updated as well, so the returned list already shows the
                        // replacement.
                        modifySetting?.value = this.toString()
                        modifySetting?.key?.let { key ->
                            device.info.saveConfigValue(key, modifySetting.value)
                            device.saveConfig()
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Does nothing when the config file is missing or there is no LIGHT value. The LIGHT value is
     * a string, and item.id is used as the index of the character to replace.
     */
    fun onLightChanged(item: DeviceUILightToggle) {
        if (!device.configFile.exists()) return
        device.info.getConfigValue(ConfigKeys.LIGHT)?.let { oldValue ->
            try {
                val newValue = oldValue.replaceCharAt(item.id, item.value.toChar())
                device.info.saveConfigValue(ConfigKeys.LIGHT, newValue)
                device.saveConfig()

                val params = hashMapOf(ConfigKeys.LIGHT.key to newValue)
                AnalyticsManager.trackEvent(AnalyticEvent.DEVICE_SETTINGS_CHANGE, params)

                _dataChanged.value = System.currentTimeMillis()
            } catch (ex: Exception) {
                AnalyticsManager.trackException(ex)
                ex.printStackTrace()
            }
        }
    }

    /**
     * Covers the four categories listed below.
     */
    fun resetToDefaults(){
        AnalyticsManager.trackEvent(AnalyticEvent.DEVICE_SETTINGS_RESET, null)
        listOf(
            DeviceViewModel.DeviceSettingsOption.LIGHT_MODES,
            DeviceViewModel.DeviceSettingsOption.VIDEO_SETTINGS,
            DeviceViewModel.DeviceSettingsOption.SOUND_SETTINGS,
            DeviceViewModel.DeviceSettingsOption.SYSTEM_CONFIGURATION,
        ).forEach {
            // Only settings that have both a known flag and a default are reset. All of them are
            // written before the config is saved once.
            getDeviceSettings(it).forEach { cfg ->
                val key = ConfigKeys.entries.firstOrNull { key -> key.name == cfg.settingFlag }
                // Defaults are stored as their string form.
                if (key != null && cfg.defaultValue != null) {
                    device.info.saveConfigValue(key, cfg.defaultValue.toString())
                }
            }
        }
        device.saveConfig()
    }

    /**
     * Analytics is sent before the value is saved.
     */
    fun onSettingChanged(key: ConfigKeys, value: String) {
        val params = hashMapOf(key.key to value)
        AnalyticsManager.trackEvent(AnalyticEvent.DEVICE_SETTINGS_CHANGE, params)

        device.info.saveConfigValue(key, value)
        // When time sync is switched on, syncTimeIfNeed is called instead of saveConfig.
        if (key == ConfigKeys.TIMEFLAG && value.isBooleanTrue())
            device.syncTimeIfNeed()
        else
            device.saveConfig()

        // Fired after the value is stored in device.info, so a rebuild of getSettings sees the new
        // value when it recomputes incompatibilities.
        _incompatibleCheckTrigger.value = System.currentTimeMillis()

        _dataChanged.value = System.currentTimeMillis()
    }

    /**
     * Expansion is tracked by title, so it survives getSettings rebuilding its list.
     */
    fun onDropDownChanged(setting: DeviceUISetting, expand: Boolean) {
        if (expand) expanded.add(setting.title)
        else expanded.removeAll { it == setting.title }
    }
}

/*
 * Holds one device setting decoded from JSON, plus a derived check for whether the setting is a
 * two-state switch.
 */
package com.callelia.desktop.models.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that lacks a key still decodes; jsonKey has no serial name
 * and is mutable, so it can be assigned after decoding.
 */
@Serializable
data class FlySetting(
    @SerialName("setting_title") val settingTitle: String? = null,
    @SerialName("settings_category") val settingCategory: String? = null,
    @SerialName("setting_flag") val settingFlag: String? = null,
    @SerialName("developer_mode_only") val developerModeOnly: Boolean? = null,
    @SerialName("tooltip_long") val tooltipLong: String? = null,
    @SerialName("tooltip_short") val tooltipShort: String? = null,
    @SerialName("default_value") val defaultValue: Long? = null,
    @SerialName("incompatible_with") val incompatible: List<IncompatibleOption>? = null,
    val options: List<FlyOption>? = null,
    val items: List<FlyLight>? = null,
    var jsonKey: String? = null
) {
    /**
     * Null options give false; for example, the options [Off, On] give true, while [On, Off] or
     * three options give false.
     */
    val isToggle: Boolean
        get() = options?.size == 2 && options.firstOrNull()?.optionName == "Off"
}

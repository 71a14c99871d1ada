/*
 * Describes one device setting for display: titles, tooltips, config and JSON keys, control kind,
 * current value, options, light modes and incompatibilities.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

import com.callelia.desktop.models.device.ConfigKeys
import com.callelia.desktop.models.device.FlyLight
import com.callelia.desktop.models.device.FlyOption
import com.callelia.desktop.models.device.IncompatibleOption
import kotlinx.serialization.Transient

/**
 * value and isExpand can change in place; incompatible and incompatibleReason default to null, and
 * kotlinx.serialization skips them.
 */
data class DeviceUISetting (
    val title: String,
    val key: ConfigKeys,
    val shortToolTip: String,
    val longToolTip: String,
    val controlType: DeviceUISettingControlType,
    var value: String,
    var isExpand: Boolean,
    val options: List<FlyOption>,
    val lightModes: List<FlyLight>,
    val jsonKey: String,
    val incompatibles: List<IncompatibleOption>?,
    @Transient var incompatible: Boolean? = null,
    @Transient var incompatibleReason: String? = null

)

/*
 * Sorts FlySetting items by settingTitle through compareValues; each argument must be a non-null
 * FlySetting or its cast throws.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

import com.callelia.desktop.models.device.FlySetting

internal class DeviceSettingsViewModelGetDeviceSettingsComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val first = a as FlySetting
        val second = b as FlySetting
        return compareValues(first.settingTitle, second.settingTitle)
    }
}

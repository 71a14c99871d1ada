/*
 * Sorts FlyLight items by name through compareValues; each argument must be a non-null FlyLight or
 * its cast throws.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

import com.callelia.desktop.models.device.FlyLight

internal class DeviceSettingsViewModelGetLightModesComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val first = a as FlyLight
        val second = b as FlyLight
        return compareValues(first.name, second.name)
    }
}

/*
 * Sorts DeviceUILightToggle entries by ascending id; each argument must be a non-null
 * DeviceUILightToggle or its cast throws.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

internal class DeviceSettingsViewModelGetLightModesLambda11Comparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val first = a as DeviceUILightToggle
        val second = b as DeviceUILightToggle
        return compareValues(first.id, second.id)
    }
}

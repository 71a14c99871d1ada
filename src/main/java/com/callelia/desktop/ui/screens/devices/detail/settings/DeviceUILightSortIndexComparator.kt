/*
 * Sorts DeviceUILight items by ascending sortIndex. Both arguments must be non-null DeviceUILight,
 * because the casts fail on anything else.
 */
package com.callelia.desktop.ui.screens.devices.detail.settings

internal class DeviceUILightSortIndexComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val first = a as DeviceUILight
        val second = b as DeviceUILight
        // Int sortIndex values compare numerically, so equal indexes keep their input order under
        // a stable sort.
        return compareValues(first.sortIndex, second.sortIndex)
    }
}

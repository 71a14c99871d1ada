/*
 * Orders DeviceConfigValue entries by ascending index, so index 2 sorts before index 5.
 */
package com.callelia.desktop.models.device

class DeviceConfigValueIndexComparator<T> : Comparator<DeviceConfigValue> {
    override fun compare(a: DeviceConfigValue, b: DeviceConfigValue): Int {
        return compareValues(a.index, b.index)
    }
}

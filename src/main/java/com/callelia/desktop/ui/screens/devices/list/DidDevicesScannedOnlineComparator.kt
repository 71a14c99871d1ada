/*
 * Compares Device items by isOnline, larger value first.
 */
package com.callelia.desktop.ui.screens.devices.list

import com.callelia.desktop.models.device.Device

/* Order online devices first */
class DidDevicesScannedOnlineComparator<T>:Comparator<T>{
    /**
     * Passing b before a reverses the natural order; items that are not Device fail the cast.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (b as Device).isOnline,
        (a as Device).isOnline,
    )
}

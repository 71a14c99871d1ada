package com.callelia.desktop.ui.screens.devices.list

import com.callelia.desktop.models.device.Device
import com.callelia.desktop.models.device.DeviceType

/* On a tie of the previous comparator, order by position in typeOrder; unknown types go last */
class SortDevicesTypeOrderComparator<T>(
    private val previous: Comparator<T>,
    private val typeOrder: List<DeviceType>): Comparator<T>{
    override fun compare(a: T, b: T): Int {
        // A nonzero result from previous always wins, and typeOrder only breaks its ties.
        return previous.compare(a, b).takeIf { it != 0 } ?: run {
            val am = (a as Device).type
            val bm = (b as Device).type
            // A type missing from typeOrder maps to Int.MAX_VALUE, so two unknown types compare
            // equal. With typeOrder [A, B], A gives 0 and an unlisted type gives MAX_VALUE.
            val aIndex = typeOrder.indexOf(am).takeIf { it != -1 } ?: Int.MAX_VALUE
            val bIndex = typeOrder.indexOf(bm).takeIf { it != -1 } ?: Int.MAX_VALUE
            compareValues(aIndex, bIndex)

        }
    }

}

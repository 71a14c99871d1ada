/*
 * Receives the latitude, longitude and address passed when coordinates are confirmed.
 */
package com.callelia.desktop.ui.screens.share.map_picker

interface MapPickerViewModelListener {
    fun didConfirmCoordinates(lat: Double, lng: Double, address: String)
}

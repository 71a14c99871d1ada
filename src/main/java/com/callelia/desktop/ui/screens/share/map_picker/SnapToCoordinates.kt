/*
 * Snaps the map state to a coordinate pair and sets isUserMapInteraction to true after 100 ms; a
 * null pair does nothing.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import kotlinx.coroutines.delay
import ovh.plrapps.mapcompose.api.snapScrollTo

suspend fun MapPickerViewModel.snapToCoordinates(result: Pair<Double, Double>?) {
    if (result == null) return

    state.snapScrollTo(result.first, result.second)

    delay(100)
    isUserMapInteraction = true
}

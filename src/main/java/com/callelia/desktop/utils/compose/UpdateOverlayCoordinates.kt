/*
 * Suspending wrapper that hands a map position to the view model's asynchronous coordinate update.
 */
package com.callelia.desktop.utils.compose

import com.callelia.desktop.models.GeoPoint
import com.callelia.desktop.ui.screens.create_video.view_models.MapViewModel

internal suspend fun updateOverlayCoordinates(mapViewModel: MapViewModel, position: GeoPoint) {
    mapViewModel.updateCoordinatesAsync(position)
}

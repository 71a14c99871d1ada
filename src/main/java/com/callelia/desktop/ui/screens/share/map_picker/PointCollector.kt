/*
 * Turns map positions, emitted as normalized points, into a debounced location search. Each
 * accepted point clears focus, marks the view model loading and replaces its shared job. That job
 * converts the point to latitude and longitude and calls search.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import com.callelia.desktop.ui.screens.create_video.view_models.denormalize
import com.callelia.desktop.ui.screens.create_video.view_models.inverseProjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ovh.plrapps.mapcompose.utils.Point

internal class PointCollector(
    private val viewModel: MapPickerViewModel,
    private val scope: CoroutineScope
) : FlowCollector<Point> {
    // Half the width of the Web Mercator plane, in metres
    private val mercatorBound = 2.0037508342789248E7

    override suspend fun emit(point: Point) {
        // Points with either coordinate exactly zero are skipped, as are all points while
        // isUserMapInteraction is false.
        if (!(point.x != 0.0 && point.y != 0.0) || !viewModel.isUserMapInteraction) return

        viewModel._shouldClearFocus.value = true
        viewModel._isLoading.value = true

        // Cancelling the pending job restarts the wait, so a burst of moves ends in one search for
        // the last point.
        viewModel.job?.cancel()

        viewModel.job = scope.launch {
            // Debounce before searching
            delay(300)

            val x = denormalize(point.x, -mercatorBound, mercatorBound)

            // The normalized Y axis points down, so its bounds are swapped
            val y = denormalize(point.y, mercatorBound, -mercatorBound)

            val (lat, lng) = inverseProjection(x, y)

            viewModel.search(lat, lng)
        }
    }
}

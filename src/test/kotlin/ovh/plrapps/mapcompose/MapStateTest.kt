/*
 * Checks the mapcompose MapState set up for the map picker: centring, zoom steps and the zoom-out
 * stop, and, in a Compose UI test, which tiles MapUI requests and draws and how a drag moves the
 * centroid. Tiles are solid 256 px PNGs coloured by column, so a captured image shows which column
 * is drawn where.
 */
package ovh.plrapps.mapcompose

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.runComposeUiTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.io.Buffer
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Surface
import ovh.plrapps.mapcompose.api.addLayer
import ovh.plrapps.mapcompose.api.centerOn
import ovh.plrapps.mapcompose.api.centroidSnapshotFlow
import ovh.plrapps.mapcompose.api.centroidX
import ovh.plrapps.mapcompose.api.centroidY
import ovh.plrapps.mapcompose.api.scale
import ovh.plrapps.mapcompose.api.scrollTo
import ovh.plrapps.mapcompose.ui.MapUI
import ovh.plrapps.mapcompose.ui.layout.Forced
import ovh.plrapps.mapcompose.ui.state.MapState
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class MapStateTest {

    // The map MapPickerViewModel builds: 20 levels of 256 px tiles, zoom-out stopped at 1/512
    private fun pickerMap(x: Double, y: Double, scale: Double) = MapState(20, 256 * 2.0.pow(19).toInt(), 256 * 2.0.pow(19).toInt()) {
        minimumScaleMode(Forced(1 / 2.0.pow(9)))
        scroll(x, y)
        scale(scale)
    }

    @Test
    fun centringAndZoomMoveCentroidAndScale() {
        val state = pickerMap(0.53, 0.32, .0039)
        state.centerOn(0.25, 0.75, TweenSpec(0, 0))
        assertEquals(0.25 to 0.75, state.centroidX to state.centroidY)

        // zoomIn and zoomOut as the view model writes them; MapState stops the zoom-out
        state.scrollTo(state.centroidX, state.centroidY, min(1.0, state.scale + .1), TweenSpec(0, 0))
        // 0.0039 + 0.1 = 0.1039, below the 1.0 cap.
        assertEquals(.1039, state.scale, 1e-12)
        // 0.1039 − 0.1 = 0.0039, then 0.0039 − 0.1 is negative, so max gives 0.001, which MapState
        // raises to the 1/512 ≈ 0.00195 minimum.
        repeat(2) { state.scrollTo(state.centroidX, state.centroidY, max(0.001, state.scale - .1), TweenSpec(0, 0)) }
        assertEquals(1 / 512.0, state.scale)
        assertEquals(0.25 to 0.75, state.centroidX to state.centroidY)
    }

    private fun png(color: Int) = Buffer().apply {
        val surface = Surface.makeRasterN32Premul(256, 256)
        surface.canvas.clear(color)
        write(surface.makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun mapDrawsTheTilesThatCoverTheViewAndPans() = runComposeUiTest {
        // Level 10 at its own size: the map is 262144 px wide, a 512 px view at the centre spans
        // columns and rows 511 and 512
        val state = pickerMap(0.5, 0.5, 1 / 2.0.pow(9))
        // The provider may be called from threads other than the test's, so the list is
        // synchronized.
        val asked = Collections.synchronizedList(mutableListOf<Triple<Int, Int, Int>>())
        state.addLayer { row, col, level ->
            asked += Triple(level, row, col)
            png(if (col == 511) 0xFFFF0000.toInt() else 0xFF0000FF.toInt())
        }
        setContent {
            MapUI(Modifier.requiredSize(with(LocalDensity.current) { 512.toDp() }), state)
        }
        waitUntil(timeoutMillis = 10_000) { asked.size == 4 }
        // Centre 0.5 · 262,144 = 131,072 px; the view spans 130,816 to 131,328, and dividing by
        // 256 gives tiles 511 and 512.
        assertEquals(setOf(511, 512).flatMap { r -> listOf(Triple(10, r, 511), Triple(10, r, 512)) }.toSet(), asked.toSet())
        waitUntil(timeoutMillis = 10_000) {
            val pixels = onRoot().captureToImage().toPixelMap()
            // (100, 100) lies left of the centre line in column 511 and (400, 400) right of it in
            // column 512.
            pixels[100, 100] == Color.Red && pixels[400, 400] == Color.Blue
        }

        // Dragging 200 px left puts the centroid right of 0.5 and moves the view's right edge to
        // 131,528 px, inside column 513.
        onRoot().performMouseInput { press(); moveBy(Offset(-100f, 0f)); moveBy(Offset(-100f, 0f)); release() }
        waitForIdle()
        assertTrue(runBlocking { state.centroidSnapshotFlow().first().x } > 0.5)
        waitUntil(timeoutMillis = 10_000) { asked.any { it.third == 513 } }
    }
}

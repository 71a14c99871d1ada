// Stand-in for the MapCompose tile-map library (ovh.plrapps.mapcompose), written for this project.
package ovh.plrapps.mapcompose.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.io.buffered
import kotlinx.io.readByteArray
import org.jetbrains.skia.Image
import ovh.plrapps.mapcompose.api.centroidX
import ovh.plrapps.mapcompose.api.centroidY
import ovh.plrapps.mapcompose.api.scale
import ovh.plrapps.mapcompose.ui.state.MapState

/**
 * Draws the tiles of the state's layer that cover the view, at the level that fits the scale.
 * Dragging pans (moves the centroid), the mouse wheel zooms about the centre.
 */
@Composable
fun MapUI(modifier: Modifier = Modifier, state: MapState) {
    val centroid by state.centroidState.collectAsState()
    val scale by state.scaleState.collectAsState()
    var size by remember { mutableStateOf(IntSize.Zero) }
    val images = remember(state) { mutableStateMapOf<MapState.Tile, ImageBitmap>() }
    val tiles = state.visibleTiles(size.width, size.height, centroid, scale)

    LaunchedEffect(state, tiles) {
        images.keys.retainAll(tiles.toSet())
        val provider = state.tileStreamProvider ?: return@LaunchedEffect
        tiles.filter { it !in images }.forEach { tile ->
            launch(Dispatchers.IO) {
                val bytes = provider.getTileStream(tile.row, tile.col, tile.level)?.buffered()?.use { it.readByteArray() }
                val image = bytes?.let { runCatching { Image.makeFromEncoded(it).toComposeImageBitmap() }.getOrNull() }
                if (image != null) images[tile] = image
            }
        }
    }

    // This MapUI takes no content lambda. MapCompose's MapUI places markers, paths and callouts
    // over the tiles, and those have no counterpart here.
    Canvas(
        modifier
            .clipToBounds()
            .onSizeChanged { size = it }
            .pointerInput(state) {
                // Only a drag and the mouse wheel move the map. Pinch and double-tap zoom, which
                // MapCompose's MapUI handles, are not detected.
                detectDragGestures { change, drag ->
                    change.consume()
                    state.moveTo(
                        state.centroidX - drag.x / (state.fullWidth * state.scale),
                        state.centroidY - drag.y / (state.fullHeight * state.scale)
                    )
                }
            }
            .pointerInput(state) {
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent()
                        if (event.type == PointerEventType.Scroll) {
                            state.scale *= 1.25.pow(-event.changes.first().scrollDelta.y.toDouble())
                        }
                    }
                }
            }
    ) {
        val (left, top) = state.viewOrigin(size.width, size.height, centroid, scale)
        images.forEach { (tile, image) ->
            val tilePx = state.tilePx(tile.level, scale)
            val x = (tile.col * tilePx - left).roundToInt()
            val y = (tile.row * tilePx - top).roundToInt()
            drawImage(
                image,
                dstOffset = IntOffset(x, y),
                dstSize = IntSize(((tile.col + 1) * tilePx - left).roundToInt() - x, ((tile.row + 1) * tilePx - top).roundToInt() - y)
            )
        }
    }
}

/*
 * Holds one mapcompose MapState plus StateFlows for style, route, colours and marker, which
 * RouteMap draws over the map; it can also paint the same view into a Skia picture. Geo points are
 * projected into a 0..1 map space by toMapPoint. toViewOffset turns map points into view px around
 * the centroid, and both the live Canvas and snapshot use it. updateCoordinates moves the marker
 * and the map together. When the full route is hidden, it also trims the drawn route to the ridden
 * part, so setRoute must be called first for that trim to find points.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.callelia.desktop.models.GeoPoint
import com.callelia.desktop.models.settings.MapStyle
import com.callelia.desktop.models.settings.MapZoom
import com.callelia.desktop.utils.TileStreamProviderFactory
import com.callelia.desktop.utils.extensions.toColorInt
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.io.buffered
import kotlinx.io.readByteArray
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import org.jetbrains.skia.PaintMode
import org.jetbrains.skia.PaintStrokeCap
import org.jetbrains.skia.PathBuilder
import org.jetbrains.skia.Rect
import org.jetbrains.skia.Surface
import ovh.plrapps.mapcompose.api.addLayer
import ovh.plrapps.mapcompose.api.centroidX
import ovh.plrapps.mapcompose.api.centroidY
import ovh.plrapps.mapcompose.api.scale
import ovh.plrapps.mapcompose.api.snapScrollTo
import ovh.plrapps.mapcompose.ui.state.MapState
import ovh.plrapps.mapcompose.utils.Point

/**
 * State of a tile map showing an activity: the route, the rider marker at the current position,
 * the style and the zoom. The map keeps the rider in its centre. With [showRoute] the whole route
 * is drawn; without it only the part ridden up to the marker.
 */
class MapViewModel(
    startPoint: GeoPoint? = null,
    val showRoute: Boolean = false,
    mapStyle: MapStyle = MapStyle.STREET
) {
    /**
     * Levels run from 0 to maxLevel, which gives MapState maxLevel + 1 levels.
     */
    private val maxLevel = 19
    private val tileSize = 256
    /**
     * At level 19 the tile grid is 256 * 2^19 = 134,217,728 px wide, which still fits in an Int.
     */
    private val mapSize = tileSize * 2.0.pow(maxLevel).toInt()
    private val tileStreamProviderFactory = TileStreamProviderFactory()
    /**
     * updateMapStyle replaces this provider. snapshot reads the current one, so exports use the
     * latest style's tiles.
     */
    private var tileStreamProvider = tileStreamProviderFactory.createHttpTileStreamProvider(mapStyle)

    /**
     * The map starts at MapZoom.STREET's level as its scale, and is scrolled to startPoint when
     * one is given.
     */
    val state: MapState = MapState(maxLevel + 1, mapSize, mapSize) {
        scale(MapZoom.STREET.level.toDouble())
        startPoint?.let { toMapPoint(it) }?.let { scroll(it.x, it.y) }
    }.apply { addLayer(this@MapViewModel.tileStreamProvider) }

    private val _mapStyle = MutableStateFlow(mapStyle)
    val mapStyle: StateFlow<MapStyle> = _mapStyle

    /**
     * routePoints keeps the whole route as geo points so that updateRidden can find the current
     * point and cut the route there.
     */
    private var routePoints: List<GeoPoint> = emptyList()
    private val _route = MutableStateFlow<List<Point>>(emptyList())
    val route: StateFlow<List<Point>> = _route

    private val _pathColor = MutableStateFlow(Color.Green)
    val pathColor: StateFlow<Color> = _pathColor

    /**
     * The marker starts at the projected start point, or is null when there is none.
     */
    private val _marker = MutableStateFlow(startPoint?.let { toMapPoint(it) })
    val marker: StateFlow<Point?> = _marker

    private val _markerColor = MutableStateFlow(Color.Blue)
    val markerColor: StateFlow<Color> = _markerColor

    /**
     * The new provider is added as a layer before the style flow changes, and that change makes
     * RouteMap rebuild MapUI under key(style).
     */
    fun updateMapStyle(mapStyle: MapStyle) {
        tileStreamProvider = tileStreamProviderFactory.createHttpTileStreamProvider(mapStyle)
        state.addLayer(tileStreamProvider)
        _mapStyle.value = mapStyle
    }

    /** [color] is a hex string such as "#0096FF". */
    fun updateMarkerColor(color: String) {
        _markerColor.value = Color(color.toColorInt())
    }

    /** Moves the marker to [point] and centres the map on it; no point leaves both as they are. */
    fun updateCoordinates(point: GeoPoint?) {
        // A null point returns before any state changes.
        val mapPoint = point?.let { toMapPoint(it) } ?: return
        _marker.value = mapPoint
        state.snapScrollTo(mapPoint.x, mapPoint.y)
        // updateRidden receives the geo point because routePoints is searched by GeoPoint
        // equality.
        if (!showRoute) updateRidden(point)
    }

    /**
     * This suspending wrapper does the same work as updateCoordinates, with nothing suspending
     * inside it.
     */
    suspend fun updateCoordinatesAsync(point: GeoPoint?) = updateCoordinates(point)

    fun updateZoomLevel(zoom: MapZoom) {
        // The zoom level is used directly as MapState's scale.
        state.scale = zoom.level.toDouble()
    }

    fun setRoute(positions: List<GeoPoint>, color: Color) {
        routePoints = positions
        _pathColor.value = color
        // With showRoute off, the drawn route starts empty and grows only as updateCoordinates
        // reaches points on the route.
        _route.value = if (showRoute) positions.map { toMapPoint(it) } else emptyList()
    }

    // Same steps as the map picker: 0.1 of scale, between 0.001 and 1.
    fun zoomIn() {
        state.scale = min(1.0, state.scale + .1)
    }

    fun zoomOut() {
        state.scale = max(0.001, state.scale - .1)
    }

    /** Position in px of [point] in a view of [width] x [height] px centred on the map's centroid. */
    fun toViewOffset(point: Point, width: Float, height: Float): Offset {
        // Map points lie in 0..1, so multiplying by mapSize and scale gives px. For example, a
        // point 0.0001 east of the centroid at scale 0.5 sits 0.0001 * 134217728 * 0.5 ≈ 6710 px
        // right of centre.
        val scale = state.scale
        return Offset(
            ((point.x - state.centroidX) * mapSize * scale + width / 2).toFloat(),
            ((point.y - state.centroidY) * mapSize * scale + height / 2).toFloat()
        )
    }

    /**
     * Draws the map as it stands (tiles of the current style, route and marker) into a picture of
     * [sizePx] x [sizePx] px. Tiles come from the same provider as the live map.
     */
    suspend fun snapshot(sizePx: Int, markerRadius: Float): Image {
        val surface = Surface.makeRasterN32Premul(sizePx, sizePx)
        val canvas = surface.canvas
        val scale = state.scale
        // The tile level follows the scale. Scale 1 gives level 19 and scale 0.25 gives log2 = -2,
        // so level 17. ceil picks the finer of two levels, and the result is clamped to 0..19.
        val level = (maxLevel + ceil(log2(scale)).toInt()).coerceIn(0, maxLevel)
        // tilePx is the drawn size of one tile at that level. At scale 0.3 the level is 19 +
        // ceil(-1.74) = 18, and tilePx is 256 * 0.3 * 2 = 153.6 px.
        val tilePx = tileSize * scale * 2.0.pow(maxLevel - level)
        // left and top are the px coordinates of the picture's top-left corner within the scaled
        // map, with the centroid at the picture's centre.
        val left = state.centroidX * mapSize * scale - sizePx / 2.0
        val top = state.centroidY * mapSize * scale - sizePx / 2.0
        val last = (2.0.pow(level) - 1).toInt()
        // Only tiles that overlap the picture are fetched. Rows and columns are clamped to the
        // level's grid of 0..2^level - 1.
        for (row in floor(top / tilePx).toInt().coerceAtLeast(0)..ceil((top + sizePx) / tilePx).toInt().coerceAtMost(last)) {
            for (col in floor(left / tilePx).toInt().coerceAtLeast(0)..ceil((left + sizePx) / tilePx).toInt().coerceAtMost(last)) {
                // A tile with a null stream is skipped. Otherwise the stream is read fully and
                // closed by use.
                val bytes = tileStreamProvider.getTileStream(row, col, level)?.buffered()?.use { it.readByteArray() } ?: continue
                // Bytes that Skia cannot decode are skipped as well, which leaves that square
                // empty.
                val tile = runCatching { Image.makeFromEncoded(bytes) }.getOrNull() ?: continue
                val x = (col * tilePx - left).toFloat()
                val y = (row * tilePx - top).toFloat()
                canvas.drawImageRect(tile, Rect.makeXYWH(x, y, tilePx.toFloat(), tilePx.toFloat()))
            }
        }
        val size = sizePx.toFloat()
        val path = PathBuilder()
        // The route and marker use the same projection as RouteMap, with the picture's size as the
        // view size.
        _route.value.forEachIndexed { i, p ->
            val o = toViewOffset(p, size, size)
            if (i == 0) path.moveTo(o.x, o.y) else path.lineTo(o.x, o.y)
        }
        canvas.drawPath(path.detach(), Paint().apply {
            // The line has round caps and is half the marker radius wide, as on the live map.
            color = _pathColor.value.toArgb(); mode = PaintMode.STROKE; strokeWidth = markerRadius / 2; strokeCap = PaintStrokeCap.ROUND
        })
        _marker.value?.let {
            val o = toViewOffset(it, size, size)
            canvas.drawCircle(o.x, o.y, markerRadius, Paint().apply { color = _markerColor.value.toArgb() })
        }
        return surface.makeImageSnapshot()
    }

    private fun updateRidden(point: GeoPoint) {
        // indexOf finds the first equal point, so a route that passes the same point twice is cut
        // at its first visit. A point not on the route leaves the drawn route unchanged.
        val index = routePoints.indexOf(point)
        if (index >= 0) _route.value = routePoints.take(index + 1).map { toMapPoint(it) }
    }
}

// Web Mercator, normalised so the map runs from 0 (west, north) to 1 (east, south), as in the map
// picker.
private fun toMapPoint(point: GeoPoint): Point {
    // The result lies in the shared 0..1 space used by the marker, the route and MapState
    // scrolling.
    val (x, y) = doProjection(point.latitude, point.longitude)
    return Point(normalize(x, MAP_X_0, -MAP_X_0), normalize(y, -MAP_X_0, MAP_X_0))
}

// Stand-in for the MapCompose tile-map library (ovh.plrapps.mapcompose), written for this project.
package ovh.plrapps.mapcompose.ui.state

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log2
import kotlin.math.pow
import kotlinx.coroutines.flow.MutableStateFlow
import ovh.plrapps.mapcompose.core.TileStreamProvider
import ovh.plrapps.mapcompose.ui.layout.Forced
import ovh.plrapps.mapcompose.utils.Point

/**
 * A map of [levelCount] levels of [tileSize] px tiles, [fullWidth] x [fullHeight] px at scale 1
 * (the last level). It keeps the scale and the centroid, the normalised point at the centre of
 * the view.
 */
class MapState(
    val levelCount: Int,
    val fullWidth: Int,
    val fullHeight: Int,
    val tileSize: Int = 256,
    initialValues: InitialValues.() -> Unit = {}
) {
    class InitialValues {
        /**
         * With no mode set, there is no lower bound. MapCompose's default minimum scale mode, Fit,
         * stops zooming out once the whole map fits the view.
         */
        internal var minimumScale = 0.0
        internal var centroid = Point(0.5, 0.5)
        internal var scale = 1.0

        fun minimumScaleMode(mode: Forced) {
            minimumScale = mode.scale
        }

        fun scroll(x: Double, y: Double) {
            centroid = Point(x, y)
        }

        fun scale(scale: Double) {
            this.scale = scale
        }
    }

    internal data class Tile(val level: Int, val row: Int, val col: Int)

    private val initial = InitialValues().apply(initialValues)
    internal val minimumScale = initial.minimumScale
    internal val centroidState = MutableStateFlow(Point(0.5, 0.5))
    internal val scaleState = MutableStateFlow(1.0)
    internal var tileStreamProvider: TileStreamProvider? = null
    internal var preloadingPadding = 0

    init {
        moveTo(initial.centroid.x, initial.centroid.y, initial.scale)
    }

    internal fun moveTo(x: Double, y: Double, scale: Double = scaleState.value) {
        // Only the minimum is enforced here; MapCompose also caps the scale at a maximum scale, 2
        // by default.
        scaleState.value = scale.coerceAtLeast(minimumScale)
        centroidState.value = Point(x.coerceIn(0.0, 1.0), y.coerceIn(0.0, 1.0))
    }

    /** The level whose tiles are drawn at [scale]: the one shown at 1/2 to 1 of its own size. */
    internal fun levelFor(scale: Double): Int = (levelCount - 1 + ceil(log2(scale)).toInt()).coerceIn(0, levelCount - 1)

    /** Shown size in px of one tile of [level]. */
    internal fun tilePx(level: Int, scale: Double): Double = tileSize * scale * 2.0.pow(levelCount - 1 - level)

    /** Left and top in px of a view of [width] x [height] px around the centroid. */
    internal fun viewOrigin(width: Int, height: Int, centroid: Point, scale: Double): Pair<Double, Double> =
        centroid.x * fullWidth * scale - width / 2.0 to centroid.y * fullHeight * scale - height / 2.0

    /** The tiles that cover a view of [width] x [height] px widened by the preloading padding. */
    internal fun visibleTiles(width: Int, height: Int, centroid: Point, scale: Double): List<Tile> {
        val level = levelFor(scale)
        val tilePx = tilePx(level, scale)
        val (left, top) = viewOrigin(width, height, centroid, scale)
        fun range(start: Double, length: Int, full: Int): IntRange {
            val last = ceil(full * scale / tilePx).toInt() - 1
            return floor((start - preloadingPadding) / tilePx).toInt().coerceAtLeast(0)..
                (ceil((start + length + preloadingPadding) / tilePx).toInt() - 1).coerceAtMost(last)
        }
        val cols = range(left, width, fullWidth)
        return range(top, height, fullHeight).flatMap { row -> cols.map { col -> Tile(level, row, col) } }
    }
}

/*
 * Downloads the map tiles that a square view of mapSize pixels would show around each point of a
 * route, reading each tile's bytes and discarding them. preDownloadMap projects every point to Web
 * Mercator pixels at the zoom's scale and builds a Viewport around it. getVisibleTiles then picks
 * a tile level with getLevel and row and column ranges with makeVisibleTiles. Each tile is fetched
 * through the provider built in init. The downloaded key list is kept for the instance's lifetime,
 * so a tile is fetched at most once across repeated calls.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.models.GeoPoint
import com.callelia.desktop.models.settings.MapStyle
import com.callelia.desktop.models.settings.MapZoom
import com.callelia.desktop.utils.TileStreamProviderFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.io.buffered
import kotlinx.io.readByteArray
import ovh.plrapps.mapcompose.core.TileStreamProvider
import ovh.plrapps.mapcompose.core.Viewport
import ovh.plrapps.mapcompose.utils.rotateX
import ovh.plrapps.mapcompose.utils.rotateY
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

class MapPreDownload(
    private val mapSize: Double,
    mapStyle: MapStyle
) {
    /**
     * The deepest tile level; a scale of 1 maps to this level.
     */
    private val maxLevel: Int = 19
    private val levelCount = maxLevel + 1
    private val tileSize = 256

    /**
     * Level L maps to 1 / 2^(19 - L), so level 19 gives 1.0, level 18 gives 0.5 and level 0 gives
     * 2^-19.
     */
    private val scaleForLevel = (0 until levelCount).associateWith { level ->
        1.0 / 2.0.pow(levelCount - level - 1)
    }

    /**
     * level is the tile level, tileMatrix maps each row to its column range, and subSample is
     * above 0 only when the scale falls below level 0's scale.
     */
    data class VisibleTiles(
        val level: Int,
        val tileMatrix: Map<Int, IntRange>,
        val count: Int,
        val subSample: Int = 0
    )

    private val tileStreamProvider: TileStreamProvider
    /**
     * Holds "level/row/col" keys. `in` scans the whole list, so each lookup grows linearly with
     * the number of tiles already fetched.
     */
    private val downloaded = ArrayList<String>()

    init {
        val tileHttpStreamProvider = TileStreamProviderFactory()
        tileStreamProvider = tileHttpStreamProvider.createHttpTileStreamProvider(
            mapStyle
        )
    }

    /**
     * Predownloads the map tiles along the given [route].
     *
     * @param route The list of coordinates to cover.
     * @param zoom The zoom used to pick the tiles to download.
     * @param onProgress Callback receiving the progress as a fraction.
     */
    suspend fun preDownloadMap(
        route: List<GeoPoint>,
        zoom: MapZoom,
        onProgress: ((Double) -> Unit)? = null
    ) = coroutineScope {
        val scale = zoom.level
        // World width in pixels at this scale, for example 256 * 2^19 * 0.5 = 67,108,864 at scale
        // 0.5.
        val fullSize = tileSize * 2.0.pow(maxLevel) * scale
        route.forEachIndexed { index, point ->
            // Web Mercator position of the point, in pixels at the requested scale
            val x = (point.longitude + 180.0) / 360.0 * fullSize
            val latRad = Math.toRadians(point.latitude)
            // Mercator y grows southward from 0 at the top edge. At latitude 0 it is fullSize / 2.
            val y = (1.0 - ln(tan(latRad) + 1.0 / cos(latRad)) / PI) / 2.0 * fullSize
            // The viewport is a square of side mapSize centred on the point, truncated to integer
            // pixels.
            val half = mapSize / 2
            val viewport = Viewport(
                (x - half).toInt(),
                (y - half).toInt(),
                (x + half).toInt(),
                (y + half).toInt()
            )
            val visibleTiles = getVisibleTiles(viewport, scale)
            for ((row, cols) in visibleTiles.tileMatrix) {
                for (col in cols) {
                    val key = "${visibleTiles.level}/$row/$col"
                    // Skipping a known key keeps tiles shared by neighbouring points from being
                    // fetched twice.
                    if (key in downloaded) continue
                    // The bytes are read and thrown away. A null stream skips the read, but the
                    // key is still recorded below.
                    tileStreamProvider.getTileStream(row, col, visibleTiles.level)?.buffered()?.use { it.readByteArray() }
                    downloaded.add(key)
                }
            }
            // Progress is reported once per point, reaching 1.0 after the last one. An empty route
            // never calls it.
            onProgress?.invoke((index + 1).toDouble() / route.size)
        }
    }

    /**
     * Returns the subsample factor (log2-based) if the current scale is smaller than scaleForLevel[0].
     */
    private fun getSubSample(scale: Float): Int {
        val currentScale = scale
        val minScale = scaleForLevel[0]?.toFloat() ?: Float.MIN_VALUE

        return if (currentScale < minScale) {
            // Example: scale 2^-21 gives ceil(log2(2^-19 / 2^-21)) = 2.
            ceil(ln((scaleForLevel[0] ?: error("")) / currentScale) / ln(2.0)).toInt()
        } else {
            0
        }
    }

    /**
     * Calculates the tile level that should be used given a [scale] and an optional
     * magnifying factor. A higher magnifying factor yields a lower level.
     */
    private fun getLevel(scale: Float, magnifyingFactor: Int = 0): Int {
        // Example: scale 0.3 gives 19 + log2(0.3) ≈ 17.26, which ceil turns into level 18. The
        // result is clamped to 0..19.
        val partialLevel = levelCount - 1 - magnifyingFactor + ln(scale.toDouble()) / ln(2.0)
        return ceil(max(min(partialLevel, levelCount - 1.0), 0.0)).toInt()
    }

    /** Caps a row or col with its max value. */
    private fun Int.lowerThan(limit: Int) = if (this <= limit) this else limit

    private fun makeVisibleTiles(
        scaledTileSize: Double,
        maxCol: Int,
        maxRow: Int,
        level: Int,
        scale: Float,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): VisibleTiles {
        // Left and top are floored and held within 0..max. Right and bottom are only capped at
        // max.
        val colLeft = max(floor(left / scaledTileSize).toInt().lowerThan(maxCol), 0)
        val rowTop = max(floor(top / scaledTileSize).toInt().lowerThan(maxRow), 0)
        // The `- 1` makes the range exclusive of a boundary that falls exactly on a tile edge.
        // Example: right 1500 with tile size 153.6 gives ceil(9.77) - 1 = 9.
        val colRight = ceil(right / scaledTileSize).toInt().let { it - 1 }.lowerThan(maxCol)
        val rowBottom = ceil(bottom / scaledTileSize).toInt().let { it - 1 }.lowerThan(maxRow)
        val tileMatrix = (rowTop..rowBottom).associateWith { colLeft..colRight }
        // The product of the row and column range sizes.
        val count = (rowBottom - rowTop + 1) * (colRight - colLeft + 1)
        return VisibleTiles(level, tileMatrix, count, getSubSample(scale))
    }

    private fun getVisibleTiles(viewport: Viewport, scale: Float): VisibleTiles {
        // This local shadows the field. It is the world width at level 19, 256 * 2^19 =
        // 134,217,728, which fits in an Int.
        val mapSize = tileSize * 2.0.pow(maxLevel).toInt()
        val level = getLevel(scale)
        val tempLevelScale = scaleForLevel[level] ?: throw AssertionError()
        val relativeScale = scale / tempLevelScale

        // Works out to 2^level - 1, for example 262,143 at level 18.
        val maxCol = max(0.0, ceil(mapSize * tempLevelScale / tileSize) - 1).toInt()
        val maxRow = max(0.0, ceil(mapSize * tempLevelScale / tileSize) - 1).toInt()
        // Example: scale 0.3 at level 18 has a level scale of 0.5, so the relative scale is 0.6
        // and each tile covers 153.6 viewport pixels.
        val scaledTileSize = tileSize * relativeScale

        // An unrotated viewport's edges are already the bounding box.
        if (viewport.angleRad == 0f) {
            return makeVisibleTiles(scaledTileSize, maxCol, maxRow, level, scale,
                left = viewport.left,
                top = viewport.top,
                right = viewport.right,
                bottom = viewport.bottom
            )
        }

        // Viewport is rotated, we need to get the new bounding box
        val xTopLeft = viewport.left.toDouble()
        val yTopLeft = viewport.top.toDouble()
        val xTopRight = viewport.right.toDouble()
        val yTopRight = viewport.top.toDouble()
        val xBotLeft = viewport.left.toDouble()
        val yBotLeft = viewport.bottom.toDouble()
        val xBotRight = viewport.right.toDouble()
        val yBotRight = viewport.bottom.toDouble()

        val xCenter = (viewport.right + viewport.left).toDouble() / 2
        val yCenter = (viewport.bottom + viewport.top).toDouble() / 2

        // The top-left corner is rotated about the centre and seeds all four extremes.
        var xLeftMost = rotateX(xTopLeft - xCenter, yTopLeft - yCenter, viewport.angleRad) + xCenter
        var yTopMost = rotateY(xTopLeft - xCenter, yTopLeft - yCenter, viewport.angleRad) + yCenter
        var xRightMost = xLeftMost
        var yBotMost = yTopMost

        // Rotates one corner about the centre and widens the captured extremes to include it.
        fun updateExtent(x: Double, y: Double, angleRad: Float, xCenterDouble: Double, yCenterDouble: Double) {
            val xR = rotateX(x - xCenterDouble, y - yCenterDouble, angleRad) + xCenterDouble
            val yR = rotateY(x - xCenterDouble, y - yCenterDouble, angleRad) + yCenterDouble
            xLeftMost = minOf(xLeftMost, xR)
            yTopMost = minOf(yTopMost, yR)
            xRightMost = maxOf(xRightMost, xR)
            yBotMost = maxOf(yBotMost, yR)
        }

        updateExtent(xTopRight, yTopRight, viewport.angleRad, xCenter, yCenter)
        updateExtent(xBotLeft, yBotLeft, viewport.angleRad, xCenter, yCenter)
        updateExtent(xBotRight, yBotRight, viewport.angleRad, xCenter, yCenter)

        // The box is truncated to Int before being turned into tile ranges.
        return makeVisibleTiles(scaledTileSize, maxCol, maxRow, level, scale,
            left = xLeftMost.toInt(),
            top = yTopMost.toInt(),
            right = xRightMost.toInt(),
            bottom = yBotMost.toInt()
        )
    }
}

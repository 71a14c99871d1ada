/*
 * Turns each route point into a padded viewport at the given zoom and pre-fetches every tile
 * visible in it. Points are projected to Web Mercator, scaled into 0..1 and scaled up by the
 * full-map pixel size and the zoom. For each viewport, `download.getVisibleTiles` returns a tile
 * matrix. Each tile is requested once through `download.tileStreamProvider`, with keys recorded in
 * the shared `download.downloaded` set.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import androidx.compose.ui.geometry.Offset

import com.callelia.desktop.models.GeoPoint
import com.callelia.desktop.models.settings.MapZoom

import kotlin.math.pow

import ovh.plrapps.mapcompose.core.Viewport

/**
 * Fetches, through the tile provider of [download], every tile visible around
 * each route point at the given zoom, skipping tiles already fetched, and
 * reports progress from 0 to 1.
 */
suspend fun preDownloadMapBlock(
    route: List<GeoPoint>,
    onProgress: ((Double) -> Unit)?,
    zoom: MapZoom,
    download: MapPreDownload,
) {
    // An empty route reports completion at once, so the caller still sees progress reach 1.
    if (route.isEmpty()) {
        onProgress?.invoke(1.0)
        return
    }

    val normalizedPoints = route.map { coordinate ->
        val projection = doProjection(coordinate.latitude, coordinate.longitude)
        val x = normalize(projection.first, MAP_X_0, -MAP_X_0)
        // The y bounds are reversed so the northern edge maps to 0. A point on the equator has
        // projected y of 0 and normalizes to 0.5.
        val y = normalize(projection.second, -MAP_X_0, MAP_X_0)
        Pair(x, y)
    }

    val scale = zoom.level
    val mapSize = download.mapSize.toDouble()
    // Pixel width of the whole map at the deepest level; for example, maxLevel 2 and tileSize 256
    // give 4 * 256 = 1024.
    val lastZoom = 2.0.pow(download.maxLevel).toInt() * download.tileSize
    val visibleTilesList = normalizedPoints.map { point ->
        val new = getViewport(mapSize, lastZoom, scale, point)
        download.getVisibleTiles(new, scale)
    }

    // Tiles shared by several points count once per point, and the loop below counts them the same
    // way, so progress ends at exactly 1.
    val totalTiles = visibleTilesList.sumOf { f ->
        f.tileMatrix.entries.sumOf { rows ->
            rows.value.count()
        }
    }

    var downloaded = 0
    visibleTilesList.forEach { tile ->
        tile.tileMatrix.entries.forEach { row ->
            row.value.forEach { col ->
                val str = "${row.key}$col${tile.level}"
                if (!download.downloaded.contains(str)) {
                    // The key is recorded before the fetch, so later points that share this tile
                    // skip it.
                    download.downloaded.add(str)
                    download.tileStreamProvider.getTileStream(
                        row.key,
                        col,
                        tile.level
                    )
                }
                // Skipped tiles also advance the counter.
                downloaded++
                onProgress?.invoke(downloaded / totalTiles.toDouble())
            }
        }
    }
}

// Viewport of a mapSize square centred on the point, widened by padding on each side.
private fun getViewport(
    mapSize: Double,
    lastZoom: Int,
    scale: Float,
    point: Pair<Double, Double>
): Viewport {
    // A pivot of -0.5 moves the scroll origin back by half the map size, which centres the point;
    // mapSize 800 gives -400.
    val pivot = Offset(-0.5f, -0.5f)
    val padding = 100
    val x = pivot.x * mapSize
    val y = pivot.y * mapSize
    // Example: x 0.5, lastZoom 1024, scale 1 and mapSize 800 give 512 - 400 = 112.
    val destScrollX = ((point.first * lastZoom) * scale + x).toFloat()
    val destScrollY = ((point.second * lastZoom) * scale + y).toFloat()
    val new = Viewport()
    new.left = destScrollX.toInt()-padding
    new.top = destScrollY.toInt()-padding
    new.right =  (new.left + mapSize + (padding * 2)).toInt()
    new.bottom = (new.top  + mapSize + (padding * 2)).toInt()
    new.angleRad = 0f
    return new
}

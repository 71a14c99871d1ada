// Stand-in for the MapCompose tile-map library (ovh.plrapps.mapcompose), written for this project.
package ovh.plrapps.mapcompose.core

import kotlinx.io.RawSource

/** Gives the encoded image of one tile, or null when there is none. */
fun interface TileStreamProvider {
    suspend fun getTileStream(row: Int, col: Int, zoomLvl: Int): RawSource?
}

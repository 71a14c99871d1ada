/*
 * Builds map tile providers that turn a row, column and zoom level into a tile URL for the chosen
 * MapStyle. A provider serves the tile from a disk cache when it is there, and otherwise downloads
 * it, stores it in the cache and reads it back from there. Each factory reads the temp map folder
 * once, when it is constructed, and every provider it makes shares that folder.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.models.settings.MapStyle
import com.callelia.desktop.network.hostUrl
import com.callelia.desktop.utils.extensions.getHash
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.io.RawSource
import kotlinx.io.asSource
import ovh.plrapps.mapcompose.core.TileStreamProvider

class TileStreamProviderFactory {

    private val cacheDir = FileUtils.getTempMapFolder()
    private val mapboxToken = "YOUR_MAPBOX_ACCESS_TOKEN"

    /**
     * The language is only placed in the Mapbox URLs; STREET tiles ignore it.
     */
    fun createHttpTileStreamProvider(mapStyle: MapStyle, language: String = "en") =
        object : TileStreamProvider {
            override suspend fun getTileStream(row: Int, col: Int, zoomLvl: Int): RawSource? {

                // The path order is zoom/col/row, so col is the x index and row the y index: zoom
                // 3, col 4, row 2 gives .../3/4/2.png for STREET.
                val url = when (mapStyle) {
                    MapStyle.STREET -> URL(hostUrl("https://tile.openstreetmap.org/$zoomLvl/$col/$row.png"))

                    MapStyle.STREET_DARK -> URL(
                        hostUrl("https://api.mapbox.com/styles/v1/mapbox/dark-v10/tiles/256/" +
                            "$zoomLvl/$col/$row@2x?access_token=$mapboxToken&language=$language")
                    )

                    MapStyle.STREET_SATELLITE -> URL(
                        hostUrl("https://api.mapbox.com/styles/v1/mapbox/satellite-streets-v11/tiles/256/" +
                            "$zoomLvl/$col/$row@2x?access_token=$mapboxToken&language=$language")
                    )

                    MapStyle.SATELLITE -> URL(
                        hostUrl("https://api.mapbox.com/styles/v1/mapbox/satellite-v9/tiles/256/" +
                            "$zoomLvl/$col/$row@2x?access_token=$mapboxToken&language=$language")
                    )

                    MapStyle.OUTDOORS -> {
                        URL(
                            hostUrl("https://api.mapbox.com/styles/v1/mapbox/outdoors-v11/tiles/256/" +
                                "$zoomLvl/$col/$row@2x?access_token=$mapboxToken&language=$language")
                        )
                    }
                }

                // Tiles are cached on disk under a hash of the full URL
                val cacheFile = cacheDir.resolve(url.toString().getHash() + ".png")
                // A cached tile is returned without any network request, and no age check is made
                // on it.
                if (cacheFile.exists())
                    return FileInputStream(cacheFile).asSource()


                try {
                    val connection = url.openConnection() as HttpURLConnection
                    connection.setRequestProperty("User-Agent", "Chrome/120.0.0.0 Safari/537.36")
                    connection.doInput = true
                    connection.connect()

                    val inputStream = connection.inputStream
                    // The download is written to the cache file first, then reopened from disk, so
                    // on success the caller reads the stored copy.
                    val fileOutputStream = FileOutputStream(cacheFile)
                    fileOutputStream.use { inputStream.copyTo(it) }

                    inputStream.close()
                    return FileInputStream(cacheFile).asSource()
                } catch (e: Exception) {
                    // Removing a partly written file stops the exists() check above from serving a
                    // truncated tile on the next request.
                    cacheFile.delete()
                    println("Failed to load: $url")
                    e.printStackTrace()
                }
                // Null means no tile this time; since no cache file remains, a later request
                // downloads it again.
                return null
            }
        }
}

// Stand-in for the MapCompose tile-map library (ovh.plrapps.mapcompose), written for this project.
package ovh.plrapps.mapcompose.api

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.flow.Flow
import ovh.plrapps.mapcompose.core.TileStreamProvider
import ovh.plrapps.mapcompose.ui.state.MapState
import ovh.plrapps.mapcompose.utils.Point

var MapState.scale: Double
    get() = scaleState.value
    set(value) = moveTo(centroidX, centroidY, value)

val MapState.centroidX: Double
    get() = centroidState.value.x

val MapState.centroidY: Double
    get() = centroidState.value.y

/** The centroid now and after each move. */
fun MapState.centroidSnapshotFlow(): Flow<Point> = centroidState

/** The one tile layer MapUI draws. */
fun MapState.addLayer(tileStreamProvider: TileStreamProvider) {
    // A second call replaces the first provider and returns nothing, while MapCompose's addLayer
    // adds one more layer on each call and returns that layer's id.
    this.tileStreamProvider = tileStreamProvider
}

/** Tiles are also loaded this many px beyond each side of the view. */
fun MapState.setPreloadingPadding(padding: Int) {
    preloadingPadding = padding
}

// This map shows tiles at once and has no fling or rotation, so these leave it as it is.
fun MapState.disableFadeIn() {}

fun MapState.disableFlingZoom() {}

fun MapState.disableRotation() {}

// Moves jump to their end: the callers pass zero-length animations.
fun MapState.scrollTo(x: Double, y: Double, destScale: Double, animationSpec: AnimationSpec<Float>) =
    moveTo(x, y, destScale)

fun MapState.centerOn(x: Double, y: Double, animationSpec: AnimationSpec<Float>) = moveTo(x, y)

fun MapState.snapScrollTo(x: Double, y: Double) = moveTo(x, y)

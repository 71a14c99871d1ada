// Stand-in for the MapCompose tile-map library (ovh.plrapps.mapcompose), written for this project.
package ovh.plrapps.mapcompose.utils

import kotlin.math.cos
import kotlin.math.sin

/** A point in normalised map coordinates (0..1 on each axis). */
data class Point(val x: Double, val y: Double)

/** x of the point (x, y) turned by [angleRad] about the origin. */
fun rotateX(x: Double, y: Double, angleRad: Float): Double = x * cos(angleRad) - y * sin(angleRad)

/** y of the point (x, y) turned by [angleRad] about the origin. */
fun rotateY(x: Double, y: Double, angleRad: Float): Double = x * sin(angleRad) + y * cos(angleRad)

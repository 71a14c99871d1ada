/*
 * Converts between latitude and longitude and spherical Web Mercator metres, and linearly maps
 * values to and from a 0..1 range over the projected world's extent.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin

/**
 * Negative half-width of the projected world, pi times RADIUS, in metres.
 */
const val MAP_X_0 = -2.0037508342789248E7

private const val RADIUS: Double = 6378137.0

fun doProjection(latitude: Double, longitude: Double): Pair<Double, Double> {
    // Out-of-range coordinates fall back to the projection origin instead of throwing.
    if (latitude.absoluteValue > 90 || longitude.absoluteValue > 180.0) return Pair(0.0, 0.0)
    val x = RADIUS * (longitude * (PI / 180))
    val y =
        ((RADIUS / 2.0) * ln((1 + sin(latitude * (PI / 180))) / (1 - sin(latitude * (PI / 180)))))
    return Pair(x, y)
}

// normalize t variable using min and max as boundaries
fun normalize(t: Double, min: Double, max: Double): Double {
    // Example: normalize(0, -10, 10) = 0.5.
    return (t - min) / (max - min)
}

/**
 * The default bounds run from the positive edge down to the negative one, undoing the reversed y
 * normalization: a norm of 0 gives +2.0037e7.
 */
fun denormalize(
    norm: Double,
    min: Double = -MAP_X_0,
    max: Double = MAP_X_0
): Double = norm * (max - min) + min

fun inverseProjection(x: Double, y: Double): Pair<Double, Double> {
    // Corresponding latitude (EPSG:4326) for x and y Web Mercator
    val lat = Math.toDegrees(atan(exp(y / RADIUS)) * 2 - (PI / 2))
    val lon = Math.toDegrees(x / RADIUS)
    return Pair(lat, lon)
}

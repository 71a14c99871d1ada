// Scratch stand-in (share area) for the editor's MapUtils.kt (Web Mercator helpers); dropped at integration.
package com.callelia.desktop.ui.screens.create_video.view_models

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.tan

private const val R = 6378137.0

fun doProjection(latitude: Double, longitude: Double): Pair<Double, Double> =
    R * Math.toRadians(longitude) to R * ln(tan(PI / 4 + Math.toRadians(latitude) / 2))

fun normalize(t: Double, min: Double, max: Double): Double = (t - min) / (max - min)

fun denormalize(norm: Double, min: Double = 2.0037508342789248E7, max: Double = -2.0037508342789248E7): Double =
    norm * (max - min) + min

fun inverseProjection(x: Double, y: Double): Pair<Double, Double> =
    Math.toDegrees(2 * atan(exp(y / R)) - PI / 2) to Math.toDegrees(x / R)

/*
 * Convert between hex colour strings and ARGB integers.
 */
package com.callelia.desktop.utils.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * "#RRGGBB" or "#AARRGGBB" as an ARGB int; six digits are fully opaque.
 */
fun String.toColorInt(): Int {
    val hex = removePrefix("#")
    val argb = hex.toLong(16)
    // "FF0000" gets full alpha ORed in, giving 0xFFFF0000; eight digits keep their own alpha;
    // non-hex text throws NumberFormatException.
    return (if (hex.length == 6) argb or 0xFF000000 else argb).toInt()
}

/**
 * The color as "#RRGGBB", upper case.
 */
fun Color.toHexCode(): String = "#%06X".format(toArgb() and 0xFFFFFF)

/*
 * Maps a Boolean to the digit character '1' for true or '0' for false.
 */
package com.callelia.desktop.utils.extensions

fun Boolean.toChar(): Char {
    return if (this) '1' else '0'
}

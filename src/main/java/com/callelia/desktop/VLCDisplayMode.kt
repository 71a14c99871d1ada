/*
 * Enumerates two named display modes, SWING and FRAME, as distinct constants.
 */
package com.callelia.desktop

enum class VLCDisplayMode {
    SWING,
    FRAME
}

/*
 * Install phases; NONE is both the initial and the reset state.
 */
package com.callelia.desktop.utils.win

enum class HEVCProgressState {
    NONE,
    IN_PROGRESS,
    FAILED,
    SUCCESS
}

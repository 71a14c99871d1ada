/*
 * Immutable record of three flags and an error string, all defaulting to false or empty.
 */
package com.callelia.desktop.utils.mac

data class MoveAppState(
    val isRunningFromDMG: Boolean = false,
    val moveApplicationError: String = "",
    val isApplicationCopying: Boolean = false,
    val isApplicationCopied: Boolean = false
)

/*
 * Snapshot of HEVC install state; error is set only with FAILED.
 */
package com.callelia.desktop.utils.win

data class HEVCInstallProgress(
    val state: HEVCProgressState = HEVCProgressState.NONE,
    val error: String? = null
)

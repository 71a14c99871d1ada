/*
 * Rate-limits progress callbacks so that an action runs only when at least intervalMillis has
 * passed since the last action that ran.
 */
package com.callelia.desktop.utils.compose

class ProgressThrottle(
    private val intervalMillis: Long
) {
    private var lastUpdateTime: Long = 0

    /**
     * With intervalMillis 500, calls at 600, 900 and 1100 run, skip, then run, because skipped
     * calls do not move lastUpdateTime.
     */
    fun throttleUpdate(currentTime: Long, updateAction: () -> Unit) {
        if (currentTime - lastUpdateTime >= intervalMillis) {
            lastUpdateTime = currentTime
            updateAction()
        }
    }

    /**
     * After a reset, the next call with a time of at least intervalMillis runs.
     */
    fun reset() {
        lastUpdateTime = 0
    }
}

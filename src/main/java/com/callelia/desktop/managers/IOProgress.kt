/*
 * Immutable progress snapshot for one device path; the defaults mean zero tasks at NORMAL
 * priority.
 */
package com.callelia.desktop.managers

data class IOProgress(
    val devicePath: String = "",
    val totalTasks: Int = 0,
    val completedTasks: Int = 0,
    val activePriority: IOPriority = IOPriority.NORMAL
)

package com.callelia.desktop.managers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore

/**
 * Per-device I/O concurrency controller.
 *
 * - Semaphore caps concurrent I/O operations per device (max 8)
 * - Priority levels gate background work so user operations aren't starved
 * - Each device has independent resources (no interference)
 */
object DeviceIOManager {
    private const val MAX_CONCURRENT = 8

    private data class DeviceState(
        val semaphore: Semaphore = Semaphore(MAX_CONCURRENT),
        val backgroundGateOpen: MutableStateFlow<Boolean> = MutableStateFlow(true),
        val criticalCount: MutableStateFlow<Int> = MutableStateFlow(0),
        val progress: MutableStateFlow<IOProgress> = MutableStateFlow(IOProgress())
    )

    private val devices = mutableMapOf<String, DeviceState>()

    /**
     * Synchronized because the backing map is a plain mutable map shared by every caller; each
     * device path gets one state that is created on first use and never removed.
     */
    @Synchronized
    private fun stateFor(devicePath: String): DeviceState {
        return devices.getOrPut(devicePath) { DeviceState() }
    }

    // MARK: - Execute with concurrency control

    suspend fun <T> withIO(
        devicePath: String,
        priority: IOPriority,
        block: suspend () -> T
    ): T {
        val ds = stateFor(devicePath)

        if (priority == IOPriority.LOW || priority == IOPriority.NORMAL) {
            // LOW and NORMAL work suspends here until no CRITICAL operation is registered for the
            // device; CRITICAL and any other priority skip the gate and go straight to the
            // semaphore.
            ds.backgroundGateOpen.first { it }
        }

        // The gate is checked before acquiring a permit, so background work waiting on the gate
        // never holds one of the 8 permits.
        ds.semaphore.acquire()
        return try {
            block()
        } finally {
            ds.semaphore.release()
        }
    }

    // MARK: - Priority boosting

    @Synchronized
    fun raisePriority(devicePath: String, priority: IOPriority) {
        if (priority != IOPriority.CRITICAL) return
        val ds = stateFor(devicePath)
        // The read and write of the count are separate steps, so raise and lower are synchronized
        // to keep the count and gate consistent.
        val newCount = ds.criticalCount.value + 1
        ds.criticalCount.value = newCount
        if (newCount > 0) {
            ds.backgroundGateOpen.value = false
            val p = ds.progress.value
            ds.progress.value = p.copy(activePriority = IOPriority.CRITICAL)
        }
    }

    @Synchronized
    fun lowerPriority(devicePath: String, priority: IOPriority) {
        if (priority != IOPriority.CRITICAL) return
        val ds = stateFor(devicePath)
        // Clamped at zero so an unmatched lower call cannot push the count negative and keep the
        // gate from reopening on the next raise/lower pair.
        val newCount = (ds.criticalCount.value - 1).coerceAtLeast(0)
        ds.criticalCount.value = newCount
        // The gate reopens only when the last CRITICAL holder lowers; with two raises, the first
        // lower leaves background work blocked.
        if (newCount == 0) {
            ds.backgroundGateOpen.value = true
            val p = ds.progress.value
            ds.progress.value = p.copy(activePriority = IOPriority.NORMAL)
        }
    }

    // MARK: - Progress tracking

    fun progressFlow(devicePath: String): StateFlow<IOProgress> {
        return stateFor(devicePath).progress
    }

    /**
     * Forces the gate open and the count to zero regardless of outstanding raises, so a later
     * lower for an earlier raise just stays clamped at zero.
     */
    fun resetDevice(devicePath: String) {
        val ds = stateFor(devicePath)
        ds.criticalCount.value = 0
        ds.backgroundGateOpen.value = true
        val p = ds.progress.value
        ds.progress.value = p.copy(activePriority = IOPriority.NORMAL)
    }

    /**
     * Keeps the current active priority so a progress reset during CRITICAL work does not report
     * NORMAL.
     */
    fun resetProgress(devicePath: String, total: Int) {
        val ds = stateFor(devicePath)
        ds.progress.value = IOProgress(
            devicePath,
            total,
            0,
            ds.progress.value.activePriority
        )
    }

    fun incrementCompleted(devicePath: String) {
        val ds = stateFor(devicePath)
        // Files finish on several threads at once, so the count is raised atomically.
        ds.progress.update { it.copy(completedTasks = it.completedTasks + 1) }
    }
}

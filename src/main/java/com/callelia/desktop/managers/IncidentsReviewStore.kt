/*
 * One StateFlow holds the counts per device key; setCount overwrites a key and delta adds to it,
 * starting from 0 when the key is absent.
 */
package com.callelia.desktop.managers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Shared in-memory holder of how many incidents are still unreviewed per device key.
 *
 * Updates flow through immutable Map replacement so collectors
 * recompose cleanly.
 */
object IncidentsReviewStore {
    private val _counts = MutableStateFlow<Map<String, Int>>(emptyMap())
    val counts: StateFlow<Map<String, Int>> = _counts

    fun setCount(deviceKey: String, count: Int) {
        // update retries its lambda when another writer wins, so concurrent changes are not lost.
        _counts.update { it + (deviceKey to count) }
    }

    fun delta(deviceKey: String, delta: Int) {
        _counts.update { current ->
            val next = (current[deviceKey] ?: 0) + delta
            current + (deviceKey to next)
        }
    }
}

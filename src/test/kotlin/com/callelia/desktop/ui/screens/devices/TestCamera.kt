/*
 * Helpers shared by the device, footage and photo tests: building a camera folder and waiting on
 * view model state.
 */
package com.callelia.desktop.ui.screens.devices

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/** Camera folders made with stubs/bin/make-camera: config.txt, two clips, an incident and a photo in DCIM. */
object TestCamera {
    /**
     * Runs the script with VOLUMES pointing at the given folder and its output passed through to
     * the test's console. A non-zero exit throws IllegalStateException. The camera's root is the
     * folder named by the label.
     */
    fun make(volumes: File, label: String, serial: String, firmware: String = "2.1.0"): File {
        val process = ProcessBuilder("stubs/bin/make-camera", label, serial, firmware).inheritIO()
        process.environment()["VOLUMES"] = volumes.path
        check(process.start().waitFor() == 0) { "make-camera failed" }
        return volumes.resolve(label)
    }

    /**
     * The nanosecond clock gives each call a different suffix, so folders and serials from
     * separate tests don't collide.
     */
    fun unique(prefix: String) = "$prefix${System.nanoTime()}"

    /** View models are made on the main thread, as the screens make them. */
    fun <T> onMain(block: () -> T): T = runBlocking(Dispatchers.Main) { block() }

    /**
     * Returns the first value, the current one included, for which the predicate holds. After 60 s
     * it throws TimeoutCancellationException.
     */
    fun <T> await(flow: StateFlow<T>, predicate: (T) -> Boolean): T =
        runBlocking { withTimeout(60_000) { flow.first(predicate) } }
}

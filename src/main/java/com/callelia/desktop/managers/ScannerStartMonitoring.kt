/*
 * Watches for drives being attached and calls ScannerManager.scanConnectedFlashDrives whenever
 * something changes, looping while the coroutine is active. On Windows it polls the default file
 * system's root directories once a second and rescans when they differ from the last snapshot,
 * which then becomes the new baseline. Elsewhere it registers a WatchService on /Volumes and
 * rescans after each batch of create, delete or modify events, closing the service when the loop
 * ends.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.utils.extensions.isWindows
import java.nio.file.FileSystems
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardWatchEventKinds
import java.nio.file.WatchKey
import java.nio.file.WatchService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.monitorFlashDrives() {

    if (isWindows()) {
        // Poll for new drive attachments
        var previousRoots = FileSystems.getDefault().rootDirectories
        while (isActive) {
            val currentRoots = FileSystems.getDefault().rootDirectories
            if (currentRoots != previousRoots) {
                ScannerManager.scanConnectedFlashDrives()
                previousRoots = currentRoots
            }
            // Check every second
            delay(1000)
        }
    } else {
        val path = Paths.get("/Volumes")
        val watchService: WatchService = FileSystems.getDefault().newWatchService()

        val watchableKinds = arrayOf(
            StandardWatchEventKinds.ENTRY_CREATE,
            StandardWatchEventKinds.ENTRY_DELETE,
            StandardWatchEventKinds.ENTRY_MODIFY
        )

        path.register(watchService, *watchableKinds)

        try {
            while (isActive) {
                val key: WatchKey = watchService.take() // Wait for an event
                for (event in key.pollEvents()) {

                    val kind = event.kind()
                    val fileName = event.context() as Path

                    AppFileLogger.log("Event kind: $kind, File affected: $fileName")
                }
                // One rescan per batch of events, after each event is logged; no scan runs at
                // startup before the first event arrives.
                ScannerManager.scanConnectedFlashDrives()
                // Resetting the key is required for the WatchService to deliver further events for
                // /Volumes; without it, take() would block and never return again.
                key.reset()
            }
        } catch (e: InterruptedException) {
            println("Monitoring interrupted: $e")
        } finally {
            watchService.close()
        }

    }
}

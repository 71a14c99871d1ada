/*
 * Watches a folder for files of one media type on an IO coroutine and reports them to an optional
 * listener. startMonitoring registers the folder and its direct subfolders with a WatchService. It
 * then loops over signalled keys, using watchKeys to turn each key back into its directory.
 * Created or modified files that the handler supports and parses are reported as media, while
 * deletions are reported by file name only. stopMonitoring cancels the job, the keys and the
 * service, and a later startMonitoring builds a fresh service.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.ui.screens.footage.FootageMediaType
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardWatchEventKinds
import java.nio.file.WatchKey
import java.nio.file.WatchService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FolderMonitor(
    private val folderPath: String,
    private val mediaType: FootageMediaType,
    private val listener: FolderMonitorListener?
) {

    private var monitoringJob: Job? = null
    private var watchService: WatchService = FileSystems.getDefault().newWatchService()
    /**
     * Maps each registered key to its directory, because events carry only names relative to the
     * watched directory.
     */
    private val watchKeys = mutableMapOf<WatchKey, Path>()

    /**
     * Exhaustive over FootageMediaType, so a new media type needs its own handler branch here.
     */
    private val handler: MediaHandler = when (mediaType) {
        FootageMediaType.PHOTO -> PhotoHandler()
        FootageMediaType.VIDEO -> VideoHandler()
    }

    fun startMonitoring() {
        println("Start monitoring $mediaType in $folderPath")
        // A restart gets a new service, since the earlier job closes the one it was started with;
        // a first start uses the one made with the monitor.
        monitoringJob?.let {
            it.cancel()
            watchService.close()
            watchService = FileSystems.getDefault().newWatchService()
        }
        // Captured so this job keeps, and finally closes, its own service even after a restart
        // replaces the field.
        val service = watchService
        monitoringJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val path = Paths.get(folderPath)
                registerAllSubFolders(path)

                while (isActive) {
                    // Blocks until a key is signalled; cancelling the job does not wake it, but
                    // closing the service makes take throw, which ends the loop through the catch.
                    val key = service.take() ?: break
                    val dir = watchKeys[key] ?: continue
                    for (event in key.pollEvents()) {
                        val kind = event.kind()
                        // Events whose context is not a Path, such as overflow, are skipped.
                        val filePath = dir.resolve(event.context() as? Path ?: continue)
                        val file = filePath.toFile()

                        println("Event: $kind, File: $filePath")

                        if (kind == StandardWatchEventKinds.ENTRY_CREATE || kind == StandardWatchEventKinds.ENTRY_MODIFY) {
                            if (!file.isDirectory && handler.isSupported(file)) {
                                val parsed = handler.parse(file)
                                if (parsed != null) {
                                    if (kind == StandardWatchEventKinds.ENTRY_CREATE) {
                                        listener?.didAddedMedia(parsed)
                                    } else if (kind == StandardWatchEventKinds.ENTRY_MODIFY) {
                                        listener?.didChangedMedia(parsed)
                                    }
                                }
                            } else if (kind == StandardWatchEventKinds.ENTRY_CREATE && file.isDirectory) {
                                // Newly created subfolders are watched as well
                                registerAllSubFolders(file.toPath())
                            }

                        } else if (kind == StandardWatchEventKinds.ENTRY_DELETE) {
                            // Deletions skip the handler check because the file is gone, so any
                            // removed name reaches the listener.
                            listener?.didDeletedFile(filePath.fileName.toString())
                        }
                    }
                    // Without reset the key is not queued again and that directory stops
                    // delivering events.
                    key.reset()
                }
            } catch (e: Exception) {
                println("Error: ${e.message}")
            } finally {
                // Each job closes only the service it was started with; a restart creates a new one.
                service.close()
            }
        }
    }

    private fun registerAllSubFolders(startPath: Path) {
        // Depth 1 registers the start folder and its direct subfolders only; deeper existing
        // folders are not watched.
        Files.walk(startPath, 1)
            .filter { Files.isDirectory(it) }
            .forEach { path ->
                val key = path.register(
                    watchService,
                    StandardWatchEventKinds.ENTRY_CREATE,
                    StandardWatchEventKinds.ENTRY_DELETE,
                    StandardWatchEventKinds.ENTRY_MODIFY
                )
                watchKeys[key] = path
            }
    }

    fun stopMonitoring() {
        monitoringJob?.cancel()
        watchKeys.keys.forEach { it.cancel() }
        watchKeys.clear()
        watchService.close()
    }
}

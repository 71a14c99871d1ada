/*
 * Loads JPEG and PNG photos from a folder for a listener, and can also watch a folder for changes.
 * fetchPhotos scans on an IO coroutine and loads matching files in parallel through
 * DeviceIOManager. It reports each photo as it loads, then sends the whole list on the main
 * dispatcher. startMonitoring passes FolderMonitor delete, add and change events on as photo
 * callbacks.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.photo.Photo
import com.callelia.desktop.ui.screens.footage.FootageMediaType
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.FolderMonitor
import com.callelia.desktop.utils.FolderMonitorListener
import com.callelia.desktop.utils.Media
import com.callelia.desktop.utils.PhotoMedia
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class PhotosManager(
    folder: File,
    private var listener: PhotosManagerListener?
) {

    private var folder: File = folder
    private var fetchPhotoJob : Job? = null
    private var folderMonitor : FolderMonitor? = null
    var originalPhotos = mutableListOf<Photo>()

    /**
     * The listener is cleared first, so callbacks that still arrive from an unfinished fetch or
     * from the monitor reach nobody.
     */
    fun onDestroy() {
        listener = null
        fetchPhotoJob?.cancel()
        stopMonitoring()
    }

    /**
     * This stops watching the folder and refetches from the new one. Monitoring stays off until
     * startMonitoring is called again.
     */
    fun changePath(path: String) {
        stopMonitoring()
        folder = File(path)
        fetchPhotos()
    }

    /**
     * The extension check ignores case, so "IMG.JPG" passes. Names starting with "._" are skipped
     * even when the extension is valid.
     */
    private fun isValidPhotoFile(file: File): Boolean {
        val fileName = file.name
        val extension = file.extension.lowercase()
        return (extension == "jpg" || extension == "jpeg" || extension == "png") && !fileName.startsWith("._")
    }

    /**
     * This is false when no fetch has started, and also after the last fetch finished or was
     * cancelled.
     */
    val isFetching: Boolean
        get() = fetchPhotoJob?.isActive ?: false

    fun fetchPhotos() {
        println("Fetching photos from $folder")
        listener?.didStartFetchPhotos()
        fetchPhotoJob?.cancel()
        fetchPhotoJob = CoroutineScope(Dispatchers.IO).launch {
            val results = mutableListOf<Photo>()
            val ioDevicePath: String = folder.absolutePath

            val start = System.currentTimeMillis()  // Start time
            // File sorts by path, so reversing gives descending order, for example b.jpg before
            // a.jpg. The loads still finish in any order.
            val photoFiles = FileUtils.getFilesInDirectory(folder)
                .filter { isValidPhotoFile(it) }
                .sorted()
                .reversed()
            println("Found photos: ${photoFiles.size}")
            // supervisorScope keeps one failing load from cancelling the others. Each failure is
            // also caught and logged, so awaitAll completes.
            supervisorScope {
                photoFiles.map { photoFile ->
                    async {
                        try {
                            val photo = DeviceIOManager.withIO(ioDevicePath, priority = IOPriority.NORMAL) {
                                Photo.getPhotoFromFile(photoFile)
                            }
                            println("Loaded Photo: ${photoFile.name}")
                            photo?.let {
                                // Loads run at the same time on IO threads, so the shared list is
                                // locked. The list ends up in completion order, not sorted order.
                                synchronized(results) {
                                    results.add(it)  // Accumulate results
                                }
                                // This runs on an IO thread, unlike didEndFetchPhotos. A null
                                // photo is dropped without a callback.
                                listener?.didAddedPhoto(it)
                            }
                        } catch (e: Exception) {
                            // Log individual file processing errors
                            println("Error processing photo: ${photoFile.name}, ${e.message}")
                        }
                    }
                }.awaitAll()
            }

            val end = System.currentTimeMillis()
            val executionTimeSeconds = (end - start) / 1000.0
            println("Fetch execution time: $executionTimeSeconds seconds")

            withContext(Dispatchers.Main) {
                listener?.didEndFetchPhotos(results)
            }
        }
    }

    fun startMonitoring(folderPath: String) {
        println("Start photo monitoring")
        stopMonitoring()
        // The monitor watches folderPath, which can differ from the fetched folder. Only a
        // PhotoMedia with a non-null photo is passed on.
        folderMonitor = FolderMonitor(folderPath, FootageMediaType.PHOTO, object  : FolderMonitorListener {
            override fun didDeletedFile(name: String) {
                listener?.didDeletedPhoto(name)
            }

            override fun didAddedMedia(media: Media) {
                (media as? PhotoMedia)?.photo?.let {
                    listener?.didAddedPhoto(it)
                }
            }

            override fun didChangedMedia(media: Media) {
                (media as? PhotoMedia)?.photo?.let {
                    listener?.didChangedPhoto(it)
                }
            }
        })
        folderMonitor?.startMonitoring()
    }

    private fun stopMonitoring() {
        println("Stop photo monitoring")
        folderMonitor?.stopMonitoring()
        folderMonitor = null
    }

}

package com.callelia.desktop.managers

import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.footage.FootageMediaType
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.FolderMonitor
import com.callelia.desktop.utils.FolderMonitorListener
import com.callelia.desktop.utils.Media
import com.callelia.desktop.utils.VideoMedia
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

const val MS_TO_S = 1000.0
/**
 * This applies to load and prepare separately, so one file may take up to twice this long.
 */
const val PER_FILE_TIMEOUT_MS = 30_000L

/**
 * Loads the .mp4 videos in one folder, optionally through a shared device key, and relays folder
 * monitor events to the listener.
 */
class VideosManager(
    private var folder: File,
    internal var listener: VideosManagerListener?,
    private var deviceKey: String? = null

) {

    val originalVideos: MutableList<Video> = mutableListOf()
    private var folderMonitor: FolderMonitor? = null

    private var fetchVideoJob: Job? = null

    /**
     * Clearing the listener first keeps a fetch that is still running from reporting into a
     * destroyed owner.
     */
    fun onDestroy() {
        listener = null
        fetchVideoJob?.cancel()
        stopMonitoring()


    }

    /**
     * The list is refilled in place, so holders of originalVideos see the new videos.
     */
    fun setOriginalVideos(videos: List<Video>) {
        originalVideos.clear()
        originalVideos.addAll(videos)
    }

    fun updateListener(listener: VideosManagerListener?) {
        this.listener = listener
    }

    fun changePath(path: String) {
        stopMonitoring()
        this.folder = File(path)
        fetchVideos()
    }

    /**
     * Only .mp4 files count; names starting with "._" and base names ending in "_thm" (any case)
     * are rejected.
     */
    private fun isValidVideoFile(file: File): Boolean {
        val filename = file.name
        val extension = file.extension.lowercase()
        return when (extension) {
            "mp4" -> !filename.startsWith("._") && !file.nameWithoutExtension.endsWith("_thm", ignoreCase = true)
            else -> false
        }
    }


    val isFetching: Boolean
        get() = fetchVideoJob?.isActive ?: false

    /**
     * Restarts from scratch: any earlier fetch is cancelled, so only the latest call fills
     * originalVideos.
     */
    fun fetchVideos() {

        println("Fetching videos and photos $folder")

        listener?.didStartFetchVideos()


        fetchVideoJob?.cancel()
        fetchVideoJob = null

        fetchVideoJob = CoroutineScope(Dispatchers.IO).launch {

            val results = ArrayList<Video>()
            val incidentsForReview = AtomicInteger(0)

            // Without a device key, the folder path is the IO queue key, so two managers on one
            // folder share a queue.
            val ioDevicePath = deviceKey ?: folder.absolutePath
            DeviceIOManager.resetDevice(ioDevicePath)

            val time = measureTimeMillis {

                // Sorted by path and reversed, so "b.mp4" comes before "a.mp4"; results keep this
                // order.
                val files = FileUtils.getFilesInDirectory(folder).filter { isValidVideoFile(it) }.sorted().reversed()
                println("Get Videos: ${files.size}")
                DeviceIOManager.resetProgress(ioDevicePath, files.size)

                // Load every video and its preview through the device's IO queue, telling the
                // listener of each one; files that fail or time out are skipped
                supervisorScope {
                    fetchAllVideos(files, results, this@VideosManager, incidentsForReview, ioDevicePath)
                }

                deviceKey?.let {
                    IncidentsReviewStore.setCount(it, incidentsForReview.get())
                }

            }
            println("Fetch Execution time: ${time / 1000.0} seconds")

            // Move UI updates to main thread
            withContext(Dispatchers.Main) {
                // Filled on Main, so readers on Main never see a half-filled list.
                fetchVideosFinished(incidentsForReview, this@VideosManager, results)
            }
        }

    }

    private fun stopMonitoring() {
        println("Stop video monitoring")
        folderMonitor?.stopMonitoring()
        folderMonitor = null
    }

    fun startMonitoring(folderPath: String) {
        println("Start video monitoring")

        // Only one monitor is live; calling again replaces the previous one.
        stopMonitoring()

        folderMonitor = FolderMonitor(folderPath, FootageMediaType.VIDEO, object : FolderMonitorListener {
            override fun didDeletedFile(name: String) {
                listener?.didDeletedVideo(name)
            }

            override fun didAddedMedia(media: Media) {
                when (media) {
                    is VideoMedia -> {
                        listener?.didAddedVideo(media.video)
                    }

                    else -> {}
                }
            }

            override fun didChangedMedia(media: Media) {
                when (media) {
                    is VideoMedia -> {
                        listener?.didChangedVideo(media.video)
                    }

                    else -> {}

                }
            }

        })
        folderMonitor?.startMonitoring()

    }
}

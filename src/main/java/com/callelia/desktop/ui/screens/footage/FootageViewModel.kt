/*
 * Backs the footage screen, either for saved videos or for a device's DCIM folder. It builds a
 * video manager and a photo manager on the right folder and acts as their listener, keeping the
 * full lists in originalVideos and originalPhotos. After each change it publishes a filtered,
 * sorted copy through footageState. Settings flows (media type, view mode, grid size, export
 * folder) and the per-device incident counts are collected on a main-dispatcher scope and folded
 * into the same state. User actions open viewers through the router, copy and delete files, and
 * mark locked incidents reviewed, which writes the flag to the file and moves the device's pending
 * count. onDestroy stops both managers and cancels the scope.
 */
package com.callelia.desktop.ui.screens.footage

import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.alphicc.brick.DataContainer
import com.callelia.desktop.getRouter
import com.callelia.desktop.managers.DeviceIOManager
import com.callelia.desktop.managers.IncidentsReviewStore
import com.callelia.desktop.managers.PhotosManager
import com.callelia.desktop.managers.PhotosManagerListener
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.managers.VideosManager
import com.callelia.desktop.managers.VideosManagerListener
import com.callelia.desktop.models.photo.Photo
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.photos.PhotosViewerViewModel
import com.callelia.desktop.ui.screens.photos.Render
import com.callelia.desktop.ui.screens.video_player.Render
import com.callelia.desktop.ui.screens.video_player.VideoPlayerViewModel
import com.callelia.desktop.utils.DevicePathMatcher
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.compose.CopyFileState
import com.callelia.desktop.utils.extensions.openFolder
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * When externalVideosManager is given it is reused instead of building a new one, and if it is
 * still fetching its fetch is continued rather than restarted.
 */
class FootageViewModel(
    private val router: TreeRouter,
    private var videosPath: String,
    val footageType: FootageType,
    externalVideosManager: VideosManager? = null
) : VideosManagerListener, PhotosManagerListener {
    /**
     * Pending incident count for this device, read from IncidentsReviewStore; it stays 0 for saved
     * videos because deviceKey returns null there.
     */
    private val _incidentsForReview = MutableStateFlow(0)
    val incidentsForReview: StateFlow<Int> = _incidentsForReview

    /**
     * Set by toggleIncidentsView; setFilterOption turns it off whenever the filter stops showing
     * only locked files.
     */
    private val _reviewingIncidents = MutableStateFlow(false)
    val reviewingIncidents: StateFlow<Boolean> = _reviewingIncidents

    private val _footageState = MutableStateFlow(FootageState())

    val footageState: StateFlow<FootageState> = _footageState

    /**
     * Name of the file waiting for delete confirmation; set only when askToDelete is on and
     * cleared again on confirm or cancel.
     */
    private val _deleteName = MutableStateFlow<String?>(null)
    val deleteName: StateFlow<String?> = _deleteName

    /**
     * Holds the IOException message from a failed delete until onDismissErrorMessage clears it.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    /**
     * The copy actions call startCopy, cancelCopy and reset on the current value rather than
     * replacing it.
     */
    private val _copyFileState = MutableStateFlow(CopyFileState())
    val copyFileState: StateFlow<CopyFileState> = _copyFileState
    private val videosManager: VideosManager
    private val photosManager: PhotosManager
    /**
     * Full, unfiltered lists taken from the managers; every visible list in footageState is
     * derived from these by filter then sort.
     */
    private var originalVideos: MutableList<Video>
    private var originalPhotos: MutableList<Photo>
    /**
     * Index into the visible (filtered, sorted) list of the current media type, not into
     * originalVideos or originalPhotos; -1 means no delete is pending.
     */
    private var deleteIndex: Int = -1
    /**
     * filterAndSort copies this into footageState, so every refresh carries the last loading flag
     * that was set.
     */
    private var loadingInProgress: Boolean = true
    /**
     * Paths already queued for marking reviewed, so repeated viewer callbacks for the same
     * unreviewed video launch a single write. A failed write removes its path so it can be
     * retried; reload and markAllIncidentsAsReviewed clear the set.
     */
    private val reviewedFilePaths = mutableSetOf<String>()

    /**
     * Every collector and every launched reviewed-flag write starts on the main dispatcher.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main)

    init {
        // Seeds the state from stored settings before the collectors emit. Grid size is clamped to
        // 2..10, so a stored 12 becomes 10 and a stored 1 becomes 2.
        _footageState.value = _footageState.value.copy(
            mediaType = SettingsManager.settings.footageMediaType,
            viewMode = SettingsManager.settings.footageViewMode,
            gridSize = SettingsManager.settings.footageGridSize.coerceIn(2, 10),
        )
        viewModelScope.launch {
            SettingsManager.footageMediaType.collect { newValue ->
                _footageState.value = _footageState.value.copy(mediaType = newValue)
                // When the media type switches, the loading flag is taken from the manager of the
                // newly selected type, and the lists are then re-filtered for it.
                loadingInProgress = if (newValue == FootageMediaType.VIDEO) videosManager.isFetching else photosManager.isFetching
                _footageState.value = _footageState.value.copy(loadingInProgress = loadingInProgress)
                filterAndSort()
            }
        }

        viewModelScope.launch {
            SettingsManager.footageViewMode.collect { newValue ->
                _footageState.value = _footageState.value.copy(viewMode = newValue)
            }
        }

        viewModelScope.launch {
            SettingsManager.footageGridSize.collect { newValue ->
                _footageState.value = _footageState.value.copy(gridSize = newValue.coerceIn(2, 10))
            }
        }

        viewModelScope.launch {
            IncidentsReviewStore.counts.collect { map ->
                val key = deviceKey()
                // counts maps a device key to its pending count; a missing key or a null key
                // (saved videos) gives 0.
                val n = if (key != null) (map[key] ?: 0) else 0
                _incidentsForReview.value = n
                _footageState.value = _footageState.value.copy(incidentsForReviewCount = n)
            }
        }

        // The device's IO queue reports how many files are still being read.
        deviceKey()?.let { key ->
            viewModelScope.launch { collectDeviceProgress(key) }
        }

        // Saved videos are read straight from videosPath, while device footage is read from its
        // DCIM subfolder.
        if (footageType == FootageType.SAVED_VIDEOS) {
            videosManager =
                externalVideosManager ?: VideosManager(File(videosPath), this, deviceKey())
            photosManager =
                PhotosManager(File(videosPath), this)
        } else {
            videosManager =
                externalVideosManager ?: VideosManager(
                    File(videosPath).resolve("DCIM"),
                    this,
                    deviceKey(),
                )
            photosManager = PhotosManager(
                File(videosPath).resolve("DCIM"),
                this
            )
        }

        originalVideos = videosManager.originalVideos
        originalPhotos = photosManager.originalPhotos

        videosManager.updateListener(this)
        // A fresh fetch starts only when the manager is idle. If a reused manager is mid-fetch,
        // its list is kept and didEndFetchVideos later merges the results.
        if (videosManager.isFetching.not()) {
            originalVideos.clear()
            videosManager.fetchVideos()
        } else {
            originalVideos = videosManager.originalVideos
        }

        // Start monitoring
        if (footageType == FootageType.SAVED_VIDEOS) {
            // Only saved footage also follows the export folder setting.
            videosManager.startMonitoring(videosPath)
            photosManager.fetchPhotos()
            photosManager.startMonitoring(videosPath)
            didChangeExportFolder()
        } else {
            val watchPath = File(videosPath).resolve("DCIM")
            videosManager.startMonitoring(watchPath.path)
            photosManager.fetchPhotos()
            photosManager.startMonitoring(watchPath.path)
        }
    }

    private fun didChangeExportFolder() {
        viewModelScope.launch {
            // This collector lives as long as the scope. Each non-empty export folder value
            // repoints and restarts watching on both managers.
            SettingsManager.exportFolder.collect { newState ->
                // Empty values are ignored. The managers' path is changed before monitoring
                // starts, so monitoring runs on the new folder.
                if (newState.isNotEmpty()) {
                    videosPath = newState
                    videosManager.changePath(videosPath)
                    videosManager.startMonitoring(videosPath)
                    photosManager.changePath(videosPath)
                    photosManager.startMonitoring(videosPath)
                }
            }
        }
    }

    /**
     * Null for saved videos; all incident counting below is skipped when
     * this is null.
     */
    private fun deviceKey(): String? =
        if (footageType == FootageType.SAVED_VIDEOS) null else DevicePathMatcher.normalizeMount(videosPath)

    /**
     * Clears the dedup set and the video list, then refetches. Photos are not refetched here.
     */
    fun reload() {
        reviewedFilePaths.clear()
        originalVideos.clear()
        // Unplugging the camera stopped its manager (ScannerManager.removeDevice), so it is
        // listened to and watched again.
        videosManager.updateListener(this)
        videosManager.fetchVideos()
        videosManager.startMonitoring(File(videosPath).resolve("DCIM").path)
    }

    /**
     * Rewrites each known file path to the new mount, joining the new path's DCIM folder with the file name,
     * before the managers restart watching. The watch path always resolves DCIM here, whatever the
     * footage type.
     */
    fun changeDevicePath(path: String) {
        videosPath = path
        // Example: a file named A.MP4 and the path /Volumes/CAM give /Volumes/CAM/DCIM/A.MP4.
        originalVideos.forEach { it.filePath = File(path).resolve("DCIM").resolve(it.name).path }
        originalPhotos.forEach { it.filePath = File(path).resolve("DCIM").resolve(it.name).path }
        // The visible lists are rebuilt from the rewritten paths before the managers are
        // repointed.
        filterAndSort()
        videosManager.changePath(path)
        photosManager.changePath(path)
        val watchPath = File(videosPath).resolve("DCIM")
        videosManager.startMonitoring(watchPath.path)
        photosManager.startMonitoring(watchPath.path)
    }

    /**
     * Stops both managers, then cancels every collector and any pending reviewed-flag write.
     */
    fun onDestroy() {
        videosManager.onDestroy()
        photosManager.onDestroy()
        viewModelScope.cancel()
    }

    fun onShowInFolderVideoClicked(index: Int) {
        // The index refers to the visible list, so an out-of-range index throws.
        val videoState = _footageState.value.videos[index]
        openFolder(videoState.filePath)
    }

    fun onShowInFolderPhotoClicked(index: Int) {
        val photoState = _footageState.value.photos[index]
        openFolder(photoState.filePath)
    }

    fun onCopyVideoClicked(index: Int) {
        val destinationLocation = SettingsManager.settings.exportLocation

        val videoState = _footageState.value.videos[index]
        val sourcePath = videoState.filePath
        val name = videoState.name
        // The destination is joined with "/": an exportLocation of /x/out and a name of a.mp4 give
        // /x/out/a.mp4.
        val destinationPath = "$destinationLocation/$name"
        _copyFileState.value.startCopy(sourcePath, destinationPath)
    }

    fun onDetailVideoClicked(index: Int) {
        val videoState = _footageState.value.videos[index]
        openVideo(videoState)
    }

    fun onDetailPhotoClicked(index: Int) {
        val photoState = _footageState.value.photos[index]
        openPhoto(photoState)
    }

    fun onCancelVideoCopy() {
        _copyFileState.value.cancelCopy()
    }

    fun onOpenCopiedVideo() {
        val exportPath = _copyFileState.value.state.destination
        openFolder(exportPath)
    }

    fun onCloseCopiedVideo() {
        _copyFileState.value.reset()
    }

    fun onConfirmDelete() {
        // Routes by the media type showing now, so deleteIndex is read against that type's visible
        // list.
        if (_footageState.value.mediaType == FootageMediaType.VIDEO) {
            onConfirmDeleteVideo()
        } else {
            onConfirmDeletePhoto()
        }
    }

    fun onDeleteVideoClicked(index: Int) {
        // The index is stored before asking, because onConfirmDelete reads it later once the
        // prompt is answered.
        deleteIndex = index
        if (SettingsManager.settings.askToDelete) {
            val videoState = _footageState.value.videos[index]
            val name = videoState.name
            _deleteName.value = name
        } else {
            onConfirmDeleteVideo()
        }
    }

    fun onDeletePhotoClicked(index: Int) {
        deleteIndex = index
        if (SettingsManager.settings.askToDelete) {
            val photoState = _footageState.value.photos[index]
            val name = photoState.name
            _deleteName.value = name
        } else {
            onConfirmDeletePhoto()
        }
    }

    private fun onConfirmDeleteVideo() {
        _deleteName.value = null
        if (deleteIndex != -1) {
            val filePath = _footageState.value.videos[deleteIndex].filePath

            try {
                // The file is deleted first. On IOException both lists stay as they were,
                // deleteIndex is kept and the message goes to errorMessage.
                FileUtils.deleteFile(filePath)
                // Entries are matched by filePath, not by name. They are removed from both the
                // full and the visible list without re-filtering, and only if the path is in the
                // full list.
                val videoIndex = originalVideos.indexOfFirst { video -> video.filePath == filePath }
                if (videoIndex != -1) {
                    originalVideos.removeAll { it.filePath == filePath }
                    val updatedVideos = _footageState.value.videos.toMutableList()
                    updatedVideos.removeAll { it.filePath == filePath }
                    _footageState.value = _footageState.value.copy(videos = updatedVideos)
                }
                deleteIndex = -1
            } catch (ex: IOException) {
                _errorMessage.value = ex.message
            }
        }
    }

    private fun onConfirmDeletePhoto() {
        _deleteName.value = null
        if (deleteIndex != -1) {
            val filePath = _footageState.value.photos[deleteIndex].filePath

            try {
                FileUtils.deleteFile(filePath)
                // Same matching and removal as for videos, applied to the photo lists.
                val photoIndex = originalPhotos.indexOfFirst { it.filePath == filePath }
                if (photoIndex != -1) {
                    originalPhotos.removeAll { it.filePath == filePath }
                    val updatedPhotos = _footageState.value.photos.toMutableList()
                    updatedPhotos.removeAll { it.filePath == filePath }
                    _footageState.value = _footageState.value.copy(photos = updatedPhotos)
                }
                deleteIndex = -1
            } catch (ex: IOException) {
                _errorMessage.value = ex.message
            }
        }
    }

    fun onCancelDelete() {
        _deleteName.value = null
        deleteIndex = -1
    }

    fun onDismissErrorMessage() {
        _errorMessage.value = null
    }

    fun onMediaTypeSelected(type: FootageMediaType) {
        // Only the setting is written. The state change and re-filter arrive through the
        // footageMediaType collector in init.
        SettingsManager.updateFootageMediaType(type)
    }

    fun onViewModeSelected(mode: FootageViewMode) {
        // Updated locally at once and also persisted; the settings collector then sets the same
        // value again.
        _footageState.value = _footageState.value.copy(viewMode = mode)
        SettingsManager.updateFootageViewMode(mode)
    }

    fun onGridSizeChanged(size: Int) {
        val s = size.coerceIn(2, 10)
        _footageState.value = _footageState.value.copy(gridSize = s)
        SettingsManager.updateFootageGridSize(s)
    }

    fun setFilterOption(filterOption: FootageFilterOption) {
        val sortOption = _footageState.value.sortOption
        // Always re-filters from the full lists and keeps the current sort, so a filter change can
        // bring back items a narrower filter had hidden.
        val filteredVideos = filterOption.filterVideos(originalVideos)
        val sortedVideos = sortOption.sortVideos(filteredVideos)
        val filteredPhotos = filterOption.filterPhotos(originalPhotos)
        val sortedPhotos = sortOption.sortPhotos(filteredPhotos)
        _footageState.value = _footageState.value.copy(
            videos = sortedVideos,
            photos = sortedPhotos,
            filterOption = filterOption
        )
        // Leaving the locked-only filter also ends incident review mode.
        if (!_footageState.value.filterOption.showOnlyLockedFiles && _reviewingIncidents.value) {
            _reviewingIncidents.value = false
        }
    }

    fun toggleIncidentsView() {
        // Flips showOnlyLockedFiles and reviewingIncidents each on its own, then applies the new
        // filter.
        val newFilterOption = _footageState.value.filterOption.copy(
            showOnlyLockedFiles = !(_footageState.value.filterOption.showOnlyLockedFiles)
        )
        _reviewingIncidents.value = !_reviewingIncidents.value
        setFilterOption(newFilterOption)
    }

    fun markIncidentAsReviewed(video: Video) {
        // A null flag means the video is not an incident, so nothing is written.
        if (video.metadata.isReviewed == null) {
            return
        }
        if (video.metadata.isReviewed == false) {
            // For an unreviewed video a second call with the same path returns here while the
            // first is queued.
            if (!reviewedFilePaths.add(video.filePath)) {
                return
            }
        }
        viewModelScope.launch {
            try {
                val file = File(video.filePath)
                // Order: write the flag to the file, decrement the device's pending count, then
                // update the visible list. A failure at any step drops the dedup entry.
                Video.setReviewedStatus(file, true)
                val key = deviceKey()
                if (key != null) {
                    IncidentsReviewStore.delta(key, -1)
                }
                optimisticReplaceReviewed(video.filePath, true)
            } catch (e: Exception) {
                reviewedFilePaths.remove(video.filePath)
            }
        }
    }

    /**
     * Toggle path: flips the flag in either direction. The pending count in the store moves
     * the other way, e.g. unreviewed to reviewed gives -1 pending.
     * Errors are swallowed, and the visible list is then left unchanged.
     */
    fun markIncidentAsReviewed(index: Int) {
        val currentState = _footageState.value
        val currentVideo = currentState.videos.getOrNull(index) ?: return
        // A video with no reviewed flag cannot be toggled.
        val currentReviewed = currentVideo.metadata.isReviewed ?: return
        val newReviewed = !currentReviewed
        viewModelScope.launch {
            try {
                val file = File(currentVideo.filePath)
                Video.setReviewedStatus(file, newReviewed)
                val key = deviceKey()
                val nText = if (currentReviewed == false && newReviewed == true) {
                    if (key != null) IncidentsReviewStore.delta(key, -1)
                    -1
                } else if (currentReviewed == true && newReviewed == false) {
                    if (key != null) IncidentsReviewStore.delta(key, 1)
                    +1
                } else 0
                optimisticReplaceReviewed(currentVideo.filePath, newReviewed)
            } catch (_: Exception) { }
        }
    }

    /**
     * Writes each file and then zeroes the device count outright instead of decrementing per file.
     */
    fun markAllIncidentsAsReviewed() {
        // Clearing the set lets later single marks run again once the batch is done.
        reviewedFilePaths.clear()
        viewModelScope.launch {
            // Picks from the full list rather than the visible one, so locked unreviewed videos
            // hidden by the filter are marked too.
            val toMark = originalVideos.filter {
                it.isLockedFile && it.metadata.isReviewed == false
            }
            val marked = mutableSetOf<String>()
            for (v in toMark) {
                try {
                    val file = File(v.filePath)
                    Video.setReviewedStatus(file, true)
                    // Only successful writes are recorded, so a file whose write failed stays
                    // unreviewed in the visible list.
                    marked.add(v.filePath)
                } catch (_: Exception) { }
            }
            optimisticReplaceReviewedBatch(marked)
            // The store count is set to 0 even when some writes failed.
            deviceKey()?.let { IncidentsReviewStore.setCount(it, 0) }
        }
    }

    fun setSortOption(type: FootageSortType?, order: FootageSortOrder?) {
        val currentFootageState = _footageState.value
        val currentSortOption = currentFootageState.sortOption
        // A null argument keeps the current value; for example (null, order) changes only the
        // order.
        val sortOption = currentSortOption.copy(
            type = type ?: currentSortOption.type,
            order = order ?: currentSortOption.order
        )
        // Re-sorts the visible lists as they stand without re-filtering.
        val sortedVideos = sortOption.sortVideos(currentFootageState.videos)
        val sortedPhotos = sortOption.sortPhotos(currentFootageState.photos)

        _footageState.value = _footageState.value.copy(
            videos = sortedVideos,
            photos = sortedPhotos,
            sortOption = sortOption
        )
    }

    private fun openPhoto(photo: Photo) {
        // The Component builds the viewer's view model from the PhotosScreenParams passed to
        // addChild. On destroy it expects rawData to be that view model, and any other argument
        // type throws.
        val screen = Component(
            key = "Photo",
            onCreate = { _, arg: DataContainer ->
                val data = arg.rawData
                if (data is PhotosViewerViewModel.PhotosScreenParams) {
                    PhotosViewerViewModel(data.router, data.photo, data.photos)
                } else {
                    throw IllegalArgumentException("Argument type incorrect")
                }
            },
            onDestroy = { arg ->
                val data = arg.rawData
                if (data is PhotosViewerViewModel) data.onDestroy()
                else throw IllegalArgumentException("Argument type incorrect")
            },
        ) { vm, _ ->
            vm.get<PhotosViewerViewModel>().Render()
        }

        // The viewer gets the visible photo list, so it pages through filtered, sorted photos
        // only.
        getRouter().addChild(
            child = screen,
            argument = PhotosViewerViewModel.PhotosScreenParams(
                router = getRouter(),
                photo = photo,
                photos = _footageState.value.photos
            )
        )
    }

    private fun openVideo(video: Video, startInTrimmingMenu: Boolean = false) {
        // Built like the photo screen, but the player's view model also receives this footageType
        // and the trimming-menu flag from the params.
        val screen = Component(
            key = "Video",
            onCreate = { _, arg: DataContainer ->
                val data = arg.rawData
                if (data is VideoPlayerViewModel.VideoScreenParams) {
                    VideoPlayerViewModel(
                        data.router,
                        data.video,
                        data.videos,
                        footageType,
                        data.onIncidentViewed,
                        startInTrimmingMenu = data.startInTrimmingMenu,
                    )
                } else {
                    throw IllegalArgumentException("Argument type incorrect")
                }
            },
            onDestroy = { arg ->
                val data = arg.rawData
                if (data is VideoPlayerViewModel) data.onDestroy()
                else throw IllegalArgumentException("Argument type incorrect")
            },
        ) { vm, _ ->
            vm.get<VideoPlayerViewModel>().Render()
        }

        router.addChild(
            child = screen,
            argument = VideoPlayerViewModel.VideoScreenParams(
                router = router,
                video = video,
                videos = _footageState.value.videos,
                onIncidentViewed = { v ->
                    if (v.isLockedFile && v.metadata.isReviewed == false) {
                        markIncidentAsReviewed(v)
                    }
                },
                startInTrimmingMenu = startInTrimmingMenu
            )
        )

        // The opened video itself is marked as soon as it opens if it is unreviewed.
        if (video.metadata.isReviewed == false) {
            markIncidentAsReviewed(video)
        }
    }

    /**
     * Rebuilds both visible lists from the full lists with the current filter and sort, and
     * republishes the loading flag with them.
     */
    private fun filterAndSort() {
        val filterOption = _footageState.value.filterOption
        val sortOption = _footageState.value.sortOption
        val filteredVideos = filterOption.filterVideos(originalVideos)
        val sortedVideos = sortOption.sortVideos(filteredVideos)
        val filteredPhotos = filterOption.filterPhotos(originalPhotos)
        val sortedPhotos = sortOption.sortPhotos(filteredPhotos)
        _footageState.value = _footageState.value.copy(
            videos = sortedVideos,
            photos = sortedPhotos,
            loadingInProgress = loadingInProgress
        )
    }

    override fun didStartFetchVideos() {
        // Only the state's loading flag is set, and only while videos are showing; the
        // loadingInProgress field is left as it was.
        if (_footageState.value.mediaType == FootageMediaType.VIDEO) {
            _footageState.value = _footageState.value.copy(loadingInProgress = true)
        }
    }

    override fun didEndFetchVideos(videos: List<Video>, incidentsForReview: Int) {
        // Merges by equality: entries already present are skipped and none are removed, so a file
        // gone since the last fetch stays until didDeletedVideo removes it.
        videos.forEach { video ->
            if (!originalVideos.contains(video)) {
                originalVideos.add(video)
            }
        }
        if (_footageState.value.mediaType == FootageMediaType.VIDEO) {
            loadingInProgress = false
            filterAndSort()
        }
    }

    override fun didDeletedVideo(name: String) {
        // Removes by name, unlike the user delete path, which matches by filePath.
        originalVideos.removeAll { it.name == name }
        if (_footageState.value.mediaType == FootageMediaType.VIDEO) {
            filterAndSort()
        }
    }

    override fun didAddedVideo(video: Video) {
        if (!(originalVideos.contains(video))) {
            originalVideos.add(video)
        }
        if (_footageState.value.mediaType == FootageMediaType.VIDEO) {
            filterAndSort()
        }
    }

    override fun didChangedVideo(video: Video) {
        // Matched by filePath: an existing entry is replaced in place, otherwise the video is
        // appended.
        val exVideoIndex = originalVideos.indexOfFirst { it.filePath == video.filePath }
        if (exVideoIndex == -1) {
            originalVideos.add(video)
        } else {
            originalVideos[exVideoIndex] = video
        }
        if (_footageState.value.mediaType == FootageMediaType.VIDEO) {
            filterAndSort()
        }
    }

    override fun didStartFetchPhotos() {
        if (_footageState.value.mediaType == FootageMediaType.PHOTO) {
            loadingInProgress = true
            _footageState.value = _footageState.value.copy(loadingInProgress = true)
        }
    }

    override fun didEndFetchPhotos(photos: List<Photo>) {
        // Photos replace the whole list, unlike the video merge.
        originalPhotos.clear()
        originalPhotos.addAll(photos)
        if (_footageState.value.mediaType == FootageMediaType.PHOTO) {
            loadingInProgress = false
            filterAndSort()
        }
    }

    override fun didDeletedPhoto(name: String) {
        originalPhotos.removeAll { it.name == name }
        if (_footageState.value.mediaType == FootageMediaType.PHOTO) {
            filterAndSort()
        }
    }

    override fun didAddedPhoto(photo: Photo) {
        // Appended without a duplicate check, unlike didAddedVideo.
        originalPhotos.add(photo)
        if (_footageState.value.mediaType == FootageMediaType.PHOTO) {
            filterAndSort()
        }
    }

    override fun didChangedPhoto(photo: Photo) {
        val exPhotoIndex = originalPhotos.indexOfFirst { it.filePath == photo.filePath }
        if (exPhotoIndex == -1) {
            originalPhotos.add(photo)
        } else {
            originalPhotos[exPhotoIndex] = photo
        }
        if (_footageState.value.mediaType == FootageMediaType.PHOTO) {
            filterAndSort()
        }
    }

    /**
     * Progress is shown only while tasks remain: 3 of 5 stays visible, while 5 of 5 or 0 total
     * clears it to null. This suspends for as long as the device's progress flow keeps emitting.
     */
    private suspend fun collectDeviceProgress(key: String) {
        DeviceIOManager.progressFlow(key).collect { progress ->
            val isActive = progress.totalTasks > 0 && progress.completedTasks < progress.totalTasks
            _footageState.value = _footageState.value.copy(progress = if (isActive) progress else null)
        }
    }

    // Updates the reviewed flag in the visible list right away, without re-reading the files
    private fun optimisticReplaceReviewed(filePath: String, reviewed: Boolean) {
        val prev = _footageState.value
        // Only the entry with the same filePath is copied with the new flag; every other entry is
        // kept as it is.
        val nextVideos = prev.videos.map { v ->
            if (v.filePath != filePath) v
            else v.copy(metadata = v.metadata.copy(isReviewed = reviewed))
        }
        _footageState.value = prev.copy(videos = nextVideos)
    }

    private fun optimisticReplaceReviewedBatch(filePaths: Set<String>) {
        val prev = _footageState.value
        var dec = 0
        // Entries whose path is in the set are copied with isReviewed set to true; all other
        // entries are kept unchanged.
        val nextVideos = prev.videos.map { v ->
            if (v.filePath !in filePaths) v
            else {
                if (v.metadata.isReviewed == false) dec++
                v.copy(metadata = v.metadata.copy(isReviewed = true))
            }
        }
        _footageState.value = prev.copy(
            videos = nextVideos,
        )
    }
}

package com.callelia.desktop.ui.screens.create_video.view_models

import com.alphicc.brick.Component
import com.alphicc.brick.DataContainer
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.Constants
import com.callelia.desktop.router as mainRouter
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.edit_video_replace_message
import com.callelia.desktop.generated.resources.edit_video_replace_title
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.models.settings.MetricsDashboard
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.controls.ConfirmDialog
import com.callelia.desktop.ui.screens.footage.FootageType
import com.callelia.desktop.ui.screens.share.ShareVideoScreen
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.VideoPlayerScreen
import com.callelia.desktop.ui.screens.video_player.VideoPlayerViewModel
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController
import com.callelia.desktop.utils.FFMpegProgress
import com.callelia.desktop.utils.compose.FFMpegVideoExporter
import com.callelia.desktop.utils.win.HEVC
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CreateVideoViewModel : ShareVideoViewModelListener {
    private val router: TreeRouter
    private val controller: ComponentPlayerRenderer
    private val _playerImage: MutableStateFlow<File?>
    private val _stravaSessionExpiredDialog: MutableStateFlow<Boolean>
    private var pendingStartInTrimming = false
    private val _showAskAddVideoAlert: MutableStateFlow<ConfirmDialog?>
    private var waitingEditVideo: Video? = null
    internal val _videos: MutableStateFlow<List<Video>>
    internal val _ffMpegVideoExporter: MutableStateFlow<FFMpegVideoExporter>
    private val ffMpegVideoExporter: StateFlow<FFMpegVideoExporter>

    internal val _isVideUnsupported: MutableStateFlow<Boolean>
    private var video: Video? = null
    private val activityViewModel: ActivityViewModel
    private val mapViewModel: MapViewModel
    private val viewModelScope: CoroutineScope
    private val _currentVideoTimeStamp: MutableStateFlow<Int>
    fun onAddVideoToVideos() {
        _showAskAddVideoAlert.value = null

        viewModelScope.launch {
            // If waitingEditVideo is null, the dialog is already cleared and nothing else happens.
            waitingEditVideo?.let {
                _videos.value += it
                findActivesAndMergeVideos()
            }
        }
    }
    fun onReplaceVideo() {
        _showAskAddVideoAlert.value = null
        viewModelScope.launch {
            waitingEditVideo?.let {
                // Replacing drops every earlier video. The associated activity is looked up again
                // with true before checking whether a merge is needed.
                _videos.value = listOf(it)
                findAssociatedActivity(true)
                checkNeedMerge()
            }
        }
    }
    fun onCancelAddVideo() {
        _showAskAddVideoAlert.value = null
    }

    internal fun startEditVideo(video: Video, startInTrimming: Boolean){
        if (controller.player.trimmingState.value.isTrimmingVideo) {
            cancelTrimmingVideo()
        }

        // Files are matched by filePath, not by object equality, so a copy of a listed video with
        // other fields still counts as already present.
        val videoIndex = _videos.value.indexOfFirst { it.filePath == video.filePath }
        val isVideoExists = videoIndex != -1

        // pendingStartInTrimming is stored on both paths. It must be set before the video opens
        // asynchronously, so the later open can still read it.
        if (isVideoExists) {
            pendingStartInTrimming = startInTrimming
            val videoInList = _videos.value[videoIndex]
            setActiveVideo(videoInList)
        } else {
            pendingStartInTrimming = startInTrimming
            viewModelScope.launch {
                // With videos already loaded, the user chooses between adding and replacing. The
                // new video waits in waitingEditVideo until onAddVideoToVideos or onReplaceVideo
                // reads it.
                if (_videos.value.isNotEmpty()) {
                    // Waits 500 ms before the dialog is published, so it appears only after this
                    // pause.
                    delay(500L)
                    waitingEditVideo = video
                    _showAskAddVideoAlert.value = ConfirmDialog(
                        Res.string.edit_video_replace_title,
                        Res.string.edit_video_replace_message,
                    )
                } else {
                    // With an empty list the video simply becomes the only entry, and no dialog is
                    // shown.
                    _videos.value = listOf(video)
                    // The 500 ms pause runs only when Constants.USE_VLC is set, before the merge
                    // step.
                    if (Constants.USE_VLC) {
                        delay(500L)
                    }
                    findActivesAndMergeVideos()
                }
            }
        }

    }
    private fun openVideo(video: Video) {
        // open video editing screen
        if (controller is VlcComponentPlayerController) {
            (controller as VlcComponentPlayerController).hide()
        }

        router.addChild(
            Component(
                "Video",
                { context, data ->
                    val videoScreenModel =
                        data.rawData as? VideoPlayerViewModel.VideoScreenParams
                            ?: throw IllegalArgumentException("Argument type incorrect")
                    VideoPlayerViewModel(
                        videoScreenModel.router, videoScreenModel.video,
                        videoScreenModel.videos, FootageType.CREATE_VIDEO,
                    )
                },
                ::openVideoCallback,
                content = { VideoPlayerScreen(it) },
            ),
            VideoPlayerViewModel.VideoScreenParams(router, video, emptyList())
        )
    }


    private fun preDownloadMap() {
    }


    fun onConfirmDownloadCodec() {
        // The flag is cleared and the screen is closed before the codec install script runs; 300L
        // is passed to that script.
        _isVideUnsupported.value = false
        onBackClicked()

        HEVC.runInstallHEVCScript(300L)
    }
    fun onCancelDownloadCodec() {
        _isVideUnsupported.value = false
        onBackClicked()
    }
    private fun continueShareVideo(option: ShareOption) {
        // Works on a copy of the export result. If there is no result, the router is left as it is
        // and nothing is shared.
        val video = ffMpegVideoExporter.value.resultVideo?.copy()
        video?.let {
            // The current child is popped first, so the share screen replaces it rather than
            // stacking on top.
            mainRouter.backChild()
            shareVideo(video, option)
        }
    }

    private fun shareVideo(video: Video, option: ShareOption) {

        // Double-click and keyboard handling on the player stay off while the share screen is
        // open. sharedScreenClosed turns them back on.
        controller.enableDoubleClick = false
        controller.enableKeyboardClick = false

        mainRouter.addChild(
            Component(
                "ShareVideo",
                { flow, data ->
                    shareVideoModel(video, option, this, flow, data)
                },
                ::shareVideoCallback,
                content = { ShareVideoScreen(it) }
            ),
            mainRouter
        )
    }
    fun onConfirmStravaReAuth() {
        _stravaSessionExpiredDialog.value = false
        viewModelScope.launch {
            // Logs out of Strava and then signs in again. Cancelling logs out with isReSignIn =
            // false and switches the overlay data source to NONE.
            AuthManager.logoutStrava()
            handleStravaSignIn()
        }
    }
    fun onCancelStravaReAuth() {
        _stravaSessionExpiredDialog.value = false
        viewModelScope.launch {
            AuthManager.logoutStrava(isReSignIn = false)
            updateOverlaySettings(ActivityDataSource.NONE)
        }
    }

    override fun sharedScreenClosed() {

        controller.enableDoubleClick = true
        controller.enableKeyboardClick = true

    }

    // Publishes the new overlay preview second and moves the map to the matching position.
    private fun updateCurrentSecond(newState: VideoPlayerState, clips: List<Video>) {
        val newSecond = computeOverlayPreviewSecond(newState, clips)
        // Publishing and the map move happen only when the second is non-null and has changed, so
        // repeated states at the same second do not move the map.
        if (newSecond != null && currentVideoTimeStamp.value != newSecond) {
            _currentVideoTimeStamp.value = newSecond
            mapViewModel.updateCoordinates(activityViewModel.getPosition(newSecond))
        }
    }

    private fun trackOverlayPreviewName(it: MetricsDashboard): CharSequence {
        return it.name
    }
    private fun exportVideosFlowUpdate(flow: SharedFlow<*>, container: DataContainer) {
    }
    private fun exportVideosDone(it: DataContainer) {
    }
    /**
     * @param base       where this stage starts on the 0..1 bar
     * @param weight     how much of the bar this stage owns
     */
    private fun updateExportProgress(base: Double, weight: Double, ffProgress: FFMpegProgress) {
        // FFmpeg reports progress as 0..100. For example, with base 0.5, weight 0.25 and progress
        // 40, raw is 0.4 and the bar shows 0.5 + 0.4 × 0.25 = 0.6.
        val raw = (ffProgress.progress / 100.0).coerceIn(0.0, 1.0)
        // The combined value is clamped again, so base + weight above 1 cannot push the bar past
        // full.
        _ffMpegVideoExporter.value.updateGenerateChunksProgress(
            (base + raw * weight).coerceIn(0.0, 1.0)
        )
    }

    /** Sets [file] as the current player image. */
    private fun showAdvancedSyncImage(file: File?) { _playerImage.value = file }

    /** Seeks the advanced sync player, or the main player when there is none, to [positionMs]. */
    private fun seekAdvancedSync(positionMs: Long) {
        val vlc = advancedSyncController
        // With no advanced sync controller, the seek falls back to the main player with the same
        // flag.
        if (vlc != null) vlc.seekTo(positionMs, true)
        else controller.player.seekTo(positionMs, true)
    }
}

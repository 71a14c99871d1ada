/*
 * Wraps a vlcj media player behind VideoPlayerController and mirrors its events into state flows
 * that the UI observes. The constructor chooses one of two rendering paths from
 * Constants.VLS_DISPLAY_MODE: a callback video surface feeding RenderCallbackAdapter in FRAME
 * mode, or an embedded platform component otherwise. Trimming works in two stages. Preview bounds
 * kept in _trimmingState are applied by trimming(), which restarts the media with start and
 * run-time options and records startTime. Timestamps in _state are relative to startTime while VLC
 * times are absolute, so seekTo adds the offset and timeChanged subtracts it. After dispose() sets
 * isReleased, most methods that drive the player return early.
 */
package com.callelia.desktop.ui.screens.video_player.vlcj

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.Constants
import com.callelia.desktop.VLCDisplayMode
import com.callelia.desktop.WindowManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.video_player.controller.VideoPlayerController
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerTrimmingState
import com.callelia.desktop.utils.extensions.catch
import com.callelia.desktop.utils.extensions.isMacOs
import com.callelia.desktop.utils.extensions.isWindows
import com.callelia.desktop.utils.extensions.openFolder
import com.callelia.desktop.utils.extensions.millisecondsToVlcSeconds
import com.callelia.desktop.utils.extensions.toFFMpegTimeStamp

import java.awt.Component
import java.io.File
import java.util.prefs.Preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import uk.co.caprica.vlcj.factory.MediaPlayerFactory
import uk.co.caprica.vlcj.player.base.MediaPlayer
import uk.co.caprica.vlcj.player.base.MediaPlayerEventAdapter
import uk.co.caprica.vlcj.player.base.State
import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer
import uk.co.caprica.vlcj.player.embedded.videosurface.CallbackVideoSurface
import uk.co.caprica.vlcj.player.embedded.videosurface.VideoSurfaceAdapters

class VlcVideoPlayerController : VideoPlayerController {
    /**
     * Assigned exactly once in init, either from the media player factory (FRAME mode) or from the
     * platform component.
     */
    var player: MediaPlayer
    /**
     * Only initialized outside FRAME mode, so reading it in FRAME mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: Component

    override val state: StateFlow<VideoPlayerState>
    override val trimmingState: StateFlow<VideoPlayerTrimmingState>
    override val unsupportedVideoState: StateFlow<Boolean>

    /**
     * Set by load and reused by startTrimmingVideo, trimming and takeSnapshot to restart the same
     * file or name the snapshot.
     */
    private var videoFilePath = ""
    /**
     * Absolute start of the applied clip in milliseconds. trimming sets it, while load, reset and
     * startTrimmingVideo put it back to 0 so player times become absolute again.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Wall-clock time of the last real VLC seek, used by seekTo to throttle seeks to one every 150
     * ms.
     */
    private var lastSeekTime = 0L
    /**
     * Becomes true only in mediaPlayerReady and is cleared whenever the media is (re)started;
     * seekTo restarts the player first while it is false.
     */
    private var isPlayerReady = false
    private val _state: MutableStateFlow<VideoPlayerState> = MutableStateFlow(VideoPlayerState())
    private val _trimmingState: MutableStateFlow<VideoPlayerTrimmingState> = MutableStateFlow(VideoPlayerTrimmingState())
    private val _unsupportedVideoState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * When false, play() never rewinds to the clip start on a stopped or nearly finished video
     * outside trimming mode.
     */
    var allowClipEdgeRestart: Boolean = true
    
    /**
     * Read from coroutines on other dispatchers and from listener callbacks, so writes in
     * dispose() must be visible to them.
     */
    @Volatile
    private var isReleased = false
    
    /**
     * Only initialized in FRAME mode, which is why every use is guarded by the same mode check.
     */
    lateinit var adapter: RenderCallbackAdapter
    private lateinit var videoSurface: CallbackVideoSurface
    private lateinit var mediaPlayerFactory: MediaPlayerFactory

    /**
     * Converts vlcj player events into _state updates; dispose() removes it before releasing the
     * player.
     */
    private val stateListener = object : MediaPlayerEventAdapter() {
        override fun mediaPlayerReady(mediaPlayer: MediaPlayer) {
            AppFileLogger.logVerbose("mediaPlayerReady")
            isPlayerReady = true
            // Re-applies the volume stored in _state so each newly started media plays at the
            // user's level.
            setVolume(_state.value.volume)
        }

        override fun playing(mediaPlayer: MediaPlayer) {
            AppFileLogger.logVerbose("VLC player playing")
            _state.update { it.copy(isPlaying = true) }
        }

        override fun paused(mediaPlayer: MediaPlayer) {
            AppFileLogger.logVerbose("VLC player paused")
            _state.update { it.copy(isPlaying = false) }
        }

        override fun stopped(mediaPlayer: MediaPlayer) {
            AppFileLogger.logVerbose("VLC player stopped")
            _state.update { it.copy(isPlaying = false) }
        }

        override fun finished(mediaPlayer: MediaPlayer) {
            AppFileLogger.logVerbose("VLC player finished")
            _state.update {
                it.copy(
                    isPlaying = false,
                    timestamp = _state.value.duration,
                )
            }
        }

        override fun timeChanged(mediaPlayer: MediaPlayer, newTime: Long) {
            if (isReleased) return
            
            // Converts absolute player time to clip-relative time, e.g. startTime 30_000 and
            // newTime 35_000 give timestamp 5_000.
            val timestamp = newTime - startTime
            _state.update { it.copy(timestamp = timestamp) }
            // While trimming, startTime is 0, so the absolute newTime is compared directly with
            // the preview bounds and playback pauses once it leaves them.
            if (_trimmingState.value.isTrimmingVideo) {
                if (newTime < _trimmingState.value.previewTrimmingStart) {
                    mediaPlayer.controls().pause()
                } else if (newTime >= _trimmingState.value.previewTrimmingEnd) {
                    mediaPlayer.controls().pause()
                }
            }
        }
    }

    init {
        state = _state.asStateFlow()
        trimmingState = _trimmingState.asStateFlow()
        unsupportedVideoState = _unsupportedVideoState.asStateFlow()

        if (Constants.VLS_DISPLAY_MODE == VLCDisplayMode.FRAME) {
            adapter = RenderCallbackAdapter()
            videoSurface = CallbackVideoSurface(
                adapter, // BufferFormatCallback
                adapter, // RenderCallback
                true,
                VideoSurfaceAdapters.getVideoSurfaceAdapter()
            )
            // Kept in a field so dispose() can release it; it only exists in FRAME mode, hence the
            // isInitialized check there.
            mediaPlayerFactory = MediaPlayerFactory()
            val embeddedMediaPlayer = mediaPlayerFactory.mediaPlayers().newEmbeddedMediaPlayer().apply {
                videoSurface().set(videoSurface)
                events()?.addMediaPlayerEventListener(stateListener)
            }
            player = embeddedMediaPlayer
        } else {
            component = initializeMediaPlayerComponent()
            player = mediaPlayer(component).apply {
                events()?.addMediaPlayerEventListener(stateListener)
            }
        }

    }

    private fun initializeMediaPlayerComponent(): Component {
        // Every non-macOS platform gets WindowsMediaPlayerComponent.
        return if (isMacOs()) MacMediaPlayerComponent() else WindowsMediaPlayerComponent()
    }

    private fun mediaPlayer(component: Component): EmbeddedMediaPlayer = when (component) {
        is MacMediaPlayerComponent -> component.mediaPlayer()
        is WindowsMediaPlayerComponent -> component.mediaPlayer()
        else -> throw IllegalStateException("mediaPlayer() can only be called on vlcj player components")
    }

    /**
     * Outside trimming, play is issued twice on the Main dispatcher after 100 ms and another 50
     * ms. isReleased is rechecked after each delay because dispose() may run meanwhile, and the
     * coroutine scope is not bound to this controller.
     */
    private fun restartPlayback(isTrimming: Boolean) {
        if (isReleased) return
        
        if (!isTrimming) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(100)
                if (isReleased) return@launch
                player.controls().play()
                delay(50)
                if (isReleased) return@launch
                player.controls().play()
            }
        } else {
            player.controls()?.play()
        }
    }

    /**
     * Stores the video info toggle state in user preferences
     */
    private fun saveToggleVideoInfoState(isVideoInfoShow: Boolean) {
        // Uses the same node and key that savedToggleVideoInfoState reads; sync() flushes the
        // value to the backing store right away.
        val prefs = Preferences.userRoot().node("VideoPlayerController")
        prefs.putBoolean("isVideoInfoShow", isVideoInfoShow)
        prefs.sync()
    }

    /**
     * Returns the largest 16:9 size that fits the input. For example 1920x1200 gives 1920x1080,
     * while 1000x500 gives a height of 562, which is too tall, so the width becomes 888 and the
     * result is 888x500.
     */
    private fun convertTo16x9(originalWidth: Int, originalHeight: Int): Pair<Int, Int> {
        val heightBasedOnWidth = (originalWidth / 16.0 * 9.0).toInt()

        return if (heightBasedOnWidth <= originalHeight) {
            originalWidth to heightBasedOnWidth
        } else {
            val widthBasedOnHeight = (originalHeight / 9.0 * 16.0).toInt()
            widthBasedOnHeight to originalHeight
        }
    }


    override fun load(video: Video, autoPlay: Boolean, onLoadComplete: () -> Unit) {
        if (isReleased) return

        AppFileLogger.logVerbose("VLC load: ${video.filePath}")
        startTime = 0
        endTime = 0

        if (Constants.VLS_DISPLAY_MODE == VLCDisplayMode.FRAME) {
            // Clears the previous video's aspect result; takeSnapshot resizes only when it is
            // exactly false.
            adapter.isAspectCloseEnough = null
        }

        isPlayerReady = false
        // Holds null when media() is null, which the check below treats the same as a failed
        // start.
        val isStarted = if (autoPlay) {
            player.media()
                ?.start(video.filePath)
        } else {
            player.media()
                ?.startPaused(video.filePath)
        }

        val isSavedVideo = video.isSavedVideo
        // On failure onLoadComplete is not called and the state keeps the previous video, although
        // videoFilePath is still updated below.
        if (isStarted == true) {
            onLoadComplete()
            _state.update {
                it.copy(
                    video = video,
                    timestamp = 0,
                    duration = video.metadata.durationInMillis,
                    isSeeking = false,
                    isSavedVideo = isSavedVideo,
                    trimmingStart = 0,
                    trimmingEnd = 0
                )
            }
            _trimmingState.update {
                it.copy(
                    previewTrimmingStart = 0,
                    previewTrimmingEnd = video.metadata.durationInMillis
                )
            }
        }
        videoFilePath = video.filePath
    }

    override fun play() {
        catch {
            if (isReleased) return@catch
            
            val state = _state.value
            val trimmingState = _trimmingState.value

            // Both values are in milliseconds despite their names, and the 500 ms threshold below
            // applies to each.
            val leftSeconds = state.duration - state.timestamp
            val leftSecondsTrimming = trimmingState.previewTrimmingEnd - state.timestamp

            val isTrimming = trimmingState.isTrimmingVideo
            // Trimming example: previewTrimmingEnd 40_000 with timestamp 39_700 leaves 300 ms, so
            // playback jumps back to previewTrimmingStart instead of immediately pausing at the
            // end again.
            if (isTrimming && leftSecondsTrimming <= 500) {

                _state.update { it.copy(timestamp = trimmingState.previewTrimmingStart) }
                player.controls().setTime(trimmingState.previewTrimmingStart)

                restartPlayback(true)
            } else if (!isTrimming && allowClipEdgeRestart && (player.status().state() == State.STOPPED || leftSeconds <= 500)) {
                _state.update {
                    it.copy(
                        timestamp = 0,
                    )
                }
                player.controls().setTime(startTime)

                restartPlayback(false)
            } else {
                player.controls()?.play()
            }
        }
    }

    override fun pause() {
        catch {
            if (isReleased) return@catch
            // setPause(true) rather than a toggle, so repeated calls keep the player paused.
            player.controls().setPause(true)
        }
    }

    override fun stop() {
        catch {
            if (isReleased) return@catch
            player.controls().stop()
        }
    }

    override fun dispose() {
        catch {
            // The flag is set first so pending restart coroutines and the time listener stop
            // touching the player before it is released.
            isReleased = true
            player.controls().stop()
            player.events().removeMediaPlayerEventListener(stateListener)
            player.release()
            if (::mediaPlayerFactory.isInitialized) {
                mediaPlayerFactory.release()
            }
        }
    }

    override fun seekTo(timestamp: Long, force: Boolean) {
        catch {
            if (isReleased) return@catch
            
            var time = timestamp
            // In trimming mode the target is clamped to the preview range, otherwise to
            // 0..duration. The flags are checked in order, so the trimming bounds win over the
            // duration bounds.
            if (_trimmingState.value.isTrimmingVideo && time <= _trimmingState.value.previewTrimmingStart) {
                time = _trimmingState.value.previewTrimmingStart
            } else if (_trimmingState.value.isTrimmingVideo && time >= _trimmingState.value.previewTrimmingEnd) {
                time = _trimmingState.value.previewTrimmingEnd
            } else if (time <= 0) {
                time = 0
            } else if (time > _state.value.duration) {
                time = _state.value.duration
            }
            // State is updated on every call so a dragged seek bar follows the pointer even when
            // the real seek below is skipped.
            _state.update { it.copy(timestamp = time) }
            val now = System.currentTimeMillis()
            // Example: calls at 0, 100 and 160 ms seek the player at 0 and 160 only; force
            // bypasses the throttle.
            if (now - lastSeekTime >= 150 || force) {
                lastSeekTime = now
                if (!isPlayerReady) {
                    player.controls().stop()
                    player.controls().start()
                }
                // Adds startTime back to turn the clip-relative time into an absolute player time.
                player.controls()?.setTime(time + startTime)
            }
        }
    }

    override fun setVolume(value: Float) {
        catch {
            if (isReleased) return@catch
            // Input 0..1 maps to VLC's 0..100 percent, so 1.2 becomes 100. The unclamped value is
            // still stored in state.
            player.audio().setVolume((value * 100).toInt().coerceIn(0, 100))
            _state.update { it.copy(volume = value) }
        }
    }

    override fun setPlaybackSpeed(value: Double) {
        if (isReleased) return
        player.controls().setRate(value.toFloat())
    }

    override fun toggleSound() {
        catch {
            if (isReleased) return@catch
            player.audio().mute()
        }
    }

    override fun rewind(offset: Long) {
        // offset is in seconds and may be negative: timestamp 5_000 with offset -10 gives -5_000,
        // which is clamped to 0.
        val offsetInMillis = offset * 1000
        var newTime = state.value.timestamp + offsetInMillis

        if (newTime < 0) {
            newTime = 0
        } else if (newTime > _state.value.duration) {
            newTime = _state.value.duration
        }

        seekTo(newTime, force = true)
    }

    override fun nextFrame(frame: Int) {
        // Frame stepping assumes 30 fps for every video, so one frame is (1 * 1/30 *
        // 1000).toLong() = 33 ms.
        val fps = 30
        val frameDurationInSeconds = 1.0 / fps
        // Despite its name this holds the millisecond timestamp from _state.
        val currentTimeInSeconds = state.value.timestamp
        val offsetInMillis = (frame * frameDurationInSeconds * 1000).toLong()
        var newTime = currentTimeInSeconds + offsetInMillis

        if (newTime < 0) {
            newTime = 0
        } else if (newTime > _state.value.duration) {
            newTime = _state.value.duration
        }

        seekTo(newTime, force = true)
    }

    override fun takeSnapshot() {
        if (isReleased) return
        
        // Uses absolute player time so the file name identifies the position in the source file,
        // not in the trimmed clip.
        val currentTime = _state.value.timestamp + startTime

        val imageName = File(videoFilePath).nameWithoutExtension + "_" + currentTime.toFFMpegTimeStamp().replace(":", "_").replace(".", "_") + ".jpg"
        val picturesFolder = SettingsManager.settings.exportLocation
        // The separator is chosen by platform because the path is built by string concatenation.
        val picturesPath = if (isWindows()) {
            "${picturesFolder}\\$imageName"
        } else {
            "${picturesFolder}/$imageName"
        }

        val file = File(picturesPath)
        player.controls()


        _state.update { it.copy(isSnapshotInProgress = true) }

        // Saving runs on the IO dispatcher; isSnapshotInProgress stays true until the save call
        // returns, then the export folder is opened.
        CoroutineScope(Dispatchers.IO).launch {
            
            if (Constants.VLS_DISPLAY_MODE == VLCDisplayMode.FRAME) {
                // Only a definite false from the adapter triggers a resized 16:9 save based on
                // adapter.weight and adapter.height; null or true saves at native size.
                if (adapter.isAspectCloseEnough == false) {
                    val convertedResult = convertTo16x9(adapter.weight, adapter.height)
                    player.snapshots().save(file, convertedResult.first, convertedResult.second)
                } else {
                    player.snapshots().save(file)
                }
            } else {
                player.snapshots().save(file)
            }
            
            _state.update { it.copy(isSnapshotInProgress = false) }
            openFolder(picturesPath)

            
        }
    }

    override fun toggleFullScreen() {
        val isFullScreen = !_state.value.isFullScreen
        _state.update { it.copy(isFullScreen = isFullScreen) }
        // Entering or leaving full screen always ends trimming mode.
        _trimmingState.update { it.copy(isTrimmingVideo = false) }
        WindowManager.toggleFullScreen(isFullScreen)
    }

    /**
     * Clears only timing and trim fields in state; the loaded media, player and _trimmingState are
     * left as they are.
     */
    override fun reset() {
        if (isReleased) return
        
        startTime = 0
        endTime = 0
        isPlayerReady = false
        _state.update {
            it.copy(
                timestamp = 0,
                duration = 0,
                trimmingStart = 0,
                trimmingEnd = 0
            )
        }
    }
    override fun confirmTrimmingVideo() {
        // Applies the preview bounds, which are absolute milliseconds because startTime is 0 while
        // trimming.
        trimming(_trimmingState.value.previewTrimmingStart, _trimmingState.value.previewTrimmingEnd)
    }

    override fun startTrimmingVideo() {
        if (isReleased) return
        
        var needSeekBack = false

        // A zero end is treated as unset and replaced by the full duration.
        if (_trimmingState.value.previewTrimmingEnd == 0L) {
            _trimmingState.update { it.copy(previewTrimmingEnd = _state.value.duration) }
        }

        // Runs only when more than 1.5 s remain and no trim is applied. The preview start becomes
        // the current position, or end minus 10 s if less remains: duration 60_000 at 55_000 gives
        // 50_000.
        if (_state.value.duration - _state.value.timestamp > 1_500L && _state.value.trimmingStart == 0L && _state.value.trimmingEnd == 0L
        ) {
            needSeekBack = true

            val fullDuration = _state.value.duration
            val savedTime = _state.value.timestamp

            val rawRangeEnd = _trimmingState.value.previewTrimmingEnd
            val rangeEnd = rawRangeEnd.coerceAtMost(fullDuration)
            val seekTime = if ((rangeEnd - savedTime) < 10_000L) {
                (rangeEnd - 10_000L).coerceAtLeast(0L)
            } else {
                savedTime
            }
            _trimmingState.update { it.copy(previewTrimmingStart = seekTime) }
        }
        isPlayerReady = false
        val fromSeconds = startTime.millisecondsToVlcSeconds()

        // Restarts the file paused at the applied clip's absolute start, with startTime converted
        // by millisecondsToVlcSeconds, then zeroes startTime so later times are absolute.
        player.media()
            .start(
                videoFilePath,
                ":start-paused",
                ":start-time=" + fromSeconds
            )
        startTime = 0
        endTime = 0
        _trimmingState.update {
            it.copy(
                isTrimmingVideo = true,
            )
        }
        // Inside this lambda state is the public flow, so the timestamp becomes the applied
        // trimmingStart in absolute milliseconds.
        _state.update {
            it.copy(
                timestamp = state.value.trimmingStart,
                duration = player.status().length(),
            )
        }

        // seekTo is now in trimming mode, so it clamps the target: with no applied trim the
        // timestamp is 0, and seekTo moves to previewTrimmingStart after restarting the
        // not-yet-ready player.
        if (needSeekBack) {
            val original = _state.value.timestamp
            seekTo(original, force = true)
        }
    }


    /**
     * Returns without change when there is no video or no incidentTime.
     */
    override fun startTrimmingVideoForUpride() {
        val video = _state.value.video ?: return
        val incidentSeconds = video.metadata.incidentTime ?: return

        val incidentMs = incidentSeconds * 1000L
        val durationMs = _state.value.duration.coerceAtLeast(0L)
        // Builds a window of ±20 s around the incident, clamped to the video: incident 15 s in a
        // 60_000 ms video gives 0 to 35_000.
        val start = (incidentMs - 20_000L).coerceIn(0L, durationMs)
        val end   = (incidentMs + 20_000L).coerceIn(start, durationMs)
        AppFileLogger.logVerbose("startTrimmingVideoForUpride | incidentSeconds=$incidentSeconds incidentMs=$incidentMs durationMs=$durationMs from=$start to=$end")
        _trimmingState.update {
            it.copy(
                previewTrimmingStart = start,
                previewTrimmingEnd   = end
            )
        }
        // startTrimmingVideo reads this timestamp as the saved position, so the window start
        // normally survives its recalculation.
        _state.update { it.copy(timestamp = start) }
        startTrimmingVideo()
    }

    override fun stopTrimmingVideo() {
        // With no applied trim, leaving trimming pauses playback. Otherwise the applied trim is
        // restarted, and any unconfirmed preview changes are dropped.
        if (state.value.trimmingStart <= 0 && state.value.trimmingEnd <= 0) {
            pause()
            _trimmingState.update { it.copy(isTrimmingVideo = false) }
        } else {
            trimming(state.value.trimmingStart, state.value.trimmingEnd)
        }
    }

    override fun trimming(from: Long, to: Long) {
        if (isReleased) return
        
        isPlayerReady = false

        // Clip length in milliseconds, e.g. from 10_000 to 25_000 gives 15_000, which becomes the
        // new duration.
        val timestamp = to - from

        startTime = from
        endTime = to

        player.controls().setTime(from)

        // This local shadows the startTime field, which was already set to from above.
        val startTime = from.millisecondsToVlcSeconds()
        val endTimeSeconds = timestamp.millisecondsToVlcSeconds()
        // Restarts the media paused with VLC options that limit playback to the clip, after which
        // player times stay absolute while state times are relative.
        player.media().start(
            videoFilePath,
            ":start-paused",
            ":start-time=" + startTime,
            ":run-time=" + endTimeSeconds,
        )
        _trimmingState.update { it.copy(isTrimmingVideo = false) }
        _state.update {
            it.copy(
                timestamp = 0,
                duration = timestamp,
                trimmingStart = from,
                trimmingEnd = to
            )
        }
    }

    override fun updatePreviewTrimming(from: Long, to: Long) {
        // Bounds are stored as given, with no ordering or range checks.
        _trimmingState.update { it.copy(previewTrimmingStart = from, previewTrimmingEnd = to) }
    }

    override fun setTrimmingMode(enabled: Boolean) {
        _trimmingState.update {
            it.copy(
                isTrimmingVideo = enabled
            )
        }
    }

    override fun rotateVideo() {
        if (Constants.VLS_DISPLAY_MODE == VLCDisplayMode.FRAME) {
            // The adapter flag exists only in FRAME mode, while the state flag flips in every
            // mode.
            adapter.isRotate = !adapter.isRotate
        }
        _state.update {
            it.copy(isRotate = !it.isRotate)
        }
    }

    /**
     * Toggles video info display
     */
    override fun toggleVideoInfo() {
        val isVideoInfoShow = !_state.value.isVideoInfoShow
        _state.update { it.copy(isVideoInfoShow = isVideoInfoShow) }

        // Each toggle is written to preferences immediately so the choice persists across
        // sessions.
        saveToggleVideoInfoState(isVideoInfoShow)
    }
    /**
     * Retrieves the saved toggle state for video info display
     */
    override val savedToggleVideoInfoState: Boolean get() {
        // Reads preferences on every access, defaulting to false when nothing was saved.
        val prefs = Preferences.userRoot().node("VideoPlayerController")
        return prefs.getBoolean("isVideoInfoShow", false)
    }

}

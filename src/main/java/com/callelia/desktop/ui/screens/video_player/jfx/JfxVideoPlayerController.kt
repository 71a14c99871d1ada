/*
 * Drives one JavaFX MediaPlayer at a time and mirrors its status, position, duration, volume and
 * rate into two StateFlows: general playback state and trimming-preview state. load builds the
 * player, directly on Windows or through JfxMediaLoadTask on a separate thread elsewhere.
 * restoreState then attaches the property listeners and reapplies the saved settings once the
 * player is ready, and the listeners write player changes back into the flows. Trimming has two
 * stages: preview bounds in the trimming state clamp seeks and stop playback, and trimming()
 * commits bounds as the player's start and stop times. On Windows, load calls disposePlayer before
 * replacing the player, so listeners are detached and reinitPlayer is suppressed through
 * isDispose.
 */
package com.callelia.desktop.ui.screens.video_player.jfx

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.WindowManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.video_player.controller.VideoPlayerController
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerState
import com.callelia.desktop.ui.screens.video_player.state.VideoPlayerTrimmingState
import com.callelia.desktop.utils.FFMpegUtils
import com.callelia.desktop.utils.extensions.isWindows
import com.callelia.desktop.utils.extensions.openFolder
import com.callelia.desktop.utils.extensions.toFFMpegTimeStamp
import java.io.File
import java.io.IOException
import java.util.prefs.Preferences
import javafx.application.Platform
import javafx.beans.value.ChangeListener
import javafx.scene.media.Media
import javafx.scene.media.MediaException
import javafx.scene.media.MediaPlayer
import javafx.scene.media.MediaPlayer.Status
import javafx.util.Duration
import kotlin.math.roundToLong
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("KDocUnresolvedReference")
/**
 * This class is used to control the video player and update the state of the video player.
 */
class JfxVideoPlayerController : VideoPlayerController {

	/**
	 * Registers toggleFullScreen as the window manager's full-screen callback. dispose clears it,
	 * and a later controller's init overwrites it.
	 */
	init {
		WindowManager.didFullScreenUpdate = {
			toggleFullScreen()
		}
	}

	// region video player state
	private val _state = MutableStateFlow(VideoPlayerState())
	override val state: StateFlow<VideoPlayerState> = _state.asStateFlow()
	// endregion

	// region video player trimming state
	private val _trimmingState = MutableStateFlow(VideoPlayerTrimmingState())
	override val trimmingState: StateFlow<VideoPlayerTrimmingState> = _trimmingState.asStateFlow()
	// endregion

	// region unsupported video state
	val _unsupportedVideoState = MutableStateFlow(false)
	override val unsupportedVideoState: StateFlow<Boolean> = _unsupportedVideoState.asStateFlow()
	// endregion

	internal var player: MediaPlayer? = null
	/**
	 * Path of the last video passed to load, stored even when empty. takeSnapshot uses it as the
	 * ffmpeg source and to build the image name.
	 */
	private var videoFilePath: String = ""
	/**
	 * disposePlayer sets this to true and a Windows load clears it again. reinitPlayer checks it
	 * so that an error arriving after disposal does not rebuild a player.
	 */
	private var isDispose = false
	/**
	 * Only stored on Windows. statusListener invokes it every time the status becomes READY, which
	 * includes a player rebuilt by reinitPlayer.
	 */
	private var onLoadComplete: (() -> Unit)? = null

	/**
	 * READY clears the error flag and marks playback stopped. Any other status, including null,
	 * sets isPlaying only when it equals PLAYING, so PAUSED, STOPPED and STALLED all read as not
	 * playing.
	 */
	private val statusListener =
		ChangeListener<Status?> { _, _, newValue ->
			if (newValue == Status.READY) {
				_state.update {
					it.copy(
						error = false,
						isPlaying = false
					)
				}
				// On Windows the load callback fires once the player reports READY; elsewhere the
				// callback is handed to JfxMediaLoadTask instead.
				if(isWindows()) {
					onLoadComplete?.invoke()
				}
			} else {
				_state.update {
					it.copy(isPlaying = newValue == Status.PLAYING)
				}
			}
		}

	/**
	 * A previewTrimmingEnd of 0 means no preview end has been chosen yet, so the first reported
	 * duration becomes the default preview end. For example, 12345.6 ms stores 12346. Later
	 * durations leave a non-zero preview end alone.
	 */
	private val durationListener =
		ChangeListener<Duration> { _, _, newValue ->
			if (_trimmingState.value.previewTrimmingEnd == 0L) {
				_trimmingState.update { it.copy(previewTrimmingEnd = newValue.toMillis().roundToLong()) }
			}
			_state.update { it.copy(duration = newValue.toMillis().roundToLong()) }
		}

	/**
	 * Every position change updates timestamp. In trimming mode, reaching the preview end pauses
	 * playback and pins timestamp to that end, so the shown position never passes the preview end.
	 * Otherwise, playback pauses once isVideoEndReached reports the stop time.
	 */
	private val currentTimeListener =
		ChangeListener<Duration> { _, _, newValue ->
			_state.update {
				it.copy(timestamp = newValue.toMillis().roundToLong())
			}
			if (_trimmingState.value.isTrimmingVideo &&
				newValue.toMillis().roundToLong() >= _trimmingState.value.previewTrimmingEnd
			) {
				pause()
				_state.update {
					it.copy(
						timestamp = _trimmingState.value.previewTrimmingEnd
					)
				}
				_state.update {
					it.copy(
						isPlaying = false
					)
				}
			} else if (isVideoEndReached()) {
				pause()
				_state.update {
					it.copy(
						isPlaying = false,
					)
				}
			}
		}

	private val volumeListener =
		ChangeListener<Number> { _, _, newValue ->
			_state.update { it.copy(volume = newValue.toFloat()) }
		}

	private val playbackSpeedListener =
		ChangeListener<Number> { _, _, newValue ->
			_state.update { it.copy(playbackSpeed = newValue.toDouble()) }
		}

	/**
	 * Each call starts a new IO-dispatcher scope, and nothing in this class cancels it.
	 */
	private fun checkVideoIsHevc(file: File) {
		CoroutineScope(Dispatchers.IO).launch {
			checkVideoIsHevcTask(file)
		}
	}

	/**
	 * Must follow every assignment of a new MediaPlayer. The onReady handler copies the previous
	 * state onto the new player: volume, committed trim bounds as start and stop times, position
	 * and speed. Zero values and a speed of 1.0 count as defaults and are skipped.
	 */
	internal fun restoreState() {
		player?.setOnReady {
			player?.volume = state.value.volume.toDouble()
			if (state.value.trimmingStart != 0L) {
				player?.startTime = Duration.millis(state.value.trimmingStart.toDouble())
			}
			if (state.value.trimmingEnd != 0L) {
				player?.stopTime = Duration.millis(state.value.trimmingEnd.toDouble())
			}
			if (state.value.timestamp != 0L) {
				seekTo(state.value.timestamp, true)
			}
			if (state.value.playbackSpeed != 1.0) {
				setPlaybackSpeed(state.value.playbackSpeed)
			}
		}
		player?.statusProperty()?.addListener(statusListener)
		player?.currentTimeProperty()?.addListener(currentTimeListener)
		player?.cycleDurationProperty()?.addListener(durationListener)
		player?.volumeProperty()?.addListener(volumeListener)
		player?.rateProperty()?.addListener(playbackSpeedListener)
	}

	/**
	 * Load video by file path
	 * 1. Create new Media with file and then attach to new MediaPlayer
	 * 2. Restore state
	 */
	override fun load(video: Video, autoPlay: Boolean, onLoadComplete: () -> Unit) {
		videoFilePath = video.filePath
		// An empty path disposes any player and marks the state as failed, with position and
		// duration zeroed.
		if (videoFilePath.isNotEmpty()) {
			val file = File(videoFilePath)
			val filePath = file.toURI().toString()
			if(isWindows()) {
				checkVideoIsHevc(file)
			}

			if (isWindows()) {
				disposePlayer()
				// disposePlayer has just set isDispose to true. It is reset here so that the new
				// player's error handler is allowed to call reinitPlayer.
				isDispose = false
				this.onLoadComplete = onLoadComplete
				val media = Media(filePath)
				player = MediaPlayer(media)
				// Only UNKNOWN media errors rebuild the player. Other error types leave it as it
				// is.
				player?.onError =
					Runnable onError@{
						val error = player?.error
						if (error?.type == MediaException.Type.UNKNOWN) {
							println("Unknown error: $error")
							reinitPlayer(filePath)
						}
					}
				restoreState()
			} else {
				// On platforms other than Windows, the media is built on a separate thread by
				// JfxMediaLoadTask.
				val t = Thread(JfxMediaLoadTask(filePath, this, onLoadComplete))
				t.start()
			}
		} else {
			disposePlayer()
			_state.update { it.copy(error = true, isPlaying = false, timestamp = 0, duration = 0) }
		}
	}

	override fun rewind(offset: Long) {
		// The offset is in seconds and the timestamp in milliseconds. For example, timestamp 10000
		// with offset -5 gives 5000. Branch order matters: preview bounds apply first while
		// trimming, then committed trim bounds (0 means unset), then the duration only when
		// untrimmed, and otherwise the result is clamped at 0.
		val newValue = state.value.timestamp + (offset * 1000)
		when {
			_trimmingState.value.isTrimmingVideo && newValue <= _trimmingState.value.previewTrimmingStart -> {
				player?.seek(Duration(_trimmingState.value.previewTrimmingStart.toDouble()))
				_state.update {
					it.copy(
						timestamp = _trimmingState.value.previewTrimmingStart,
					)
				}
			}

			_trimmingState.value.isTrimmingVideo && newValue >= _trimmingState.value.previewTrimmingEnd -> {
				player?.seek(Duration(_trimmingState.value.previewTrimmingEnd.toDouble()))
				_state.update {
					it.copy(
						timestamp = _trimmingState.value.previewTrimmingEnd,
					)
				}
			}

			state.value.trimmingStart != 0L && newValue < state.value.trimmingStart -> {
				seekTo(state.value.trimmingStart, true)
			}

			state.value.trimmingEnd != 0L && newValue > state.value.trimmingEnd -> {
				// Pausing first keeps playback from continuing past the committed end after the
				// seek.
				pause()
				seekTo(state.value.trimmingEnd, true)
			}

			newValue > state.value.duration && state.value.trimmingStart == 0L && state.value.trimmingEnd == 0L -> {
				pause()
				seekTo(state.value.duration, true)
			}

			else -> {
				seekTo(maxOf(0, newValue), true)
			}
		}
	}

	/**
	 * 1. Rewind to the start if the end (or the trimming preview end) was reached
	 * 2. Call player play
	 */
	override fun play() {
		// When the position sits at or after the preview end in trimming mode, play restarts from
		// the preview start. Outside trimming, play restarts from 0 at the end of the duration
		// (except in the video editor) or when isVideoEndReached is true.
		if (_trimmingState.value.isTrimmingVideo && _state.value.timestamp >= _trimmingState.value.previewTrimmingEnd) {
			player?.seek(Duration(_trimmingState.value.previewTrimmingStart.toDouble()))
			_state.update {
				it.copy(
					timestamp = _trimmingState.value.previewTrimmingStart,
				)
			}
		} else if (
			!_trimmingState.value.isTrimmingVideo &&
			_state.value.timestamp >= state.value.duration &&
			!_state.value.isVideoEditor
		) {
			player?.seek(Duration(0.0))
			_state.update {
				it.copy(
					timestamp = 0,
				)
			}
		} else if (!_trimmingState.value.isTrimmingVideo && isVideoEndReached()) {
			player?.seek(Duration(0.0))
			_state.update {
				it.copy(
					timestamp = 0,
				)
			}
		}
		player?.play()
	}

	/**
	 * 1. Call player pause
	 */
	override fun pause() {
		player?.pause()
	}

	/**
	 * 1. Call player stop
	 */
	override fun stop() {
		player?.stop()
	}

	override fun dispose() {
		disposePlayer()
		WindowManager.didFullScreenUpdate = null
	}

	/*
	Reset current state
	 */
	override fun reset() {
		// Only position, duration and committed trim bounds are cleared. Volume, speed and the
		// trimming state keep their values.
		_state.update { it.copy(timestamp = 0, duration = 0, trimmingStart = 0, trimmingEnd = 0) }
	}

	/**
	 * 1. Seek to timestamp
	 * 2. Update timestamp state
	 */
	override fun seekTo(timestamp: Long, force: Boolean) {
		// The seek runs on a new thread so the caller is not blocked. timestamp is set at once, so
		// the state can lead the player until the seek lands. Duration takes milliseconds, so 1500
		// stays 1500.
		val duration = Duration(timestamp.toDouble())
		Thread { player?.seek(duration) }.start()
		_state.update { it.copy(timestamp = duration.toMillis().roundToLong()) }
	}

	override fun setVolume(value: Float) {
		// Clamped to 0..1, so 1.3 becomes 1.0. volumeListener writes the resulting value into the
		// state.
		val volume = value.toDouble().coerceIn(0.0, 1.0)
		player?.volume = volume
	}

	override fun setPlaybackSpeed(value: Double) {
		// Clamped to 0..8. playbackSpeedListener records the applied rate.
		val rate = value.coerceIn(0.0, 8.0)
		player?.rate = rate
	}

	override fun toggleSound() {
		player?.apply {
			// isMuted is copied from the player after the flip, because no mute listener is
			// attached.
			isMute = !isMute
			_state.update { it.copy(isMuted = isMute) }
		}
	}

	override fun nextFrame(frame: Int) {
		val player = player ?: return
		// A frame step is fixed at 1/30 s. For example, frame 1 at 2.0 s targets about 2.0333 s,
		// and negative frames step backward. The trim-bound branches seek on the calling thread
		// and set timestamp themselves. The other branches seek on a new thread and leave
		// timestamp to currentTimeListener.
		val fps = 30.0
		val frameDurationInSeconds = 1.0 / fps
		val currentTimeSeconds = player.currentTime.toSeconds()
		val targetTimeSeconds = currentTimeSeconds + (frame * frameDurationInSeconds)
		val targetTime = Duration.seconds(targetTimeSeconds)

		when {
			targetTime.lessThan(Duration.ZERO) -> {
				Thread { player.seek(Duration.ZERO) }.start()
			}

			_trimmingState.value.isTrimmingVideo && targetTime.toMillis() <= _trimmingState.value.previewTrimmingStart -> {
				player.seek(Duration(_trimmingState.value.previewTrimmingStart.toDouble()))
				_state.update {
					it.copy(
						timestamp = _trimmingState.value.previewTrimmingStart,
					)
				}
			}

			_trimmingState.value.isTrimmingVideo && targetTime.toMillis() >= _trimmingState.value.previewTrimmingEnd.toDouble() -> {
				player.seek(Duration(_trimmingState.value.previewTrimmingEnd.toDouble()))
				_state.update {
					it.copy(
						timestamp = _trimmingState.value.previewTrimmingEnd,
					)
				}
			}

			else -> {
				Thread { player.seek(targetTime) }.start()
			}
		}
	}

	override fun takeSnapshot() {
		val player = player ?: return

		val currentTime = player.currentTime
		// The same ffmpeg timestamp is used twice: unchanged as the seek position for ffmpeg, and
		// with ':' and '.' replaced by '_' for the file name.
		val currentTimeSeconds = currentTime.toMillis().roundToLong().toFFMpegTimeStamp()
		val currentTimeFormatted = currentTime.toMillis().roundToLong().toFFMpegTimeStamp()
			.replace(":", "_")
			.replace(".", "_")

		val videoName = File(videoFilePath).nameWithoutExtension
		val imageName = "${videoName}_${currentTimeFormatted}.jpg"
		val picturesFolder = SettingsManager.settings.exportLocation
		val picturesPath = when {
			isWindows() -> "$picturesFolder\\$imageName"
			else -> "$picturesFolder/$imageName"
		}

		// The flag stays true until getVideoSnapshot returns on the IO thread. The folder is
		// opened after that.
		_state.update { it.copy(isSnapshotInProgress = true) }
		CoroutineScope(Dispatchers.IO).launch {
			FFMpegUtils.getVideoSnapshot(videoFilePath, currentTimeSeconds, picturesPath)
			_state.update { it.copy(isSnapshotInProgress = false) }
			openFolder(picturesPath)
		}
	}

	override fun toggleFullScreen() {
		val isFullScreen = !_state.value.isFullScreen
		_state.update { it.copy(isFullScreen = isFullScreen) }
		// Switching full screen either way also leaves trimming mode.
		_trimmingState.update { it.copy(isTrimmingVideo = false) }
		WindowManager.toggleFullScreen(isFullScreen)
	}

	override fun startTrimmingVideo() {
		// Widens the player's window before new bounds are picked. For example, duration 8000,
		// trimmingStart 2000 and trimmingEnd 10000 give a stop time of 20000. The start time
		// returns to zero only when a start was committed.
		val stopTime = state.value.duration + state.value.trimmingStart + state.value.trimmingEnd
		if (state.value.trimmingStart != 0L) {
			player?.startTime = Duration.ZERO
		}
		if (state.value.trimmingEnd != 0L) {
			player?.stopTime = Duration.millis(stopTime.toDouble())
		}
		pause()
		seekTo(state.value.trimmingStart, force = true)
		_trimmingState.update {
			it.copy(
				isTrimmingVideo = true,
			)
		}
		_state.update {
			it.copy(
				timestamp = state.value.trimmingStart,
			)
		}
	}

	/**
	 * Same behaviour as startTrimmingVideo.
	 */
	override fun startTrimmingVideoForUpride() = startTrimmingVideo()

	override fun confirmTrimmingVideo() {
		// Commits the preview bounds as the real trim.
		trimming(_trimmingState.value.previewTrimmingStart, _trimmingState.value.previewTrimmingEnd)
	}

	override fun stopTrimmingVideo() {
		// Without a committed trim, this only pauses and leaves trimming mode. Otherwise, trimming
		// reapplies the committed bounds that startTrimmingVideo widened on the player.
		if (state.value.trimmingStart <= 0 && state.value.trimmingEnd <= 0) {
			pause()
			_trimmingState.update {
				it.copy(
					isTrimmingVideo = false,
				)
			}
		} else {
			trimming(state.value.trimmingStart, state.value.trimmingEnd)
		}
	}

	/**
	 * Sets the player's start and stop times, then seeks to the start. The state records from and
	 * to as committed bounds, and other methods treat a 0 bound as unset.
	 */
	override fun trimming(from: Long, to: Long) {
		pause()
		player?.apply {
			startTime = Duration.millis(from.toDouble())
			stopTime = Duration.millis(to.toDouble())
			seek(Duration.millis(from.toDouble()))
		}
		_trimmingState.update {
			it.copy(
				isTrimmingVideo = false
			)
		}
		_state.update {
			it.copy(
				trimmingStart = from,
				trimmingEnd = to,
				timestamp = from,
			)
		}
	}

	/**
	 * Stores the preview bounds only and leaves the player untouched. rewind, play, nextFrame and
	 * currentTimeListener read them.
	 */
	override fun updatePreviewTrimming(from: Long, to: Long) {
		_trimmingState.update {
			it.copy(
				previewTrimmingStart = from,
				previewTrimmingEnd = to,
			)
		}
	}

	override fun setTrimmingMode(enabled: Boolean) {
		_trimmingState.update {
			it.copy(isTrimmingVideo = enabled)
		}
	}

	/**
	 * Rotation does nothing in this player.
	 */
	override fun rotateVideo() = Unit

	override fun toggleVideoInfo() {
		// Every toggle is persisted, so savedToggleVideoInfoState returns the latest choice.
		val isVideoInfoShow = !_state.value.isVideoInfoShow
		_state.update {
			it.copy(
				isVideoInfoShow = isVideoInfoShow
			)
		}
		saveToggleVideoInfoState(isVideoInfoShow)
	}

	override val savedToggleVideoInfoState: Boolean get() {
		// Reads the same preferences node and key that saveToggleVideoInfoState writes, and
		// defaults to false when nothing has been saved.
		val preferences = Preferences.userRoot().node("VideoPlayerController")
		val isVideoInfoShow = preferences.getBoolean("isVideoInfoShow", false)
		return isVideoInfoShow
	}

	private fun saveToggleVideoInfoState(isVideoInfoShow: Boolean) {
		val preferences = Preferences.userRoot().node("VideoPlayerController")
		preferences.putBoolean("isVideoInfoShow", isVideoInfoShow)
		// sync pushes the change to the backing store immediately.
		preferences.sync()
	}

	/**
	 * Function for re-initialization MediaPlayer if an unknown error occurs.
	 * On the FX thread it disposes of the existing MediaPlayer object and creates a new one,
	 * then reattaches the property listeners and restores the playback settings
	 * (volume, start and stop times, seek position and playback speed) from the video player state.
	 */
	private fun reinitPlayer(fileUri: String) {
		println("reinitPlayer isDispose")
		// The isDispose check stops an error callback that arrives after disposal from rebuilding
		// a player.
		if (isDispose) return
		println("reinitPlayer")
		// The rebuild runs on the FX thread. Every further UNKNOWN error from the new player calls
		// this method again.
		Platform.runLater {
			player?.dispose()
			player = null
			val media = Media(fileUri)
			player = MediaPlayer(media)
			player?.onError = Runnable onError@{
				println("reinitPlayer setOnError")
				val error = player?.error
				if (error?.type == MediaException.Type.UNKNOWN) {
					println("Re-init player unknown error: $error")
					reinitPlayer(fileUri)
				}
			}
			restoreState()
		}
	}

	private fun isVideoEndReached(): Boolean {
		// A missing player counts as time 0 for both values.
		val currentTime = player?.currentTime?.toMillis()?.roundToLong() ?: 0
		val endTime = player?.stopTime?.toMillis()?.roundToLong() ?: 0
		val toleranceMillis = 250L
		val adjustedEndTime = endTime - toleranceMillis
		// Uses a 250 ms tolerance: with a stop time of 10000, a current time of 9800 counts as the
		// end. Without the non-zero check, a stop time of 0 would give -250, and position 0 would
		// count as the end.
		return currentTime >= adjustedEndTime && currentTime != 0L
	}

	private fun disposePlayer() {
		isDispose = true
		// The error handler is cleared first, so errors raised while stopping or disposing do not
		// trigger reinitPlayer.
		player?.onError = null
		try {
			player?.stop()
		} catch (ex: IOException) {
			AppFileLogger.log(ex.message ?: "")
		}
		player?.apply {
			statusProperty()?.removeListener(statusListener)
			currentTimeProperty()?.removeListener(currentTimeListener)
			cycleDurationProperty().removeListener(durationListener)
			volumeProperty().removeListener(volumeListener)
			dispose()
		}
		player = null
	}
}

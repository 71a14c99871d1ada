/*
 * Tests the video player view model with the JavaFX controller on real silent clips made with
 * ffmpeg. Each test instance opens a fresh view model on the shared 12 s clip. Tests that need
 * other clips destroy it and assign a new one, so tearDown always destroys the current one. The
 * player reports from its own thread, so its state is polled through waitFor.
 */
package com.callelia.desktop.ui.screens.video_player

import com.alphicc.brick.TreeRouter
import com.callelia.desktop.Constants
import com.callelia.desktop.TestMedia
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.footage.FootageType
import com.callelia.desktop.ui.screens.video_player.jfx.JfxVideoPlayerController
import com.callelia.desktop.utils.compose.CopyResultState
import com.callelia.desktop.utils.FileUtils
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

/**
 * The JavaFX player (Constants.USE_VLC off, as VLC discovery leaves it on this OS) through the
 * view model, on a 12 s clip. Needs a display (DISPLAY) and a sound device (a null ALSA device).
 */
class VideoPlayerViewModelTest {

    companion object {
        /**
         * Clips without their audio: a null sound device takes samples as fast as they come, so
         * with sound a clip would play to its end at once; without it JavaFX plays in real time.
         */
        fun silentClip(name: String, seconds: Int, vararg tags: String): java.io.File {
            val dir = TestMedia.tempDir("player")
            val withSound = TestMedia.clip(dir.resolve("sound.mp4"), seconds)
            // -an drops the audio and -c copy keeps the video stream as it is; each tag becomes a
            // -metadata key=value pair, and use_metadata_tags lets custom keys be written into the
            // MP4.
            val command = listOf("ffmpeg", "-y", "-loglevel", "error", "-i", withSound.path, "-an", "-c", "copy") +
                tags.flatMap { listOf("-metadata", it) } + listOf("-movflags", "use_metadata_tags", dir.resolve(name).path)
            // A non-zero ffmpeg exit fails the check; inheritIO sends ffmpeg's output to the test
            // console.
            check(ProcessBuilder(command).inheritIO().start().waitFor() == 0)
            return dir.resolve(name)
        }

        /**
         * Made on first use and shared by all tests in this run, VideoPlayerScreenTest included.
         */
        val clip by lazy { silentClip("clip.mp4", 12) }

        fun newViewModel(file: java.io.File = clip, vararg others: java.io.File): VideoPlayerViewModel {
            // prism.order=sw selects JavaFX's software renderer; both settings are made before the
            // view model is built.
            System.setProperty("prism.order", "sw")
            Constants.USE_VLC = false
            // The first file is opened; the whole list, in order, is what forward and backward
            // move through.
            val videos = runBlocking { (listOf(file) + others).map { Video.getVideoFromFile(it)!! } }
            return VideoPlayerViewModel(TreeRouter.new(), videos.first(), videos, FootageType.SAVED_VIDEOS)
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test starts with its own opened view
     * model.
     */
    private var viewModel = open(newViewModel())
    private val player get() = viewModel.controller.player

    private fun open(viewModel: VideoPlayerViewModel) = viewModel.apply {
        controller.component
        load(isFirstLoad = true)
    }

    @AfterTest
    fun tearDown() = viewModel.onDestroy()

    /**
     * Polls every 50 ms until the deadline, which is 20,000 ms ahead by default; the timeout
     * message includes the player's state.
     */
    private fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${player.state.value}" }
            Thread.sleep(50)
        }
    }

    @Test
    fun clipLoadsAndReportsDurationAndPositionWhilePlaying() {
        waitFor("duration") { player.state.value.duration > 0 }
        assertEquals(12_000.0, player.state.value.duration.toDouble(), 200.0)
        player.play()
        waitFor("position while playing") { player.state.value.isPlaying && player.state.value.timestamp > 500 }
    }

    @Test
    fun seekAndSpeedChangeTheReportedPositionAndRate() {
        waitFor("duration") { player.state.value.duration > 0 }
        player.play()
        player.seekTo(8_000, true)
        // From the start, real-time playback could not reach 8.1 s within 5 s.
        waitFor("position after the seek", 5) { player.state.value.isPlaying && player.state.value.timestamp in 8_100..11_000 }
        player.setPlaybackSpeed(2.0)
        waitFor("rate") { player.state.value.playbackSpeed == 2.0 }
    }

    @Test
    fun incidentClipOpensBeforeItsIncidentAndIsMarkedReviewed() {
        viewModel.onDestroy()
        // A FLY6 PRO clip whose incident (IMT) is at 20 s opens 15 s before it.
        val incident = silentClip("incident.mp4", 30, "comment=FLY6 PRO", "original_format={ IMT=00:20, EIS=1, FW=2.1.0 }")
        viewModel = open(newViewModel(incident))
        // Incident at 20 s minus 15 s gives a start position of exactly 5,000 ms.
        waitFor("the incident") { player.state.value.duration > 0 && player.state.value.timestamp == 5_000L }
        // The flag is read back from the file on each poll, so it must be written into the clip's
        // metadata.
        waitFor("reviewed") { runBlocking { Video.getVideoFromFile(incident)!! }.metadata.isReviewed == true }
    }

    @Test
    fun nextAndPreviousClipLoadTheirNeighbour() {
        viewModel.onDestroy()
        viewModel = open(newViewModel(clip, silentClip("short.mp4", 4)))
        // Duration windows tell the 12 s clip from the 4 s clip.
        waitFor("first clip") { player.state.value.duration in 11_800..12_200 }
        viewModel.forwardVideo()
        assertEquals("short.mp4", viewModel.video.name)
        waitFor("next clip") { player.state.value.duration in 3_800..4_200 }
        assertEquals(false, viewModel.canGoForward())
        viewModel.backwardVideo()
        waitFor("previous clip") { player.state.value.duration in 11_800..12_200 }
    }

    @Test
    fun snapshotAndCopyLandInTheExportFolder() {
        val exportFolder = TestMedia.tempDir("export")
        SettingsManager.updateExportFolder(exportFolder.path)
        waitFor("duration") { player.state.value.duration > 0 }
        player.seekTo(3_000, true)
        // Waits on the JavaFX MediaPlayer's own currentTime, within 100 ms of 3 s, before taking
        // the snapshot.
        waitFor("the position") { ((player as JfxVideoPlayerController).player?.currentTime?.toMillis() ?: 0.0) in 2_900.0..3_100.0 }
        player.takeSnapshot()
        // Named after the clip and the position, e.g. clip_00_00_03_00.jpg.
        waitFor("snapshot") {
            // The snapshot is done when none is in progress and a non-empty jpg exists whose name
            // has the clip name and a position under 10 s.
            !player.state.value.isSnapshotInProgress &&
                exportFolder.listFiles().orEmpty().any { it.name.startsWith("clip_00_00_0") && it.extension == "jpg" && it.length() > 0 }
        }
        viewModel.onCopyVideoClicked()
        waitFor("copy") { viewModel.copyFileState.value.state.resultState == CopyResultState.SUCCESS }
        assertEquals(clip.length(), exportFolder.resolve("clip.mp4").length())
    }

    @Test
    fun trimPreviewRefusesARangeBelowTheMinimumLength() {
        viewModel.updatePreviewTrimming(1_000, 11_000)
        viewModel.updatePreviewTrimming(2_000, 9_000)
        val trimming = player.trimmingState.value
        // 1,000–11,000 spans 10 s and is kept, while 2,000–9,000 spans 7 s and is refused. So the
        // minimum lies above 7 s and at most 10 s, and the first range stays.
        assertEquals(1_000L to 11_000L, trimming.previewTrimmingStart to trimming.previewTrimmingEnd)
    }

    @Test
    fun upRideExportWritesAClipOfTheTrimmedLength() {
        waitFor("duration") { player.state.value.duration > 0 }
        // Files already in the temp export folder, so that single finds exactly one new
        // upride_trim_ file.
        val before = FileUtils.getTempVideoExportFolder().list().orEmpty().toSet()
        viewModel.uploadTrimmedToUpRide(2_000, 6_000)
        // Done when the dialog has closed and progress has reached 1.0, or an error is flagged;
        // the next line then asserts there was no error.
        waitFor("export") { viewModel.upRideExportState.value.let { !it.showDialog && (it.progress == 1.0 || it.isError) } }
        assertEquals(false, viewModel.upRideExportState.value.isError)
        val exported = FileUtils.getTempVideoExportFolder().listFiles().orEmpty()
            .single { it.name.startsWith("upride_trim_") && it.name !in before }
        val duration = runBlocking { Video.getVideoFromFile(exported)!! }.metadata.durationInMillis
        assertEquals(4_000.0, duration.toDouble(), 300.0)
    }
}

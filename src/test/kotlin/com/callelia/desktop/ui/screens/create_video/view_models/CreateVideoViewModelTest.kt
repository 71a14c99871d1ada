/*
 * Drives the video editor's view model end to end against real media: the companion builds two
 * clips, a GPX track and a matching FIT file once for all tests, and helpers import clips, pick a
 * track, set up and watch exports, and compare decoded frames. Each test builds its own view model
 * through editorWithClips and waits on polled conditions, because imports, player loading and
 * exports complete asynchronously. Export tests read progress from the exporter's step list and
 * the length from the result video's metadata, and each editor test ends with onDestroy.
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.alphicc.brick.TreeRouter
import com.callelia.desktop.Constants
import com.callelia.desktop.TestMedia
import com.callelia.desktop.managers.GPXFitReader
import com.callelia.desktop.models.settings.ExportQuality
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.compose.ExportOperation
import com.callelia.desktop.utils.compose.FFMpegOperationResult
import com.garmin.fit.DateTime
import com.garmin.fit.FileEncoder
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.RecordMesg
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import javax.swing.SwingUtilities
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

class CreateVideoViewModelTest {

    companion object {
        // Two clips of one ride (12 s and 11 s) and a track of the same ride, one point a second,
        // whose times span both clips. The clips' creation_time is the camera's wall-clock time,
        // the track's times are that wall-clock time in this machine's zone.
        internal val dir = TestMedia.tempDir("editor")
        /**
         * Track index i is trackStart plus i seconds, so clipA's 08:00:00 start is index 30 and
         * its end index 42, and clipB's 08:00:20 start is index 50 and its end index 61, all
         * inside the 120 points.
         */
        private val trackStart = LocalDateTime.parse("2024-05-01T07:59:30")
        /**
         * Each point moves 0.0001 degrees in latitude and longitude and one metre up, so the last
         * of the 120 points is at 52.3819, 4.9019 and 129 m.
         */
        private val track = (0 until 120).map { i -> Triple(52.37 + i * 0.0001, 4.89 + i * 0.0001, 10.0 + i) }
        private val clipA = TestMedia.clip(dir.resolve("a.mp4"), 12, "FLY12 SPORT", "2024-05-01T08:00:00Z")
        private val clipB = TestMedia.clip(dir.resolve("b.mp4"), 11, "FLY12 SPORT", "2024-05-01T08:00:20Z")
        internal val gpx = dir.resolve("ride.gpx").apply { writeText(gpxText()) }
        private val fit = writeFit(dir.resolve("ride.fit"))

        /**
         * Reads the local wall-clock time in the system zone and turns it into an Instant, whose
         * string form is ISO-8601 in UTC with a trailing Z.
         */
        private fun time(i: Int) = trackStart.plusSeconds(i.toLong()).atZone(ZoneId.systemDefault()).toInstant()

        /**
         * latitudeShift is added to every point's latitude only, leaving times and elevations
         * equal, so a shifted track matches the same clips at a different place.
         */
        private fun gpxText(latitudeShift: Double = 0.0) = buildString {
            append("<?xml version=\"1.0\"?>\n<gpx version=\"1.1\" creator=\"test\" xmlns=\"http://www.topografix.com/GPX/1/1\"><trk><trkseg>\n")
            track.forEachIndexed { i, (lat, lon, ele) ->
                append("<trkpt lat=\"${lat + latitudeShift}\" lon=\"$lon\"><ele>$ele</ele><time>${time(i)}</time></trkpt>\n")
            }
            append("</trkseg></trk></gpx>\n")
        }

        private fun writeFit(file: File): File {
            val encoder = FileEncoder(file, Fit.ProtocolVersion.V2_0)
            encoder.write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(Date.from(time(0))) })
            track.forEachIndexed { i, (lat, lon, ele) ->
                encoder.write(RecordMesg().apply {
                    timestamp = DateTime(Date.from(time(i)))
                    // FIT stores degrees as 32-bit semicircles, degrees times 2^31 over 180: 52.37
                    // becomes about 624,798,437.
                    positionLat = (lat * (1L shl 31) / 180.0).roundToInt()
                    positionLong = (lon * (1L shl 31) / 180.0).roundToInt()
                    enhancedAltitude = ele.toFloat()
                })
            }
            encoder.close()
            return file
        }

        /**
         * Polls condition every 20 ms; the deadline is checked only while the condition is false,
         * so one already true returns at once, and a miss throws IllegalStateException naming
         * what.
         */
        internal fun waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                Thread.sleep(20)
            }
        }

        /** The editor with [clips] (both clips unless given) imported through the file chooser and, if [playable], loaded in the player. */
        internal fun editorWithClips(vararg clips: File = arrayOf(clipA, clipB), playable: Boolean = true): CreateVideoViewModel {
            // USE_VLC is a global flag, so setting it here also holds for every later test in the
            // same run.
            Constants.USE_VLC = false
            // The connectivity check answers "offline" at once.
            System.setProperty("callelia.url.clients3.google.com", "http://127.0.0.1:9")
            val viewModel = CreateVideoViewModel(TreeRouter.new())
            // The screen shows the player's component, which starts JavaFX.
            SwingUtilities.invokeAndWait { viewModel.controller.component }
            viewModel.onChooseVideoFiles(clips.map { it.path })
            // Imports are asynchronous, so this waits until every chosen clip is listed and one of
            // them is active.
            waitFor("the clips") { viewModel.videos.value.size == clips.size && viewModel.activeVideoUuid.value != null }
            // A positive duration means the active clip has loaded in the player; clips the player
            // can't play skip this wait through playable = false.
            if (playable) waitFor("the player") { viewModel.controller.player.state.value.duration > 0 }
            return viewModel
        }

        internal fun CreateVideoViewModel.chooseTrack(file: File) {
            chooseGpxFitFile(file.path)
            // Matching the file name as well as FOUND keeps an earlier track's FOUND state from
            // ending the wait early.
            waitFor("the activity of ${file.name}") {
                activityDataSourceState.value.option == ActivityDataSourceStateOption.FOUND &&
                    activityDataSourceState.value.info?.fileName == file.name
            }
        }

        /** Exports at 854x480 with the dashboard, no map and no bumper. */
        internal fun CreateVideoViewModel.exportWithDashboard(out: File) {
            if (overlaySettings.value.showMap) showMapToggle()
            if (!overlaySettings.value.showDashboard) showDashboardToggle()
            if (showCalleliaBumper.value) calleliaBumperToggle()
            exportSettings.exportQuality = ExportQuality.QUALITY_854X480
            onSaveVideoFile(out.path, overwrite = false)
        }

        private fun CreateVideoViewModel.stepResult(operation: ExportOperation) =
            ffMpegVideoExporter.value.exportOperationState.value.steps.firstOrNull { it.operation == operation }?.resultState

        private fun CreateVideoViewModel.exportEnded() =
            stepResult(ExportOperation.FINALIZING).let { it != null && it != FFMpegOperationResult.IN_PROGRESS }

        /** Grey frame at [second] of [video], scaled to 854x480. */
        private fun frame(video: File, second: Int): ByteArray =
            ProcessBuilder("ffmpeg", "-loglevel", "error", "-ss", "$second", "-i", video.path, "-frames:v", "1",
                "-vf", "scale=854:480,format=gray", "-f", "rawvideo", "-").start().inputStream.readBytes()

        /**
         * Mean absolute grey difference over a rectangle, with pixel (x, y) at index y × 854 + x;
         * and(0xFF) reads each signed byte as 0 to 255.
         */
        private fun difference(a: ByteArray, b: ByteArray, xs: IntRange, ys: IntRange): Double =
            ys.flatMap { y -> xs.map { x -> abs(a[y * 854 + x].toInt().and(0xFF) - b[y * 854 + x].toInt().and(0xFF)) } }.average()

        private fun exportFolderFiles() = FileUtils.getTempVideoExportFolder().listFiles().orEmpty().toList()
    }

    @Test
    fun aGpxTrackAndItsFitFileAreFoundAsTheClipsActivity() {
        val viewModel = editorWithClips()
        viewModel.chooseTrack(gpx)
        assertTrue(viewModel.videos.value.all { it.activityData?.gpxFilePath == gpx.path })
        // Timeline seconds 0 to 22 cover both clips, 12 s and 11 s long, so each second should map
        // to a track position.
        val gpxPositions = (0..22).map { viewModel.activityViewModel.getPosition(it) }
        assertTrue(gpxPositions.all { it != null })

        viewModel.chooseTrack(fit)
        assertTrue(viewModel.videos.value.all { it.activityData?.gpxFilePath == fit.path })
        // The FIT file holds the same points, so its positions must match the GPX ones to 1e-6
        // degrees, well above the semicircle rounding.
        gpxPositions.forEachIndexed { second, position ->
            val fitPosition = viewModel.activityViewModel.getPosition(second)!!
            assertEquals(position!!.latitude, fitPosition.latitude, 1e-6)
            assertEquals(position.longitude, fitPosition.longitude, 1e-6)
        }
        viewModel.onDestroy()
    }

    @Test
    fun whereTwoClipsWithRidesOfTheirOwnMeetThePositionIsTheLaterClips(): Unit = runBlocking {
        // The second clip's ride runs one degree further north than the first clip's.
        val north = dir.resolve("north.gpx").apply { writeText(gpxText(latitudeShift = 1.0)) }
        val first = Video.getVideoFromFile(clipA)!!.apply { activityData = GPXFitReader.parse(gpx.path) }
        val second = Video.getVideoFromFile(clipB)!!.apply { activityData = GPXFitReader.parse(north.path) }
        // Builds the activity view model straight from the two videos, with no editor or player.
        val activities = ActivityViewModel().apply { syncTimelineVideos(listOf(first, second), 0) }
        // boundary is clipA's length in whole seconds, 12: second 11 lies in the first ride near
        // latitude 52.37 and second 12 in the shifted ride near 53.37, so 53 separates them.
        val boundary = (first.metadata.durationInMillis / 1000).toInt()
        assertTrue(activities.getPosition(boundary - 1)!!.latitude < 53)
        assertTrue(activities.getPosition(boundary)!!.latitude > 53)
    }

    @Test
    fun theTimelineMapsAPositionToTheClipItFallsIn() {
        val viewModel = editorWithClips()
        val (a, b) = viewModel.videos.value
        // Seeking 500 ms past the first clip's trimmed end lands in the second clip, and 500 ms
        // before it back in the first; each switch is awaited because it happens asynchronously.
        viewModel.seekOnTimeline(a.trimmedDuration() + 500, autoPlay = false)
        waitFor("the second clip") { viewModel.activeVideoUuid.value == b.uuid }
        viewModel.seekOnTimeline(a.trimmedDuration() - 500, autoPlay = false)
        waitFor("the first clip") { viewModel.activeVideoUuid.value == a.uuid }
        viewModel.onDestroy()
    }

    @Test
    fun aTrimShorterThanTenSecondsIsRefused() {
        val viewModel = editorWithClips()
        val trimming = viewModel.controller.player.trimmingState
        viewModel.updateVideoTrimmingValues(0, 12_000)
        waitFor("the trim handles") { trimming.value.previewTrimmingEnd == 12_000L }
        // 1.5 s to 12 s keeps 10.5 s, at least the ten-second minimum, so this start is accepted.
        viewModel.updateStartTrimmingVideo(1_500)
        waitFor("the accepted start") { trimming.value.previewTrimmingStart == 1_500L }
        // 2.5 s to 12 s would keep 9.5 s.
        viewModel.updateStartTrimmingVideo(2_500)
        // 1.5 s to 11 s would keep 9.5 s as well, so this end is refused too.
        viewModel.updateEndTrimmingVideo(11_000)
        // A refused change gives nothing to wait for, so a fixed pause lets any asynchronous
        // update land before the values are checked.
        Thread.sleep(200)
        assertEquals(1_500L, trimming.value.previewTrimmingStart)
        assertEquals(12_000L, trimming.value.previewTrimmingEnd)
        viewModel.applyTrimmingVideo()
        assertEquals(1_500L, viewModel.videos.value.first().trimStartMs)
        viewModel.onDestroy()
    }

    @Test
    fun anExportWithTheDashboardBurnsItIntoTheTrimmedClips() {
        val viewModel = editorWithClips()
        viewModel.chooseTrack(gpx)
        // Trims the first clip to 2 s through 12 s, keeping 10 s; the wait confirms the handles
        // moved before the trim is applied.
        viewModel.updateVideoTrimmingValues(2_000, 12_000)
        waitFor("the trim handles") { viewModel.controller.player.trimmingState.value.previewTrimmingStart == 2_000L }
        viewModel.applyTrimmingVideo()
        val out = dir.resolve("ride.mp4")
        viewModel.exportWithDashboard(out)
        // Stops on either a result video or any failed step, so a failing export fails the asserts
        // below instead of timing out.
        waitFor("the export", seconds = 240) {
            val steps = viewModel.ffMpegVideoExporter.value.exportOperationState.value.steps
            viewModel.ffMpegVideoExporter.value.resultVideo != null || steps.any { it.resultState == FFMpegOperationResult.FAILURE }
        }

        assertEquals(out.path, viewModel.ffMpegVideoExporter.value.resultVideo?.filePath)
        // 10 s kept of the first clip, 11 s of the second.
        assertEquals(21_000.0, viewModel.ffMpegVideoExporter.value.resultVideo!!.metadata.durationInMillis.toDouble(), 300.0)
        // Second 5 of the export is second 7 of the first clip: the dashboard covers the bottom
        // left; the top right has no overlay.
        val exported = frame(out, 5)
        val source = frame(clipA, 7)
        // Above 30 where the dashboard is drawn, below 15 where the frames should match, which
        // leaves room for re-encoding noise.
        assertTrue(difference(exported, source, 40..300, 370..450) > 30, "dashboard")
        assertTrue(difference(exported, source, 600..840, 10..150) < 15, "no overlay")
        viewModel.cancelExport()
        viewModel.onDestroy()
    }

    @Test
    fun anExportWhoseFfmpegRunFailsReportsItsStepFailedAndLeavesNoFile() {
        // A whole .mov kept at maximum quality is stream-copied into an mp4, which can't hold its
        // PCM sound (nor can the player play it).
        val viewModel = editorWithClips(TestMedia.clip(dir.resolve("pcm.mov"), 3, audioCodec = "pcm_s16le"), playable = false)
        if (viewModel.showCalleliaBumper.value) viewModel.calleliaBumperToggle()
        viewModel.exportSettings.exportQuality = ExportQuality.MAXIMUM
        val out = dir.resolve("pcm.mp4")
        viewModel.onSaveVideoFile(out.path, overwrite = false)
        // Waits on exportEnded instead of a result video, since a failed export produces none.
        waitFor("the export", seconds = 60) { viewModel.exportEnded() }

        assertEquals(FFMpegOperationResult.FAILURE, viewModel.stepResult(ExportOperation.CONVERT_VIDEO))
        assertTrue(!out.exists())
        viewModel.onDestroy()
    }

    @Test
    fun aMutedExportAtTwiceTheSpeedIsHalfAsLong() {
        val viewModel = editorWithClips(clipA)
        if (viewModel.showCalleliaBumper.value) viewModel.calleliaBumperToggle()
        viewModel.exportSettings.exportQuality = ExportQuality.QUALITY_854X480
        viewModel.exportSettings.muteExportAudio = true
        // Speed 2.0 should turn the 12 s clip into 6 s, checked with 300 ms of slack.
        viewModel.exportSettings.playbackSpeed = 2.0
        viewModel.onSaveVideoFile(dir.resolve("fast.mp4").path, overwrite = false)
        waitFor("the export", seconds = 120) { viewModel.exportEnded() }

        assertEquals(FFMpegOperationResult.SUCCESS, viewModel.stepResult(ExportOperation.PLAYBACK_SPEED))
        assertEquals(6_000.0, viewModel.ffMpegVideoExporter.value.resultVideo!!.metadata.durationInMillis.toDouble(), 300.0)
        viewModel.onDestroy()
    }

    @Test
    fun cancellingAnExportStopsFfmpegAndRemovesItsFiles() {
        val viewModel = editorWithClips()
        viewModel.exportSettings.exportQuality = ExportQuality.QUALITY_1920X1080
        val exportFolder = FileUtils.getTempVideoExportFolder().path
        // Looks for a live descendant process whose command line contains the export temp folder's
        // path; a command line that can't be read counts as no match.
        fun ffmpegRunning() = ProcessHandle.current().descendants().anyMatch {
            it.isAlive && it.info().commandLine().orElse("").contains(exportFolder)
        }

        viewModel.onSaveVideoFile(dir.resolve("cancelled.mp4").path, overwrite = false)
        waitFor("ffmpeg to start", seconds = 60) { ffmpegRunning() }
        viewModel.cancelExport()

        waitFor("ffmpeg to stop", seconds = 10) { !ffmpegRunning() }
        waitFor("the temporary files to go", seconds = 10) { exportFolderFiles().isEmpty() }
        assertTrue(!dir.resolve("cancelled.mp4").exists())
        viewModel.onDestroy()
    }
}

/*
 * Runs the bundled ffmpeg and ffprobe binaries to probe, trim, re-encode, overlay, concatenate,
 * speed up and snapshot videos. Each export method deletes any existing output file, builds an
 * argument list and hands it to CommandUtils.executeCommandWithProgress. Output lines go through a
 * per-call FFMpegProgressParser, sized to the expected output duration, and the progress it yields
 * is forwarded to the caller's FFMpegProgressCallback. Probing, snapshots and GPU codec detection
 * instead take the whole output of CommandUtils.executeCommand as one string. VideoExportSettings
 * decide size, frame rate, audio muting and whether a GPU encoder is looked up.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.models.FFMpegVideoInfo
import com.callelia.desktop.models.settings.ExportQuality
import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.models.video.VideoOverlay
import com.callelia.desktop.utils.extensions.isMacOs
import com.callelia.desktop.utils.extensions.toFFMpegTimeStampWithoutMillis
import com.callelia.desktop.utils.extensions.toStringWithMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import oshi.SystemInfo
import java.io.File
import java.time.Duration
import kotlin.math.roundToInt

object FFMpegUtils {
    /**
     * Both paths resolve against the directory named by the compose.application.resources.dir
     * system property. The init block logs both, so both lazy values are computed as soon as the
     * object is first used, not at the first command.
     */
    internal val ffMpegPath by lazy { java.io.File(System.getProperty("compose.application.resources.dir")).resolve("ffmpeg").path }
    private val ffProbePath by lazy { java.io.File(System.getProperty("compose.application.resources.dir")).resolve("ffprobe").path }

    /**
     * Reading the paths here forces both lazy initializers, so a bad resources directory shows up
     * in the log at first use of the object.
     */
    init {
        AppFileLogger.log("ffMpegPath: $ffMpegPath")
        AppFileLogger.log("ffProbePath: $ffProbePath")
    }

    /**
     * Every method taking this callback forwards the process handle first, then parsed progress,
     * then onComplete once the run ends.
     */
    interface FFMpegProgressCallback {
        /**
         * The process is passed on as CommandUtils supplies it and may be null.
         */
        fun onProcessDidStart(process: Process?)
        /**
         * Called only for output lines the progress parser turns into a value; other lines are
         * dropped.
         */
        fun onProgress(progress: FFMpegProgress)
        /** ffmpeg has ended; a run that failed has left no output file. */
        fun onComplete()
    }

    /**
     * Returns null when ffprobe prints nothing, when the JSON cannot be parsed, or when it has no
     * streams or no metadata, so a non-null result always has both.
     */
    suspend fun getVideoInfo(videoFilePath: String): FFMpegVideoInfo? {
        val videoFile = videoFilePath
        // -v quiet keeps log text out of the output, so the captured string holds only the JSON of
        // the format and streams sections.
        val command = listOf(
            ffProbePath,
            "-v", "quiet",
            "-print_format", "json",
            "-show_format",
            "-show_streams",
            videoFile
        )

        val result = CommandUtils.executeCommand(command)

        return if (result.isNotEmpty()) {
            try {
                // 创建自定义的 Json 解析器，提供更多容错选项
                val json = Json {
                    // Unknown keys are skipped, so fields ffprobe reports beyond the
                    // FFMpegVideoInfo model do not fail the parse.
                    ignoreUnknownKeys = true
                    // A null or wrongly typed value for a field with a default falls back to that
                    // default instead of throwing.
                    coerceInputValues = true
                    isLenient = true
                }
                val deserializedVideoInfo = json.decodeFromString<FFMpegVideoInfo>(result)

                // 检查关键字段是否存在
                if (deserializedVideoInfo.streams == null || deserializedVideoInfo.streams.isEmpty()) {
                    AppFileLogger.log("Warning: No streams found in video file: $videoFile")
                    AppFileLogger.log("$videoFile is likely corrupt.")

                    return null
                }

                if (deserializedVideoInfo.metadata == null) {
                    AppFileLogger.log("Warning: No metadata found in video file: $videoFile")
                    AppFileLogger.log("$videoFile is likely corrupt.")

                    return null
                }

                deserializedVideoInfo
            } catch (e: Exception) {
                // Any parse failure is logged with the raw JSON and turned into null, so callers
                // only ever see null for a file that cannot be read.
                AppFileLogger.log("Error parsing ffprobe output for $videoFile")
                AppFileLogger.log("JSON output: $result")
                AppFileLogger.logException(e)
                e.printStackTrace()

                null
            }
        } else {
            AppFileLogger.log("Error: Empty ffprobe output for file: $videoFile")

            null
        }
    }

    /**
     * Re-encodes the range startMs..endMs of one video so that every output shares codec, pixel
     * format, frame rate, size and audio layout, which a stream-copy concat of several outputs
     * needs.
     */
    suspend fun normalizeVideoForConcat(
        sourceVideo: Video,
        outFilePath: String,
        settings: com.callelia.desktop.models.settings.VideoExportSettings,
        startMs: Long,
        endMs: Long,
        callback: FFMpegProgressCallback,
    ) {
        val outFile = java.io.File(outFilePath)
        if (outFile.exists()) outFile.delete()

        // A zero setting means keep the source rate: a framerate of "30 fps" becomes 30, and one
        // that does not parse as an integer falls back to 30.
        val outFps = if (settings.fFMpegFrameRate != 0) settings.fFMpegFrameRate else (sourceVideo.metadata.framerate.replace(" fps", "").toIntOrNull() ?: 30)
        val targetW = settings.exportQuality.width
        val targetH = settings.exportQuality.height
        val srcW = sourceVideo.metadata.width
        val srcH = sourceVideo.metadata.height
        val vf = buildString {
            // The scale filter is left out when the source already has the target size, saving a
            // filter pass; fps and setpts are always applied.
            if (srcW != targetW || srcH != targetH) {
                append("scale=${targetW}:${targetH},")
            }
            // setpts restarts video timestamps at zero after the seek, so each output begins at
            // time zero.
            append("fps=${outFps},setpts=PTS-STARTPTS")
        }
        // Audio timestamps are reset the same way, and aresample with async=1 stretches or pads
        // the audio to keep it in sync with the video.
        val af = "asetpts=PTS-STARTPTS,aresample=async=1:first_pts=0"

        val threads = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
        val cmd = mutableListOf<String>()
        cmd += ffMpegPath
        cmd += "-y"
        // -ss and -to before -i seek in the input, so only the chosen range is decoded.
        cmd += listOf(
            "-ss", toFFMpegTimeStampWithoutMillis(startMs),
            "-to", toFFMpegTimeStampWithoutMillis(endMs),
            "-i", sourceVideo.filePath,
            "-vf", vf,
        )
        if (settings.muteExportAudio) {
            cmd += "-an"
        } else {
            // Audio is normalized to 192k AAC, 48 kHz, two channels, the same layout the other
            // re-encoding methods use.
            cmd += listOf("-af", af, "-c:a", "aac", "-b:a", "192k", "-ar", "48000", "-ac", "2")
        }
        // +faststart moves the index to the start of the file, so the output can begin playing
        // before it is fully read.
        cmd += listOf(
            "-c:v", "libx264",
            "-preset", "ultrafast",
            "-crf", "22",
            "-pix_fmt", "yuv420p",
            "-threads", threads.toString(),
            "-movflags", "+faststart",
            outFilePath
        )

        AppFileLogger.log("[FFMPEG][normalizeVideoForConcat] ${cmd.joinToString(" ")}")

        // A range with end before start is clamped to zero length, so the parser never gets a
        // negative duration.
        val totalDuration = Duration.ofMillis((endMs - startMs).coerceAtLeast(0))
        val parser = FFMpegProgressParser(totalDuration)
        CommandUtils.executeCommandWithProgress(cmd, object : CommandUtils.CommandOutputCallback {
            override fun onProcessDidStart(process: Process?) {
                callback.onProcessDidStart(process)
            }
            override fun onNewOutputLine(line: String) {
                val p = parser.parse(line)
                if (p != null) {
                    callback.onProgress(p)
                }
            }
            override fun onProcessDidStopped() {}
            override fun onProcessDidFinished(exitCode: Int, output: String?) {
                // This is the only export that reports completion solely on exit code 0. The other
                // methods call onComplete whatever the exit code is, after removing a failed run's
                // output.
                if (exitCode == 0) {
                    callback.onComplete()
                } else {
                    AppFileLogger.log("[FFMPEG] normalizeVideoForConcat failed, exitCode=$exitCode")
                }
            }
        })
    }

    /**
     * Runs generateVideoThumbnail on the IO dispatcher and returns the file it yields.
     */
    suspend fun getVideoThumbnail(
        videoFile: java.io.File,
        thumbnailFile: java.io.File,
        maxWidth: Long,
        seconds: String = "00:00:01.00",
    ): java.io.File = withContext(Dispatchers.IO) {
        generateVideoThumbnail(thumbnailFile, seconds, videoFile, maxWidth)
    }

    /**
     * Writes one frame taken at the given timestamp to outFilePath; the result of the command is
     * not checked, so a failed run simply leaves no file.
     */
    suspend fun getVideoSnapshot(videoFilePath: String, second: String, outFilePath: String) {
        val outFile = java.io.File(outFilePath)
        if (outFile.exists()) {
            outFile.delete()
        }

        // -ss before -i seeks in the input, and -q:v 1 asks for the highest quality scale of the
        // image encoder.
        val command = listOf(
            ffMpegPath,
            "-ss", second,
            "-i", videoFilePath, // Input video
            "-vframes", "1", // Ambil hanya 1 frame
            "-q:v", "1", outFilePath
        )
        CommandUtils.executeCommand(command)
    }

    /**
     * Turns an ffprobe rate such as "30000/1001" into a rounded label: 30000 / 1001 ≈ 29.97 gives
     * "30 fps", "25" is divided by an implied 1.0 to give "25 fps", and null or a non-numeric
     * numerator gives "N/A".
     */
    fun formatFrameRate(frameRate: String?): String {
        return frameRate?.let {
            val parts = it.split("/")
            val numerator = parts[0].toDoubleOrNull() ?: return "N/A"
            // A missing or non-numeric denominator counts as 1.0.
            val denominator = parts.getOrNull(1)?.toDoubleOrNull() ?: 1.0
            val fps = numerator / denominator
            // "0/0" divides to NaN, which is reported as "N/A" rather than passed to roundToInt,
            // which throws on NaN.
            if (fps.isNaN()) return "N/A"
            "${fps.roundToInt()} fps"
        } ?: "N/A"
    }

    /**
     * Cuts dur from offset out of sourcePath, scales it to the export size and lays the overlay
     * images over it, one for the whole clip or, for several, each shown for one second in turn.
     */
    suspend fun overlayPictureArray(
        overlays: List<VideoOverlay>,
        sourcePath: String,
        outFilePath: String,
        offset: Duration,
        dur: Duration,
        isSingleOverlay: Boolean,
        flip: Boolean,
        settings: VideoExportSettings,
        callback: FFMpegProgressCallback,
    ) {
        val currentFile = File(outFilePath)
        if (currentFile.exists()) {
            currentFile.delete()
        }
        // -ss and -t before -i seek in the input and limit how much of it is read.
        val off = toStringWithMillis(offset)
        val duration = toStringWithMillis(dur)
        val command = mutableListOf<String>()
        command += ffMpegPath
        command += listOf("-y")
        command += listOf("-ss", off)
        command += listOf("-t", duration)
        command += listOf("-i", sourcePath)
        val h = settings.exportQuality.height
        val w = settings.exportQuality.width
        // Unlike the other re-encoders, a zero frame rate setting falls back to 30 here, not to
        // the source rate.
        val outFps = if (settings.fFMpegFrameRate != 0) settings.fFMpegFrameRate else 30

        // Input 0 is the source video and inputs 1..n are the overlays, in list order; the filter
        // labels below depend on this numbering.
        if (isSingleOverlay) {
            // hflip plus vflip turns the picture by 180 degrees; with a single overlay it is drawn
            // with no enable window, so it shows for the whole clip.
            val filters = if (flip) {
                "[0:v] scale=${w}:${h},hflip,vflip,fps=${outFps},setpts=PTS-STARTPTS [bg];[1:v] scale=${w}:${h} [fg]; [bg][fg] overlay=0:0 [vout]"
            } else {
                "[0:v] scale=${w}:${h},fps=${outFps},setpts=PTS-STARTPTS [bg];[1:v] scale=${w}:${h} [fg]; [bg][fg] overlay=0:0 [vout]"
            }
            // Only the first overlay is used in this branch, and the list must not be empty.
            command += listOf("-i", overlays.first().path)
            command += listOf("-filter_complex", filters)
            command += listOf("-map", "[vout]")
            // The trailing ? makes the audio mapping optional, so a source without audio does not
            // fail the run.
            command += listOf("-map", "0:a?")
        } else {
            for (ovr in overlays) {
                command += listOf("-i", ovr.path)
            }

            // The filter graph chains each overlay onto the running [tmp] label and names the last
            // result [vout], the only label mapped to the output.
            val filters = StringBuilder()
            if (flip) {
                filters.append("[0:v] scale=${w}:${h},hflip,vflip,fps=${outFps},setpts=PTS-STARTPTS [tmp];")
            } else {
                filters.append("[0:v] scale=${w}:${h},fps=${outFps},setpts=PTS-STARTPTS [tmp];")
            }
            var previousOverlayDuration = Duration.ofSeconds(0)
            // With three overlays the windows are 0..0.9999999, 1..1.9999999 and 2..2.9999999
            // seconds, labelled [tmp], [tmp] and [vout].
            for (i in 1..overlays.size) {
                val start = previousOverlayDuration.toMillis() / 1000.0
                // between() includes both ends, so each window stops just short of the next whole
                // second and two overlays are never both enabled at a boundary.
                val end = start + (1.0) - 0.0000001
                // A single overlay in this branch is both first and last, so its output must be
                // [vout] at once.
                if (i == 1 && i == overlays.size) {
                    filters.append(" [tmp][$i:v] overlay=0:0:enable='between(t,$start,$end)' [vout]")
                } else if (i == 1) {
                    filters.append(" [tmp][$i:v] overlay=0:0:enable='between(t,$start,$end)' [tmp];")
                } else if (i == overlays.size) {
                    filters.append(" [tmp][$i:v] overlay=0:0:enable='between(t,$start,$end)' [vout]")
                } else {
                    filters.append(" [tmp][$i:v] overlay=0:0:enable='between(t,$start,$end)' [tmp];")
                }
                // Each overlay window is one second long, so the next one starts one second later.
                previousOverlayDuration = previousOverlayDuration.plusSeconds(1)
            }


            command += listOf("-filter_complex", filters.toString())
            command += listOf("-map", "[vout]")
            command += listOf("-map", "0:a?")
        }


        // The thread count is passed only when the runtime reports at least one processor.
        val cores = Runtime.getRuntime().availableProcessors()
        if (cores > 0) {
            command += listOf("-threads", cores.toString())
        }
        command += listOf("-c:v", "libx264")
        command += listOf("-preset", "veryfast")
        command += listOf("-crf", "22")
        command += listOf("-pix_fmt", "yuv420p")
        // Audio, when kept, goes through the same AAC 48 kHz stereo settings and timestamp reset
        // used by normalizeVideoForConcat.
        if (settings.muteExportAudio) {
            command += listOf("-an")
        } else {
            command += listOf("-c:a", "aac")
            command += listOf("-b:a", "192k")
            command += listOf("-ar", "48000")
            command += listOf("-ac", "2")
            command += listOf("-af", "asetpts=PTS-STARTPTS,aresample=async=1:first_pts=0")
        }
        command += listOf("-movflags", "+faststart")
        command += outFilePath

        AppFileLogger.log("[FFMPEG][overlayPictureArray] ${command.joinToString(" ")}")

        // Progress is measured against dur, the length of the cut, not the length of the source.
        val progressParser = FFMpegProgressParser(dur)

        CommandUtils.executeCommandWithProgress(command, object : CommandUtils.CommandOutputCallback {
            override fun onProcessDidStart(process: Process?) {
                callback.onProcessDidStart(process)
            }

            override fun onNewOutputLine(line: String) {
                val progress = progressParser.parse(line)
                progress?.let { it ->
                    callback.onProgress(progress)
                }
            }

            override fun onProcessDidStopped() {

            }

            override fun onProcessDidFinished(exitCode: Int, output: String?) {
                // A failed run's partial output is removed before onComplete, so callers can test
                // for the file to tell success from failure.
                if (exitCode != 0) currentFile.delete()
                callback.onComplete()
            }
        })
    }

    /**
     * Joins the videos in list order with ffmpeg's concat demuxer and stream copy, so the inputs
     * must already share codec and stream parameters.
     */
    suspend fun mergeVideos(
        videos: List<Video>,
        outFilePath: String,
        callback: FFMpegProgressCallback,
    ) {
        // An empty list completes at once, with no process start and no progress.
        if (videos.isEmpty()) {
            callback.onComplete()

            return
        }

        val outFile = File(outFilePath)
        if (outFile.exists()) {
            outFile.delete()
        }

        // The list file is shared: its name is fixed inside the temp export folder, so two merges
        // running at once would overwrite each other's list.
        val folder = FileUtils.getTempVideoExportFolder()
        val tempFileList = folder.resolve("file_list.txt")

        // Each line has the form file '<path>'; a path like it's.mp4 is written as 'it'\''s.mp4'.
        tempFileList.bufferedWriter().use { writer ->
            videos.forEach {
                // A single quote in the path closes the quoting, is escaped and reopens it
                writer.write("file '${it.filePath.replace("'", "'\\''")}'\n")
            }
        }

        val command = mutableListOf<String>()
        command += ffMpegPath
        command += "-y"
        // -safe 0 lets the concat demuxer accept absolute paths, which the list file contains.
        command += listOf(
            "-f", "concat",
            "-safe", "0",
            "-i", tempFileList.absolutePath,
            "-c", "copy",
            "-movflags", "+faststart",
            outFilePath
        )

        // Expected length is the sum of the input durations from their metadata.
        val totalDuration = Duration.ofMillis(videos.sumOf { it.metadata.durationInMillis })
        val progressParser = FFMpegProgressParser(totalDuration)
        CommandUtils.executeCommandWithProgress(command, object : CommandUtils.CommandOutputCallback {
            override fun onProcessDidStart(process: Process?) {
                callback.onProcessDidStart(process)
            }

            override fun onNewOutputLine(line: String) {
                val progress = progressParser.parse(line)
                progress?.let {
                    callback.onProgress(progress)
                }
            }

            // The list file is removed both when the process is stopped and when it finishes, so
            // it does not outlive the run.
            override fun onProcessDidStopped() {
                tempFileList.delete()
            }

            override fun onProcessDidFinished(exitCode: Int, output: String?) {
                tempFileList.delete()
                if (exitCode != 0) outFile.delete()
                callback.onComplete()
            }
        })
    }

    /**
     * Copies the streams of originalPath into outFilePath without re-encoding, so the container
     * chosen by the output extension changes and the streams stay as they are.
     */
    suspend fun convertToTS(
        originalPath: String,
        outFilePath: String,
        duration: Duration,
        callback: FFMpegProgressCallback,
    ) {
        val outFile = File(outFilePath)
        if (outFile.exists()) {
            outFile.delete()
        }

        // There is no -y here; the existing output was deleted above, so ffmpeg has nothing to ask
        // about overwriting.
        val command = listOf(
            ffMpegPath,
            "-i", originalPath,
            "-c", "copy", outFilePath
        )
        // duration is supplied by the caller, since nothing here probes the input length.
        val progressParser = FFMpegProgressParser(duration)

        CommandUtils.executeCommandWithProgress(command, object : CommandUtils.CommandOutputCallback {
            override fun onProcessDidStart(process: Process?) {
                callback.onProcessDidStart(process)
            }

            override fun onNewOutputLine(line: String) {
                val progress = progressParser.parse(line)
                progress?.let {
                    callback.onProgress(progress)
                }
            }

            override fun onProcessDidStopped() {

            }

            override fun onProcessDidFinished(exitCode: Int, output: String?) {
                if (exitCode != 0) outFile.delete()
                callback.onComplete()
            }
        })
    }

    /**
     * Joins two files with ffmpeg's concat: protocol, which reads them back to back as one byte
     * stream, then stream-copies the result into outFilePath.
     */
    suspend fun mergeTwoTS(
        ts1: String,
        ts2: String,
        duration: Duration,
        outFilePath: String,
        callback: FFMpegProgressCallback,
    ) {
        val outFile = File(outFilePath)
        if (outFile.exists()) {
            outFile.delete()
        }

        // ffmpeg -i concat:input1.ts|input2.ts -c copy output.mp4
        val command = listOf(
            ffMpegPath,
            "-i", "concat:${ts1}|${ts2}",
            "-c", "copy", outFilePath
        )
        // The caller passes the expected length of the joined output.
        val progressParser = FFMpegProgressParser(duration)

        CommandUtils.executeCommandWithProgress(command, object : CommandUtils.CommandOutputCallback {
            override fun onProcessDidStart(process: Process?) {
                callback.onProcessDidStart(process)
            }

            override fun onNewOutputLine(line: String) {
                val progress = progressParser.parse(line)
                progress?.let {
                    callback.onProgress(progress)
                }
            }

            override fun onProcessDidStopped() {

            }

            override fun onProcessDidFinished(exitCode: Int, output: String?) {
                if (exitCode != 0) outFile.delete()
                callback.onComplete()
            }
        })
    }

    /**
     * Exports the range trimmingVideoStart..trimmingVideoEnd of one video, by stream copy when
     * nothing needs changing and by re-encoding otherwise.
     */
    suspend fun convertVideo(
        video: Video,
        outFilePath: String,
        settings: VideoExportSettings,
        trimmingVideoStart: Long,
        trimmingVideoEnd: Long,
        flip: Boolean,
        videoBumper: Boolean,
        callback: FFMpegProgressCallback,
    ) {
        val cpuThreads = Runtime.getRuntime().availableProcessors()
        // A zero setting keeps the source rate: "30 fps" becomes 30, anything not parsing as an
        // integer falls back to 30.
        val fps = if (settings.fFMpegFrameRate == 0) {
            video.metadata.framerate.replace(" fps", "").toIntOrNull() ?: 30
        } else {
            settings.fFMpegFrameRate
        }

        val resolution = Pair(settings.exportQuality.width, settings.exportQuality.height)
        // The bitrate depends on the frame rate just chosen, so fps must be worked out first.
        val videoBitrate = settings.getFFMpegBitRate(fps)
        // With GPU processing off the encoder stays empty, and buildFFMpegConvertCommand then adds
        // no -c:v.
        val encoder = if (settings.gpuProcessing) {
            getGPUPreferredCodec("encoder")
        } else {
            ""
        }

        val removeAudio = settings.muteExportAudio

        // Stream copy is chosen only when there is no flip, the quality is MAXIMUM, audio is kept
        // and there is no bumper; any one of these needs decoding and re-encoding.
        val command = if (flip.not() && settings.exportQuality == ExportQuality.MAXIMUM && settings.muteExportAudio.not() && videoBumper.not()) {
            listOf(
                ffMpegPath,
                "-y",
                "-ss", toFFMpegTimeStampWithoutMillis(trimmingVideoStart),
                "-i", video.filePath,
                "-t", toFFMpegTimeStampWithoutMillis(trimmingVideoEnd - trimmingVideoStart),
                "-c", "copy",
                "-avoid_negative_ts", "make_zero",
                outFilePath
            )
        } else {
            // The re-encoding path passes the end as an absolute timestamp for -to, while the copy
            // path above passes the length to -t.
            buildFFMpegConvertCommand(
                video.filePath,
                outFilePath,
                frameRate = fps,
                resolution = resolution,
                codec = encoder,
                videoBitrate = videoBitrate,
                threads = cpuThreads,
                removeAudio = removeAudio,
                startTime = toFFMpegTimeStampWithoutMillis(trimmingVideoStart),
                endTime = toFFMpegTimeStampWithoutMillis(trimmingVideoEnd),
                flip = flip
            )
        }

        // Progress is measured against the trimmed length, end minus start.
        val totalDuration = Duration.ofMillis(trimmingVideoEnd - trimmingVideoStart)
        val progressParser = FFMpegProgressParser(totalDuration)

        CommandUtils.executeCommandWithProgress(command, object : CommandUtils.CommandOutputCallback {
            override fun onProcessDidStart(process: Process?) {
                callback.onProcessDidStart(process)
            }

            override fun onNewOutputLine(line: String) {
                val progress = progressParser.parse(line)
                progress?.let {
                    callback.onProgress(progress)
                }
            }

            override fun onProcessDidStopped() {

            }

            // A failed run's output is deleted before onComplete, as in the other exports.
            override fun onProcessDidFinished(exitCode: Int, output: String?) {
                if (exitCode != 0) File(outFilePath).delete()
                callback.onComplete()
            }
        })
    }

    /**
     * Build FFmpeg command for converting video with advanced options
     *
     * @param inputFilePath Path to input video file
     * @param outputFilePath Path to output file
     * @param maxMuxingQueueSize Maximum number of packets to queue while muxing
     * @param quality Quality scale for output
     * @param frameRate Target frame rate
     * @param resolution Target resolution as Pair(width, height)
     * @param pixelFormat Pixel format for output video
     * @param codec Video codec to use, none is set when empty
     * @param preset Encoding preset
     * @param crf Constant Rate Factor
     * @param videoBitrate Target video bitrate
     * @param threads Number of threads to use
     * @param removeAudio Whether the audio is dropped from the output
     * @param startTime Start of the trimmed range
     * @param endTime End of the trimmed range
     * @param flip Whether the video is flipped horizontally and vertically
     * @return List of strings representing the FFmpeg command
     */
    private fun buildFFMpegConvertCommand(
        inputFilePath: String,
        outputFilePath: String,
        maxMuxingQueueSize: Int = 9999,
        quality: Int = 0,
        frameRate: Int = 30,
        resolution: Pair<Int, Int> = 1920 to 1080,
        pixelFormat: String = "yuv420p",
        codec: String,
        preset: String = "medium",
        crf: Int = 17,
        videoBitrate: String = "15719k",
        threads: Int? = null,
        removeAudio: Boolean = false,
        startTime: String,
        endTime: String,
        flip: Boolean
    ): List<String> {
        // Scale comes first and the flips after it, both in one -vf chain.
        val scale =  StringBuilder().append("scale=${resolution.first}:${resolution.second}")
        if (flip) {
            scale.append(",hflip,vflip")
        }
        // -ss and -to come before -i, so they seek in the input; with startTime 00:00:05 and
        // endTime 00:00:20 fifteen seconds are read.
        val command = mutableListOf<String>(
            ffMpegPath,
            "-y",
            "-ss", startTime,
            "-to", endTime,
            "-i", inputFilePath,
            "-max_muxing_queue_size", "$maxMuxingQueueSize",
            "-q:v", "$quality",
            "-r", "$frameRate",
            "-vf", "${scale.toString()}",
            "-pix_fmt", pixelFormat,
            "-preset", preset,
            "-crf", "$crf",
            "-b:v", videoBitrate,
        )

        // An empty codec adds no -c:v, leaving the encoder to ffmpeg's default for the output.
        if (codec.isNotEmpty()) {
            command.add("-c:v")
            command.add(codec)
        }

        // A null or non-positive thread count leaves -threads out.
        if (threads != null && threads > 0) {
            command.add("-threads")
            command.add(threads.toString())
        }

        // Without -an ffmpeg keeps the input audio, since no audio options are set.
        if (removeAudio) {
            command.add("-an")
        }

        command.add(outputFilePath)

        return command
    }

    /**
     * Changes playback speed by scaling video timestamps and applying atempo to the audio; speeds
     * below 0.5 are rejected with IllegalArgumentException.
     */
    suspend fun playbackSpeed(
        inputFilePath: String, outFilePath: String, playbackSpeed: Double, duration: Duration,
        callback: FFMpegProgressCallback
    ) {
        // A speed of 2.0 gives setpts=0.5*PTS, halving every timestamp; 0.5 gives 2.0*PTS.
        val videoSpeedFilter = 1 / playbackSpeed

        if (playbackSpeed < 0.5) {
            throw IllegalArgumentException("Audio speed must be >= 0.5")
        }

        // Speeds above 2.0 are split into two atempo stages: 3.0 becomes atempo=2.0,atempo=1.5,
        // whose product is 3.0.
        val audioSpeedFilter = if (playbackSpeed <= 2.0) {
            "atempo=$playbackSpeed"
        } else {
            "atempo=2.0,atempo=${playbackSpeed / 2.0}"
        }

        val outFile = File(outFilePath)
        if (outFile.exists()) {
            outFile.delete()
        }

        val command = listOf(
            ffMpegPath,
            "-i", inputFilePath,
            // Each filter is given to its own stream, so a video without sound is sped up as well.
            "-filter:v", "setpts=${videoSpeedFilter}*PTS",
            "-filter:a", audioSpeedFilter,
            outFilePath
        )

        // duration is the length of the output the caller expects.
        val progressParser = FFMpegProgressParser(duration)

        CommandUtils.executeCommandWithProgress(command, object : CommandUtils.CommandOutputCallback {
            override fun onProcessDidStart(process: Process?) {
                callback.onProcessDidStart(process)
            }

            override fun onNewOutputLine(line: String) {
                val progress = progressParser.parse(line)
                progress?.let {
                    callback.onProgress(progress)
                }
            }

            override fun onProcessDidStopped() {

            }

            // A failed run's output is deleted before onComplete, so the file exists only after a
            // successful run.
            override fun onProcessDidFinished(exitCode: Int, output: String?) {
                if (exitCode != 0) outFile.delete()
                callback.onComplete()
            }
        })
    }

    /**
     * Get the preferred GPU codec for the given format ("encoder" or "decoder")
     *
     * @return h264_videotoolbox on macOS, h264 when ffmpeg reports no hardware acceleration
     * or no known GPU matches, otherwise the matching GPU codec or an empty string
     */
    private suspend fun getGPUPreferredCodec(format: String): String {
        // On macOS the VideoToolbox H.264 codec is returned for any format, without checking
        // ffmpeg or the GPU.
        if (isMacOs()) {
            return "h264_videotoolbox"
        }

        // Stays "h264" when ffmpeg lists no hardware acceleration methods or when no listed vendor
        // matches.
        var codec = "h264"
        // Check for GPU hardware acceleration
        val listOfMethods = getGPUMethods()

        // The method, encoder and decoder lists are raw command output, so every check below is a
        // substring match on that text.
        if (listOfMethods.isNotEmpty()) {

            val si = SystemInfo()
            val gpus = si.hardware.graphicsCards
            // All cards are joined into one string, so a vendor name found on any card counts.
            val gpuModel = gpus.joinToString(";") { "${it.name} ${it.vendor}" }

            // Both lists are read even though only one is used for a given format.
            val listOfEncoders = getGPUEncoders()
            val listOfDecoders = getGPUDecoders()
            // Check for NVIDIA (CUDA)
            if (gpuModel.contains("NVIDIA") && listOfMethods.contains("cuda")) {
                // With an NVIDIA card and "cuda" listed, h264_nvenc is tried before h264_cuvid; if
                // neither is found the codec becomes empty, unlike the "h264" kept when no vendor
                // matches.
                if (format == "encoder") {
                    codec = if (listOfEncoders.contains("h264_nvenc")) {
                        "h264_nvenc"
                    } else if (listOfEncoders.contains("h264_cuvid")) {
                        "h264_cuvid"
                    } else {
                        ""
                    }
                } else if (format == "decoder") {
                    // A format other than "encoder" or "decoder" yields an empty codec in each
                    // vendor branch.
                    codec = if (listOfDecoders.contains("h264_nvenc")) {
                        "h264_nvenc"
                    } else if (listOfDecoders.contains("h264_cuvid")) {
                        "h264_cuvid"
                    } else {
                        ""
                    }
                } else {
                    codec = ""
                }

                println("NVIDIA")
            }
            // Check for Intel (QSV)
            else if (gpuModel.contains("Intel") && listOfMethods.contains("qsv")) {
                if (format == "encoder") {
                    codec = if (listOfEncoders.contains("h264_qsv")) {
                        "h264_qsv"
                    } else if (listOfEncoders.contains("hevc_qsv")) {
                        "hevc_qsv"
                    } else {
                        ""
                    }
                } else if (format == "decoder") {
                    codec = if (listOfDecoders.contains("h264_qsv")) {
                        "h264_qsv"
                    } else {
                        ""
                    }
                } else {
                    codec = ""
                }

                println("Intel")
            }
            // Check for AMD (AMF)
            else if (gpuModel.contains("AMD") && listOfMethods.contains("amf")) {
                // AMD is tried last and has only h264_amf to offer.
                if (format == "encoder") {
                    codec = if (listOfEncoders.contains("h264_amf")) {
                        "h264_amf"
                    } else {
                        ""
                    }
                } else if (format == "decoder") {
                    codec = if (listOfDecoders.contains("h264_amf")) {
                        "h264_amf"
                    } else {
                        ""
                    }
                } else {
                    codec = ""
                }
                println("AMD")
            } else {
                println("No GPU preferred")
            }
        }

        // Callers get "h264_videotoolbox", "h264", a vendor codec name or an empty string.
        return codec
    }

    /**
     * Get the hardware acceleration methods reported by ffmpeg
     *
     * @return Raw output of `ffmpeg -hide_banner -hwaccels`
     */
    private suspend fun getGPUMethods(): String {
        // The hwaccels list is matched by substring in getGPUPreferredCodec, so "cuda", "qsv" and
        // "amf" need only appear somewhere in it.
        val command = listOf(ffMpegPath, "-hide_banner", "-hwaccels")
        return CommandUtils.executeCommand(command)
    }

    /**
     * Full encoder list, searched by substring for the vendor encoder names.
     */
    private suspend fun getGPUEncoders(): String {
        val command = listOf(ffMpegPath, "-hide_banner", "-encoders")
        return CommandUtils.executeCommand(command)
    }

    /**
     * Full decoder list, searched by substring in the "decoder" branches.
     */
    private suspend fun getGPUDecoders(): String {
        val command = listOf(ffMpegPath, "-hide_banner", "-decoders")
        return CommandUtils.executeCommand(command)
    }
}

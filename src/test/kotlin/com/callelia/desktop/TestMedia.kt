/*
 * Builds test input with the ffmpeg found on the path: clip renders a synthetic test-pattern video
 * with a 440 Hz tone into a file, optionally tagged with comment and creation_time metadata, and
 * tempDir makes a fresh directory under the system temp folder.
 */
package com.callelia.desktop

import java.io.File

/**
 * Test input made with the machine's ffmpeg.
 */
object TestMedia {
    fun clip(file: File, seconds: Int, comment: String? = null, creationTime: String? = null, size: String = "320x240", audioCodec: String = "aac"): File {
        val command = mutableListOf(
            "ffmpeg", "-y", "-loglevel", "error",
            "-f", "lavfi", "-i", "testsrc=size=$size:rate=30:duration=$seconds",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds",
            "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", audioCodec, "-shortest"
        )
        comment?.let { command += listOf("-metadata", "comment=$it") }
        creationTime?.let { command += listOf("-metadata", "creation_time=$it") }
        command += file.path
        file.parentFile.mkdirs()
        // inheritIO passes ffmpeg's own error output to the test output, and a nonzero exit code
        // fails with IllegalStateException.
        check(ProcessBuilder(command).inheritIO().start().waitFor() == 0) { "ffmpeg failed for $file" }
        return file
    }

    fun tempDir(name: String): File =
        File(System.getProperty("java.io.tmpdir"), "callelia-test-$name-${System.nanoTime()}").apply { mkdirs() }
}

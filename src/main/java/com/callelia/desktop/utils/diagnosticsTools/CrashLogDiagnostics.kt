/*
 * Builds plain-text crash-report sections: a titled timestamp header, a hardware and OS summary
 * read through OSHI, and a video and export summary. buildCrashLog puts together the header, any
 * blocks the caller has already built, and optionally the hardware section. buildVideoDiagnostics
 * returns its own string, so a caller can pass its output in as one of those blocks. Nothing is
 * cached or shared between calls, so every call queries the system and formats from scratch.
 * Serial numbers, MAC addresses and IP lists are written as shortened SHA-256 hashes rather than
 * raw values.
 */
package com.callelia.desktop.utils.diagnosticsTools

import com.callelia.desktop.models.settings.VideoExportSettings
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.models.video.Video
import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import oshi.SystemInfo
import oshi.hardware.NetworkIF

/**
 * Central place for:
 *  - Crash-log header
 *  - Hardware + OS diagnostics (best-effort)
 *  - Video/export diagnostics
 *
 * Uses OSHI to fetch device specs.
 */
object CrashLogDiagnostics {

    // -------------------------
    // Public API
    // -------------------------

    fun buildHeader(title: String): String {
        // The pattern gives day, month and four-digit year, then a hyphen and 24-hour time. It
        // uses local time with no zone, so logs from different zones cannot be ordered by this
        // field alone.
        val timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy-HHmmss"))
        return buildString {
            appendLine("=== $title ===")
            appendLine("Timestamp: $timestamp")
            // buildCrashLog uses append, not appendLine, for the header, so this trailing blank
            // line is what separates the header from the first block.
            appendLine()
        }
    }

    fun buildPcDiagnostics(): String {
        // Any Throwable thrown while querying OSHI is caught here and turned into the short
        // failure text in getOrElse, so callers always get a string back.
        return runCatching {
            // A new SystemInfo is created on every call, so repeated calls re-read the hardware
            // each time.
            val si = SystemInfo()
            val hw = si.hardware
            val os = si.operatingSystem
            val cs = hw.computerSystem

            val cpu = hw.processor
            val mem = hw.memory
            val gfx = hw.graphicsCards
            val disks = hw.diskStores
            val nics = hw.networkIFs

            // Divides by 1024 three times; 17179869184 bytes gives "16.00". String.format uses the
            // default locale, so the decimal separator may be a comma.
            fun bytesToGiB(bytes: Long): String = "%.2f".format(bytes.toDouble() / 1024 / 1024 / 1024)

            // Hashes identifying values so they can be compared without being exposed.
            fun hashPii(value: String): String {
                // Blank values are returned as they are, so an empty serial prints as empty
                // instead of as a hash.
                if (value.isBlank()) return value
                val md = MessageDigest.getInstance("SHA-256")
                val digest = md.digest(value.toByteArray(Charsets.UTF_8))
                // A SHA-256 digest is 32 bytes, or 64 hex characters; only the first 16 characters
                // are kept. The same input always gives the same output, so two logs can show the
                // same machine without revealing the value.
                return digest.joinToString("") { "%02x".format(it) }.take(16)
            }

            // A null array, or one with only blank entries, gives an empty string, which the IPv4
            // and IPv6 lines below use to skip output. Entries are joined with ", ".
            fun join(values: Array<String>?): String =
                values?.filter { it.isNotBlank() }?.joinToString() ?: ""

            buildString {
                // A null versionInfo prints nothing, which leaves two spaces between the family
                // and the bitness.
                appendLine("OS: ${os.family} ${os.versionInfo?.version ?: ""} (${os.bitness}-bit)")
                appendLine()

                appendLine("Computer System:")
                appendLine("  Manufacturer: ${cs.manufacturer}")
                appendLine("  Model: ${cs.model}")
                appendLine("  Serial: ${hashPii(cs.serialNumber)}")
                appendLine()

                appendLine("CPU:")
                appendLine("  Name: ${cpu.processorIdentifier?.name ?: "Unknown"}")
                appendLine("  Physical packages: ${cpu.physicalPackageCount}")
                appendLine("  Physical cores: ${cpu.physicalProcessorCount}")
                appendLine("  Logical cores: ${cpu.logicalProcessorCount}")
                appendLine()

                appendLine("Memory:")
                appendLine("  Total: ${bytesToGiB(mem.total)} GiB")
                appendLine("  Available: ${bytesToGiB(mem.available)} GiB")
                appendLine()

                appendLine("GPU(s):")
                // Each hardware list prints "None detected" when it is empty instead of leaving
                // the section blank.
                if (gfx.isEmpty()) {
                    appendLine("  None detected")
                } else {
                    gfx.forEachIndexed { idx, g ->
                        appendLine("  [$idx] ${g.name}")
                        appendLine("      Vendor: ${g.vendor}")
                        appendLine("      Version: ${g.versionInfo}")
                    }
                }
                appendLine()

                appendLine("Disk(s):")
                if (disks.isEmpty()) {
                    appendLine("  None detected")
                } else {
                    disks.forEachIndexed { idx, d ->
                        appendLine("  [$idx] ${d.model} (${d.name})")
                        appendLine("      Size: ${bytesToGiB(d.size)} GiB")
                        appendLine("      Serial: ${hashPii(d.serial)}")
                    }
                }
                appendLine()

                appendLine("Network Interface(s):")
                if (nics.isEmpty()) {
                    appendLine("  None detected")
                } else {
                    // Reads a String[] via a public getter, falling back to a public field.
                    fun NetworkIF.readStringArray(
                        getterName: String,
                        fieldName: String
                    ): Array<String>? {
                        // The return inside each runCatching is a non-local return from
                        // readStringArray. Any reflection exception is swallowed, and the code
                        // then moves on to the field lookup.
                        runCatching {
                            val m = javaClass.methods
                                .firstOrNull { it.name == getterName && it.parameterCount == 0 }
                            // If the getter exists but its result is not an Array<String>, the
                            // safe cast yields null and the function returns null without trying
                            // the field.
                            if (m != null) return m.invoke(this) as? Array<String>
                        }
                        runCatching {
                            val f = javaClass.fields.firstOrNull { it.name == fieldName }
                            if (f != null) return f.get(this) as? Array<String>
                        }
                        return null
                    }

                    // Only the first eight interfaces are listed. With 11 interfaces, entries [0]
                    // to [7] are printed, followed by "... (3 more)".
                    val maxNics = 8
                    nics.take(maxNics).forEachIndexed { idx, n ->
                        appendLine("  [$idx] ${n.displayName}")
                        appendLine("      MAC: ${hashPii(n.macaddr)}")

                        // All addresses of one interface are joined first and then hashed as a
                        // single string, so each interface gets one hash per address family, not
                        // one per address.
                        val v4 = join(n.readStringArray("getIPv4addr", "ipv4addr"))
                        val v6 = join(n.readStringArray("getIPv6addr", "ipv6addr"))

                        if (v4.isNotBlank()) appendLine("      IPv4: ${hashPii(v4)}")
                        if (v6.isNotBlank()) appendLine("      IPv6: ${hashPii(v6)}")
                    }
                    if (nics.size > maxNics) appendLine("  ... (${nics.size - maxNics} more)")
                }
            }
        }.getOrElse { t ->
            buildString {
                // Reports only the exception's simple class name and message; a missing message
                // prints as "null".
                appendLine("Failed to gather system info:")
                appendLine("  ${t::class.java.simpleName}: ${t.message}")
            }
        }
    }

    /**
     * Builds a full crash log string.
     * Pre-built extra blocks are appended after the header,
     * followed by the generic system diagnostics if requested.
     */
    fun buildCrashLog(
        title: String,
        extraBlocks: List<String> = emptyList(),
        includePcDiagnostics: Boolean = true
    ): String {
        return buildString {
            // Each extra block has its trailing whitespace trimmed and is followed by exactly one
            // blank line, so spacing stays the same however the block ends.
            append(buildHeader(title))

            extraBlocks.forEach { block ->
                appendLine(block.trimEnd())
                appendLine()
            }

            if (includePcDiagnostics) {
                appendLine("=== System Diagnostics ===")
                // buildPcDiagnostics already ends with a newline, so appendLine leaves a blank
                // line at the end of the log.
                appendLine(buildPcDiagnostics())
            }
        }
    }

    /**
     * Video/export diagnostics.
     *
     * Pass whatever you have; null settings are simply omitted.
     */
    fun buildVideoDiagnostics(
        videos: List<Video>,
        exportSettings: VideoExportSettings? = null,
        overlaySettings: VideoOverlaySettings? = null,
        tramlineSettings: VideoTramlineSettings? = null,
        globalTrimStartMs: Long? = null,
        globalTrimEndMs: Long? = null
    ): String {
        // Negative durations count as zero, so a bad metadata value cannot pull the total below
        // the sum of the valid ones.
        val totalOriginalMs = videos.sumOf { it.metadata.durationInMillis.coerceAtLeast(0L) }
        val totalTrimmedMs = videos.sumOf { it.trimmedDuration().coerceAtLeast(0L) }

        val targetRes = exportSettings?.exportQuality?.let { "${it.width}x${it.height} (${it.resolution})" } ?: "Unknown"
        // Both a missing frame rate and any value of zero or less are shown as "Auto Detect".
        val targetFpsText = exportSettings?.fFMpegFrameRate?.let {
            if (it <= 0) "Auto Detect" else it.toString()
        } ?: "Auto Detect"

        return buildString {
            appendLine("=== Video Diagnostics ===")
            appendLine("Videos count: ${videos.size}")
            appendLine("Total duration (original): ${msToHms(totalOriginalMs)} (${totalOriginalMs}ms)")
            appendLine("Total duration (trimmed):  ${msToHms(totalTrimmedMs)} (${totalTrimmedMs}ms)")
            // The global trim line appears only when at least one bound is set; a missing bound
            // prints as "null".
            if (globalTrimStartMs != null || globalTrimEndMs != null) {
                appendLine("Global trim window: start=${globalTrimStartMs ?: "null"}ms, end=${globalTrimEndMs ?: "null"}ms")
            }
            appendLine()

            if (exportSettings != null) {
                appendLine("=== Export Settings ===")
                appendLine("Target resolution: $targetRes")
                appendLine("Target frame rate: $targetFpsText")
                appendLine("Playback speed: ${exportSettings.playbackSpeed}")
                appendLine("GPU processing: ${exportSettings.gpuProcessing}")
                appendLine("Mute audio: ${exportSettings.muteExportAudio}")
                appendLine("Callelia bumper: ${exportSettings.calleliaBumper}")
                appendLine()
            }

            if (overlaySettings != null) {
                appendLine("=== Overlay Settings ===")
                // Each entry of the settings map becomes one "key: value" line.
                appendLine(overlaySettings.toHashMap().entries.joinToString("\n") { "${it.key}: ${it.value}" })
                appendLine()
            }

            if (tramlineSettings != null) {
                appendLine("=== Tramline Settings ===")
                appendLine(tramlineSettings.toHashMap().entries.joinToString("\n") { "${it.key}: ${it.value}" })
                appendLine()
            }

            appendLine("=== Per-Video Details ===")
            videos.forEachIndexed { idx, v ->
                val md = v.metadata

                val trimStart = v.trimStartMs
                // A trimEndMs of zero or less means no end trim, so the full duration is used.
                // With a duration of 60000, a trimStartMs of 5000 and a trimEndMs of 0, the end is
                // 60000 and the trimmed length is 55000.
                val trimEnd = if (v.trimEndMs > 0L) v.trimEndMs else md.durationInMillis
                // Clamping means a start past the end reports 0 ms instead of a negative length.
                val trimmedDurationMs = (trimEnd - trimStart).coerceAtLeast(0L)

                // A trim counts as applied only if the start moved or the end falls strictly
                // before the full duration. A trimEndMs equal to or past the duration, for example
                // 60000 on a 60000 ms clip with start 0, reports false.
                val trimApplied = (v.trimStartMs > 0L) || (v.trimEndMs > 0L && v.trimEndMs < md.durationInMillis)
                // Scaling is flagged when width or height differs from the export quality; with no
                // export quality it is false.
                val scalingRequired = exportSettings?.exportQuality?.let { exportQ ->
                    exportQ.width != md.width || exportQ.height != md.height
                } ?: false

                appendLine("Video #$idx")
                appendLine("  id: ${v.id}")
                appendLine("  uuid: ${v.uuid}")
                appendLine("  name: ${v.name}")
                appendLine("  filePath: ${v.filePath}")
                // Nullable fields print an empty value instead of "null".
                appendLine("  previewFilePath: ${v.previewFilePath ?: ""}")
                appendLine("  resolution: ${md.width}x${md.height} (${md.resolution})")
                appendLine("  duration: ${msToHms(md.durationInMillis)} (${md.durationInMillis}ms)")
                appendLine("  bitrate: ${md.bitrateFormatted} (${md.bitrate}bps)")
                appendLine("  framerate: ${md.framerate}")
                appendLine("  videoCodec: ${md.videoCodecName ?: ""}")
                appendLine("  audioCodec: ${md.audioCodecName ?: ""}")
                appendLine("  deviceType: ${md.deviceType ?: ""}")
                appendLine("  firmwareVersion: ${md.firmwareVersion ?: ""}")
                appendLine("  eisOn: ${md.isEisOn ?: ""}")
                appendLine("  incidentTimeMs: ${md.incidentTime ?: ""}")
                appendLine("  activityDataAttached: ${v.activityData != null}")
                appendLine("  isSavedVideo: ${v.isSavedVideo}")
                appendLine("  isLockedFile: ${v.isLockedFile}")
                appendLine("  trimStartMs: ${v.trimStartMs}")
                appendLine("  trimEndMs: ${v.trimEndMs}")
                appendLine("  trimmedDuration: ${msToHms(trimmedDurationMs)} (${trimmedDurationMs}ms)")
                appendLine("  changes: trimApplied=$trimApplied, willScaleToExportResolution=$scalingRequired")
                appendLine()
            }
        }
    }

    // -------------------------
    // Internals
    // -------------------------

    private fun msToHms(ms: Long): String {
        // Integer division drops leftover milliseconds, and negative input is clamped to zero
        // seconds.
        val totalSeconds = (ms / 1000).coerceAtLeast(0)
        val h = totalSeconds / 3600
        val m = (totalSeconds % 3600) / 60
        val s = totalSeconds % 60
        // Hours are shown only when non-zero and are not padded. For example, 3725000 ms becomes
        // "1:02:05" and 65000 ms becomes "1:05".
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }
}

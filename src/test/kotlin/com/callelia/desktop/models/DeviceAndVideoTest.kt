/*
 * Tests how ScannerManager.createDevice builds a camera from a folder and its config.txt, and how
 * Video.getVideoFromFile reads a clip's metadata through ffprobe. The tests write the config files
 * themselves; the clip comes from TestMedia and ffmpeg.
 */
package com.callelia.desktop.models

import com.callelia.desktop.TestMedia
import com.callelia.desktop.managers.ScannerManager
import com.callelia.desktop.models.device.DeviceType
import com.callelia.desktop.models.video.Video
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlinx.coroutines.runBlocking

class DeviceAndVideoTest {

    @Test
    fun configIsReadAndWrittenBackWithItsLineEndings() {
        val root = TestMedia.tempDir("camera")
        val config = root.resolve("config.txt")
        // The CRLF endings and the unknown NOT_A_KEY line test what the save keeps and what it
        // drops.
        config.writeText("SERIAL=604123456\r\nDSPFWVER=2.1.0\r\nNOT_A_KEY=1\r\nVOLUME=3\r\nEIS=1\r\n")

        val device = ScannerManager.createDevice(root, config)
        assertEquals(DeviceType.FLY6PRO, device.type)
        assertEquals("604123456", device.id)
        assertEquals("2.1.0", device.info.dspFwVer)

        // Changing one value in place is enough for saveConfig to write it.
        device.info.config.first { it.key.key == "VOLUME" }.value = "5"
        device.saveConfig()
        // Known keys come back in ConfigKeys order, with the file's CRLF endings and final newline.
        assertEquals("VOLUME=5\r\nEIS=1\r\nSERIAL=604123456\r\nDSPFWVER=2.1.0\r\n", config.readText())
    }

    @Test
    fun serialPrefixesGiveTheCameraType() {
        val root = TestMedia.tempDir("types")
        // Shared prefixes are checked together: FLY12OGX gives FLY12 while FLY12X gives FLY12CE,
        // and an unknown serial gives OTHER.
        val types = mapOf("123X" to DeviceType.FLY12SPORT, "CE603X" to DeviceType.FLY6CE3, "FLY607X" to DeviceType.FLY6CE,
            "FLY12OGX" to DeviceType.FLY12, "FLY12X" to DeviceType.FLY12CE, "FLY60X" to DeviceType.FLY6CE, "ZZZ" to DeviceType.OTHER)
        types.forEach { (serial, type) ->
            val config = root.resolve("config.txt").apply { writeText("SERIAL=$serial\n") }
            assertEquals(type, ScannerManager.createDevice(root, config).type, serial)
        }
        val noSerial = root.resolve("config.txt").apply { writeText("CLRWIFIPWD=1\n") }
        // Without a SERIAL line the type is expected to be FLY12.
        assertEquals(DeviceType.FLY12, ScannerManager.createDevice(root, noSerial).type)

        // A Sport's or Pro's version without a dot keeps its first six characters; a shorter one stays whole.
        val sport = root.resolve("config.txt").apply { writeText("SERIAL=123X\nDSPFWVER=12345678\nBLEFWVER=12\n") }
        val info = ScannerManager.createDevice(root, sport).info
        assertEquals("123456" to "12", info.dspFwVer to info.bleFwVer)
    }

    @Test
    fun clipGetsItsMetadataFromFfprobe() = runBlocking {
        // A two-second clip whose comment names the camera and whose creation time is given
        // exactly.
        val file = TestMedia.clip(TestMedia.tempDir("clip").resolve("clip.mp4"), 2, "FLY6 PRO", "2024-05-01T08:00:00.000000Z")

        val video = assertNotNull(Video.getVideoFromFile(file))
        val metadata = video.metadata
        assertEquals(DeviceType.FLY6PRO, metadata.deviceType)
        // The encoded length may differ slightly from the request, so 100 ms either way is
        // allowed.
        assertEquals(2000.0, metadata.durationInMillis.toDouble(), 100.0)
        assertEquals(file.length(), metadata.sizeInBytes)
        assertEquals("320x240", metadata.resolution)
        // The creation time from the metadata, not the moment the file was written, becomes
        // likelyCreatedInMillis.
        assertEquals(Instant.parse("2024-05-01T08:00:00Z").toEpochMilli(), metadata.likelyCreatedInMillis)
    }
}

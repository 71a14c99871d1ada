/*
 * Checks the program's update check and firmware check against the version lists that the local
 * server holds for the vendor host. The companion starts the server once and records the vendor
 * base URL, which every expected download link begins with.
 */
package com.callelia.desktop.network

import com.callelia.desktop.managers.AppVersionsManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.managers.FirmwareVersionsManager
import com.callelia.desktop.managers.ScannerManager
import com.callelia.desktop.TestMedia
import io.ktor.server.engine.EmbeddedServer
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll

class VersionsTest {

    companion object {
        private lateinit var server: EmbeddedServer<*, *>
        private lateinit var base: String

        @JvmStatic
        @BeforeAll
        fun start() {
            server = StandIn.start()
            // Read after start, because start is what sets this property.
            base = System.getProperty("callelia.url.vendor.example")
        }

        @JvmStatic
        @AfterAll
        fun stop() = server.stop()
    }

    @Test
    fun aNewerAppVersionIsOfferedWithItsLinkAndNotes() = runBlocking {
        // version.properties says 1.0.0; the server lists 1.2.0 for this system.
        val (available, info) = AppVersionsManager.isNewVersionAvailable(forceCheck = true)
        assertTrue(available)
        assertEquals("1.2.0", info?.version)
        assertEquals("$base/files/software/CalleliaPlus-1.2.0.dmg", info?.link)
        assertEquals("-UpRide incident reports\n-Map picker search", info?.releaseNotes)
    }

    @Test
    fun anOlderCameraIsNotOnTheLatestFirmware() = runBlocking {
        // Removing the cached versions file makes getVersions fetch the list from the server; true
        // reports that this worked.
        DataBaseManager.deleteFile(DataBaseManager.VERSIONS)
        assertTrue(FirmwareVersionsManager.getVersions())

        // The server lists FLY6PRO with DSP 1.2.0 and BLE 1.0.3.
        val root = TestMedia.tempDir("camera")
        // The serial 604123456 gives FLY6PRO, as DeviceAndVideoTest also expects.
        val device = ScannerManager.createDevice(root, root.resolve("config.txt").apply {
            writeText("SERIAL=604123456\nDSPFWVER=1.1.0\nBLEFWVER=1.0.3\n")
        })
        FirmwareVersionsManager.checkLatestVersions(device)
        // DSP 1.1.0 is below the listed 1.2.0, while BLE 1.0.3 equals the listed version.
        assertFalse(device.isLatestDSP)
        assertTrue(device.isLatestBLE)
        // The DSP download link is built on the same vendor base.
        assertEquals("$base/files/firmware/FLY6PRO_1.2.0.zip", device.firmwareVersion?.dspLink)
    }
}

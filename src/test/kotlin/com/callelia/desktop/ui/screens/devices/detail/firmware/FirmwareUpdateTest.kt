/*
 * Runs a whole firmware update against a local HTTP server that serves a versions list and a
 * zipped firmware. A system property points the firmware manager at that server. Once the versions
 * are fetched, the camera, built with older firmware, must be reported out of date. The update
 * view model then downloads and unpacks the firmware onto the camera and waits at the
 * instructions. Unplugging and replugging is acted out by renaming config.txt away and back, and
 * the listener must see the start and the close.
 */
package com.callelia.desktop.ui.screens.devices.detail.firmware

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.FirmwareVersionsManager
import com.callelia.desktop.managers.ScannerManager
import com.callelia.desktop.ui.screens.devices.TestCamera
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

class FirmwareUpdateTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun aNewerFirmwareIsDownloadedUnpackedOntoTheCameraAndFollowedToTheEnd() {
        // use closes the zip stream, which writes the end of the archive, before also hands back
        // the byte stream to be read.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("FIRMWARE.BIN")); it.write("new firmware".toByteArray()) }
        }.toByteArray()
        // Port 0 lets the system choose a free port; base is built from the port actually bound.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        // One model entry offers version 2.1.0, whose download link points to this server.
        val versions = """{"FLY12SPORT": {"dsp_fw_ver": "2.1.0", "ble_fw_ver": "1.0.0", "dsp_link": "$base/fw.zip", "release_notes": ["Faster start"]}}"""
        mapOf("/vendor/firmware/versions" to versions.toByteArray(), "/fw.zip" to zip).forEach { (path, body) ->
            server.createContext(path) { exchange ->
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }
        server.start()
        // Set before the versions are fetched, so the manager asks the local server; it is cleared
        // again in the finally block.
        System.setProperty("callelia.url.vendor.example", "$base/vendor")
        val volumes = File(System.getProperty("java.io.tmpdir"), TestCamera.unique("firmware"))
        // The camera runs 2.0.6, older than the 2.1.0 offered.
        val root = TestCamera.make(volumes, "CAM", TestCamera.unique("123"), "2.0.6")
        val config = root.resolve("config.txt")
        var started = false
        var closed = false
        val listener = object : DeviceFirmwareUpdateListener {
            override fun didStartFirmwareUpdate() { started = true }
            override fun didCloseFirmwareUpdate() { closed = true }
        }
        val device = ScannerManager.createDevice(root, config)
        // Kept outside the try so the finally block can destroy it even if creating it was the
        // step that failed.
        var viewModel: DeviceFirmwareViewModel? = null
        try {
            // getVersions must report success before the camera can be compared with the list.
            assertTrue(runBlocking { FirmwareVersionsManager.getVersions() })
            FirmwareVersionsManager.checkLatestVersions(device)
            assertFalse(device.isLatestDSP)
            val firmware = TestCamera.onMain { DeviceFirmwareViewModel(TreeRouter.new(), listener, device) }.also { viewModel = it }
            runComposeUiTest {
                setContent { DeviceFirmwareUpdateScreen(firmware) }
                // The screen shows the upgrade as the camera's version, an arrow, then the offered
                // version.
                onNodeWithText("2.0.6 → 2.1.0").assertExists()
            }

            firmware.startUpdate()
            TestCamera.await(firmware.deviceUpdateProgress) { it.state == DeviceUpdateState.SHOW_INSTRUCTIONS }
            // The single entry of the zip lands at the camera's root with its content unchanged.
            assertEquals("new firmware", root.resolve("FIRMWARE.BIN").readText())

            // The camera is unplugged to update and plugged back in when it is done
            config.renameTo(root.resolve("away.txt"))
            TestCamera.await(firmware.deviceUpdateProgress) { it.state == DeviceUpdateState.UPDATE_IN_PROGRESS }
            assertTrue(started)
            // Putting config.txt back looks like the camera returning with the update finished.
            root.resolve("away.txt").renameTo(config)
            TestCamera.await(firmware.deviceUpdateProgress) { it.state == DeviceUpdateState.UPDATE_FINISHED }
            // Finishing calls didCloseFirmwareUpdate on the listener.
            firmware.finishButtonClick()
            assertTrue(closed)
        } finally {
            viewModel?.onDestroy()
            System.clearProperty("callelia.url.vendor.example")
            server.stop(0)
            volumes.deleteRecursively()
        }
    }
}

/*
 * Tests the camera settings view model against a camera that TestCamera builds in a temp folder:
 * withCamera hands each test the view model and a reader of config.txt values by key, then
 * destroys the view model and deletes the folder. Tests change settings, reset the device and
 * check both the view model's lists and the file. One test first overwrites the device
 * capabilities cache file with an edited copy of the bundled list.
 */
package com.callelia.desktop.ui.screens.devices.detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.ScannerManager
import com.callelia.desktop.models.device.ConfigKeys
import com.callelia.desktop.ui.screens.devices.TestCamera
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel.DeviceSettingsOption
import com.callelia.desktop.utils.FileUtils
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals

class DeviceSettingsTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun aSettingChangeRewritesTheConfigAndSwitchesAnIncompatibleOption() = withCamera { viewModel, value ->
        val settings = viewModel.settingsViewModel
        assertEquals("2", value(ConfigKeys.RESOLUTION))

        // Stabilisation on rules out 4K, so the resolution moves to the first option left
        settings.onSettingChanged(ConfigKeys.EIS, "1")
        assertEquals("1", value(ConfigKeys.EIS))
        val video = settings.getSettings(DeviceSettingsOption.VIDEO_SETTINGS)
        assertEquals("0", video.first { it.key == ConfigKeys.RESOLUTION }.value)
        assertEquals("0", value(ConfigKeys.RESOLUTION))

        settings.onSettingChanged(ConfigKeys.VOLUME, "3")
        viewModel.onOptionClicked(DeviceSettingsOption.RESET)
        viewModel.onConfirmResetDevice()
        // A reset is expected to put stabilisation, volume and the light value back to 0, 2 and
        // 1111000, undoing both changes above.
        assertEquals(listOf("0", "2", "1111000"), listOf(ConfigKeys.EIS, ConfigKeys.VOLUME, ConfigKeys.LIGHT).map(value))

        viewModel.onOptionClicked(DeviceSettingsOption.VIDEO_SETTINGS)
        // Renders the screen with VIDEO_SETTINGS open and expects the camera name, the
        // stabilisation title and the 1080p label.
        runComposeUiTest {
            setContent { DeviceScreen(viewModel) }
            onNodeWithText("CAM").assertExists()
            onNodeWithText("Image stabilisation").assertExists()
            onNodeWithText("1080p").assertExists()
        }
    }

    @Test
    fun aDownloadedCapabilityListWithAnUnknownFlagAndNoResolutionLeft() {
        // A downloaded capability list: a flag this version doesn't know, and stabilisation
        // ruling out every resolution.
        val cached = FileUtils.getDeviceCapabilitiesFile()
        // replace changes nothing where its pattern is absent, so these edits rely on the bundled
        // file's exact spacing; the new night entry goes just before eis.
        cached.writeText(File("app-resources/fly_capabilities.json").readText()
            .replace("\"modes\": [2]", "\"modes\": [0, 1, 2]")
            .replace("  \"eis\": {", "  \"night\": {\"setting_title\": \"Night mode\", \"settings_category\": \"video_settings\", \"setting_flag\": \"NIGHT\", \"default_value\": 0},\n  \"eis\": {"))
        try {
            withCamera { viewModel, value ->
                val settings = viewModel.settingsViewModel
                settings.onSettingChanged(ConfigKeys.EIS, "1")
                val video = settings.getSettings(DeviceSettingsOption.VIDEO_SETTINGS)
                // With every resolution ruled out, the resolution is expected to stay at 2 instead
                // of moving.
                assertEquals("2", video.first { it.key == ConfigKeys.RESOLUTION }.value)
                assertEquals("2", value(ConfigKeys.RESOLUTION))

                viewModel.onOptionClicked(DeviceSettingsOption.RESET)
                viewModel.onConfirmResetDevice()
                assertEquals(listOf("0", "0"), listOf(ConfigKeys.EIS, ConfigKeys.RESOLUTION).map(value))
            }
        } finally {
            // The cache file is shared, so deleting it keeps the edited list from later tests.
            cached.delete()
        }
    }

    /** A camera made with make-camera, its screen's view model, and its config.txt values by key. */
    private fun withCamera(block: (DeviceViewModel, (ConfigKeys) -> String) -> Unit) {
        val volumes = File(System.getProperty("java.io.tmpdir"), TestCamera.unique("settings"))
        val root = TestCamera.make(volumes, "CAM", TestCamera.unique("604"))
        val config = root.resolve("config.txt")
        val viewModel = TestCamera.onMain { DeviceViewModel(TreeRouter.new(), ScannerManager.createDevice(root, config)) }
        try {
            // The reader returns the text after the first = on the first line that starts with the
            // key and =; a missing key throws NoSuchElementException.
            block(viewModel) { key -> config.readLines().first { it.startsWith("${key.key}=") }.substringAfter("=") }
        } finally {
            viewModel.onDestroy()
            volumes.deleteRecursively()
        }
    }
}

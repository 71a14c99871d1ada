/*
 * Drives the whole desktop program through Compose UI tests against a local HTTP server that the
 * companion starts once for the class and stops after it. The first test starts the application
 * and renders its router. It then follows the splash, the update offer, the tab menu, a failing
 * codec install and the settings overlay. The other two tests render only the settings screen
 * through a fresh TreeRouter. SettingsManager, the settings cache and the update file keep their
 * state from one test to the next, so each test either reads the current value first or clears the
 * file it checks.
 */
package com.callelia.desktop

import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.settings.UnitsSystem
import com.callelia.desktop.ui.screens.Screen
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.win.HEVC
import com.callelia.desktop.network.StandIn
import io.ktor.server.engine.EmbeddedServer
import java.io.File
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll

@OptIn(ExperimentalTestApi::class)
class StartTest {

    @Test
    fun startShowsTheSplashThenTheMainScreenWhoseMenuSwitchesTabs() = runComposeUiTest {
        startApplication()
        // With the clock frozen the splash cannot time out, so the test sees it before any tab
        // exists.
        mainClock.autoAdvance = false
        setContent { router.Render() }
        onNodeWithContentDescription("CalleliaPlus").assertExists()
        // No node reads Devices yet, which shows the main screen has not replaced the splash.
        onAllNodesWithText("Devices").assertCountEquals(0)

        mainClock.autoAdvance = true
        // Letting the clock run ends the splash; Devices is the first tab shown.
        waitUntil(timeoutMillis = 5_000) { tabShown(Screen.DEVICES) }
        onNodeWithContentDescription("CalleliaPlus").assertDoesNotExist()
        // The newer version is offered at the start too
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("Skip").fetchSemanticsNodes().isNotEmpty() }
        // Dismissing the offer clears the dialog so that the menu below it can be clicked.
        onNodeWithText("Skip").performClick()
        // Each pair is a menu title and the tab it must show; ending on Devices also checks
        // switching back to the first tab.
        for ((title, tab) in listOf("Create video" to Screen.CREATE_VIDEO, "Saved videos" to Screen.SAVED_VIDEOS, "Devices" to Screen.DEVICES)) {
            // A title can match more than one node, so the first match is clicked.
            onAllNodesWithText(title).onFirst().performClick()
            waitUntil(timeoutMillis = 5_000) { tabShown(tab) }
        }
        // A codec install started from a codec dialog reports over the main screen; PowerShell is missing here
        HEVC.runInstallHEVCScript()
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("Hevc install failed title").fetchSemanticsNodes().isNotEmpty() }
        // The failure text names the missing executable, matched as a substring of the longer
        // message.
        onNodeWithText("powershell.exe", substring = true).assertExists()
        onNodeWithText("Ok").performClick()
        // Waiting for the title to vanish shows that Ok closed the dialog before Settings is
        // clicked.
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithText("Hevc install failed title").fetchSemanticsNodes().isEmpty() }
        // Settings opens over the main screen
        onNodeWithText("Settings").performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithText("Units").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun settingsChangeTheUnitSystemAndTheChangeIsKept() = runComposeUiTest {
        showSettings()
        // The target is the opposite of the current system, so the test works whatever an earlier
        // run saved; for example from METRIC it clicks the Metric picker and then the Imperial
        // row.
        val (from, to) = if (SettingsManager.unitSystem.value == UnitsSystem.METRIC) "Metric" to UnitsSystem.IMPERIAL else "Imperial" to UnitsSystem.METRIC
        onNodeWithText(from).performClick()
        // The menu draws its rows, white text, on the dialog colour
        val row = onNodeWithText(if (to == UnitsSystem.METRIC) "Metric" else "Imperial")
        // Pixel (1, 1) lies just inside the row's corner, in its background; a luminance under 0.2
        // means a dark fill behind the white text.
        assertTrue(row.captureToImage().toPixelMap()[1, 1].luminance() < 0.2f)
        row.performClick()
        // Idle lets the click's state change and its save finish before both are read.
        waitForIdle()

        assertEquals(to, SettingsManager.unitSystem.value)
        // The choice must reach the cached settings file too, not only the in-memory flow.
        assertEquals(to, DataBaseManager.loadFromCache("general_settings_v4.json", SettingsManager.Settings.serializer())?.unitSystem)
    }

    @Test
    fun anUpdateCheckOffersTheNewerVersionAndDownloadsItsInstaller() = runComposeUiTest {
        // Removing any earlier download keeps the byte comparison below from passing on a file
        // left by a previous run.
        FileUtils.getAppUpdateFile().delete()
        showSettings()

        onNodeWithText("Check for updates").performClick()
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("1.2.0").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("-UpRide incident reports", substring = true).assertExists()
        // The macOS install step follows the download; here it ends at once as hdiutil is missing
        val osName = System.getProperty("os.name")
        // The program reads os.name to pick the macOS installer; the real value is restored in
        // finally even if the wait times out.
        System.setProperty("os.name", "Mac OS X")
        try {
            onNodeWithText("Start update", substring = true).performClick()
            waitUntil(timeoutMillis = 20_000) { onAllNodesWithText("App update failed").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            System.setProperty("os.name", osName)
        }
        // The saved update must match, byte for byte, the file the server holds under its data
        // folder.
        assertContentEquals(File("stubs/server/data/vendor.example/files/software/CalleliaPlus-1.2.0.dmg").readBytes(), FileUtils.getAppUpdateFile().readBytes())
    }

    /**
     * Renders only the settings screen in its own TreeRouter, passing that router as the
     * component's second argument.
     */
    private fun ComposeUiTest.showSettings() {
        val settingsRouter = TreeRouter.new()
        settingsRouter.addComponent(Screens.settingsScreen, settingsRouter)
        setContent { settingsRouter.Render() }
    }

    // The main screen shows the tab's screen in the content area tagged with the tab
    private fun ComposeUiTest.tabShown(tab: Screen) =
        onAllNodes(hasAnyAncestor(hasTestTag(tab.name))).fetchSemanticsNodes().isNotEmpty()

    companion object {
        // Set in startServer before any test runs and stopped by stopServer after the last one.
        private lateinit var server: EmbeddedServer<*, *>

        @JvmStatic
        @BeforeAll
        fun startServer() {
            // The program watches /Volumes for cameras
            File("/Volumes").mkdirs()
            // StandIn.start points the program's host properties at the local server before the
            // first test makes any client.
            server = StandIn.start()
        }

        @JvmStatic
        @AfterAll
        fun stopServer() = server.stop()
    }
}

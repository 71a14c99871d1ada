/*
 * Plugs a made-up camera into the volumes folder and follows its entry in the devices list from
 * first appearance to unplugging. The list view model watches the volumes folder. The camera is
 * built by TestCamera.make, and the test waits on the list's StateFlow for each change. In
 * between, the camera's own device view model marks its one incident as reviewed, and the list's
 * incident count must follow. The finally block removes the camera folder and stops the list view
 * model even when an assertion fails.
 */
package com.callelia.desktop.ui.screens.devices

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.ScannerManager
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel
import com.callelia.desktop.ui.screens.devices.list.DevicesScreen
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel
import java.io.File
import kotlin.test.Test
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.MutableSharedFlow

class DevicesTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun aPluggedCameraIsListedWithItsIncidentsAndStaysListedOfflineWhenUnplugged() {
        // Cameras are looked for under /Volumes, so the folder is created when the machine has
        // none.
        val volumes = File("/Volumes").apply { mkdirs() }
        // Label and serial are unique for each run, so no leftover folder or known device from an
        // earlier run can satisfy the waits.
        val label = TestCamera.unique("CAM")
        val serial = TestCamera.unique("604")
        val viewModel = TestCamera.onMain { DevicesViewModel(TreeRouter.new(), MutableSharedFlow()) }
        try {
            val root = TestCamera.make(volumes, label, serial)
            var devices = TestCamera.await(viewModel.knownDevices) { list ->
                list.any { it.id == serial && it.isOnline && it.incidentsForReview == 1 }
            }
            // Takes the online devices at the front of the list; the camera must be among them.
            assertTrue(devices.takeWhile { it.isOnline }.any { it.id == serial }, "online cameras come first")
            val device = devices.first { it.id == serial }
            runComposeUiTest {
                setContent { DevicesScreen(viewModel) }
                onNodeWithText(device.name).assertExists()
            }

            // Reviewing the incident on the camera's footage lowers the camera's count
            val deviceViewModel = TestCamera.onMain { DeviceViewModel(TreeRouter.new(), device, ScannerManager.getVideosManagerForDevice(device)) }
            val footage = deviceViewModel.footageViewModel
            // Marked once the footage has loaded, as a user sees it: a fetch ending later sets the
            // count it read before.
            val incident = TestCamera.await(footage.footageState) { state ->
                !state.loadingInProgress && state.videos.any { it.metadata.isReviewed == false }
            }
                .videos.indexOfFirst { it.isLockedFile }
            footage.markIncidentAsReviewed(incident)
            TestCamera.await(viewModel.knownDevices) { list -> list.any { it.id == serial && it.incidentsForReview == 0 } }
            deviceViewModel.onDestroy()

            // Deleting the camera's folder acts as unplugging it: the device must stay in the
            // list, marked offline.
            root.deleteRecursively()
            devices = TestCamera.await(viewModel.knownDevices) { list -> list.any { it.id == serial && !it.isOnline } }
            assertTrue(devices.none { it.id == serial && it.isOnline })
        } finally {
            volumes.resolve(label).deleteRecursively()
            viewModel.onDestroy()
        }
    }
}

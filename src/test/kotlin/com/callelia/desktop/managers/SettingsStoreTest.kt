/*
 * Checks that SettingsManager updates are written at once to the JSON cache that DataBaseManager
 * reads, and how the cache treats a file that was never written.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.utils.FileUtils
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class SettingsStoreTest {

    @Test
    fun settingsAreSavedAndReadBackThroughTheCache() {
        SettingsManager.updateTimeFormatter("HH:mm")
        SettingsManager.updateExportFolder("/tmp/callelia-exports")

        // Reading the file back, rather than the manager's state, proves each update was saved.
        val stored = DataBaseManager.loadFromCache("general_settings_v4.json", SettingsManager.Settings.serializer())
        assertEquals("HH:mm", stored?.timeFormatter)
        assertEquals("/tmp/callelia-exports", stored?.exportLocation)
        // Settings files live in the Settings folder of the temp folder.
        assertTrue(FileUtils.getTempSettingsFolder().resolve("general_settings_v4.json").exists())
    }

    @Test
    fun missingCacheFileReadsAsNullAndDeleteReportsIt() {
        assertNull(DataBaseManager.loadFromCache("never_written.json", SettingsManager.Settings.serializer()))
        // deleteFile returns false when there was nothing to delete.
        assertEquals(false, DataBaseManager.deleteFile("never_written.json"))
    }
}

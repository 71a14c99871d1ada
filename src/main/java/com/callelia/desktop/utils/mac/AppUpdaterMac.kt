package com.callelia.desktop.utils.mac

import com.callelia.desktop.ui.screens.app_update.UpdateStatus
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppUpdaterMac(private val dmgPath: String) {

  private val moveAppMac = MoveAppMac(isApplicationUpdate = true)

  // CoroutineScope for managing the error state
  private val viewModelScope = CoroutineScope(Dispatchers.Main)
  private var mountPoint: String? = null // Track the mount point of the DMG
  private val installDir = File(INSTALL_PATH)
  private val backupDir = File("$INSTALL_PATH.bak")

  // Callback function to notify UI
  private var updateCallback: ((UpdateStatus) -> Unit)? = null
  private val relaunchError = MutableStateFlow<String?>(null)

  init {
    // Monitor the error state from MoveAppMac
    viewModelScope.launch {
      // Runs for the lifetime of this object; each state change either rolls back or cleans up.
      moveAppMac.moveAppState.collect { newState ->
        if (newState.moveApplicationError.isNotEmpty()) {
          // If there is an error, rollback the update process
          rollbackUpdate()

          // Notify the UI of the failure
          updateCallback?.invoke(UpdateStatus.Error(newState.moveApplicationError))
        } else if (newState.isApplicationCopied) {
          cleanUpAfterSuccess()

          // Notify UI of success
          updateCallback?.invoke(UpdateStatus.Success)
        }
      }
    }
  }

  @Throws(IOException::class, InterruptedException::class)
  fun relaunchApp() {
    moveAppMac.closeAndRelaunch()
  }

  // Function to handle the update process
  fun updateApp(callback: (UpdateStatus) -> Unit) {
    // Kept so the state collector, which reports completion later, can reach the caller.
    updateCallback = callback

    // Notify UI of update in progress
    updateCallback?.invoke(UpdateStatus.InProgress)

    // Step 1: Mount the DMG
    mountPoint = mountDmg(dmgPath)
    if (mountPoint == null) {
      // Notify failure if mounting failed
      updateCallback?.invoke(UpdateStatus.Error("Failed to mount dmg"))
      return
    }

    // Step 2: Locate the new app in the DMG
    val newAppPath = File(mountPoint, APP_NAME)
    if (!newAppPath.exists()) {
      // Notify failure if the new app was not found in the DMG
      updateCallback?.invoke(UpdateStatus.Error("New CalleliaPlus.app not found inside dmg"))
      // The DMG stays mounted after a successful mount, so every early return must detach it.
      unmountDmg(mountPoint)
      return
    }

    // Step 3: Backup the existing app if it exists
    if (installDir.exists()) {
      // The existing app is moved aside rather than deleted, so rollbackUpdate can restore it by
      // renaming back.
      if (!installDir.renameTo(backupDir)) {
        // Notify failure if backup creation fails
        updateCallback?.invoke(UpdateStatus.Error("Failed to create backup of the existing app"))
        unmountDmg(mountPoint)
        return
      }
    }

    // Step 4: Copy the new app to the Applications folder using MoveAppMac
    moveAppMac.confirm()
    // Now, MoveAppMac will handle the copying in `confirm()`.
    // This will trigger the 'isApplicationCopied' event, and handle error if any via state change.
  }

  // Function to mount the DMG and return the mount point
  private fun mountDmg(dmgPath: String): String? {
    return try {

      val process = ProcessBuilder("hdiutil", "attach", dmgPath)
        .redirectErrorStream(true)
        .start()

      // Output is read fully before waitFor so a full pipe cannot block the child process.
      val output = process.inputStream.bufferedReader().use { it.readText() }
      val exitCode = process.waitFor()
      if (exitCode != 0) {
        println("Failed to mount DMG: $output")
        return null
      }

      // Parse the output to extract the mount point
      val mountLine = output.lines().firstOrNull { it.contains("/Volumes/") }
      // Null when no volume line appears, which updateApp reports as a mount failure.
      mountLine?.substringAfter("/Volumes/")?.let { "/Volumes/$it" }
    } catch (e: IOException) {
      println("Error mounting DMG: ${e.message}")
      null
    }
  }

  // Function to unmount the DMG
  private fun unmountDmg(mountPoint: String?) {
    // Lets callers pass mountPoint unchecked, including when mounting never succeeded.
    if (mountPoint == null) return
    try {
      val process = ProcessBuilder("hdiutil", "detach", mountPoint).start()
      val exitCode = process.waitFor()
      if (exitCode != 0) {
        println("Warning: Failed to unmount DMG at $mountPoint")
      }
    } catch (e: IOException) {
      println("Error unmounting DMG: ${e.message}")
    }
  }

  // Rollback function to undo changes in case of failure
  private fun rollbackUpdate() {
    // Step 1: Restore the backup if the installation fails
    if (backupDir.exists()) {
      // Only runs if a backup was made in Step 3.
      backupDir.renameTo(installDir)
    }

    // Step 2: Unmount the DMG
    unmountDmg(mountPoint)
  }

  // Clean up after a successful update
  private fun cleanUpAfterSuccess() {

    // Step 1: Delete the .dmg file from the system
    val dmgFile = File(dmgPath)
    if (dmgFile.exists()) {
      dmgFile.delete()
    }

    // Step 2: Remove the backup if it exists
    if (backupDir.exists()) {
      // The backup is removed only after the new copy is reported, so a failure can still restore
      // it.
      backupDir.deleteRecursively()
    }

    // Step 3: Unmount the DMG
    unmountDmg(mountPoint)

  }

  companion object {
    private const val APP_NAME = "CalleliaPlus.app"
    private const val INSTALL_PATH = "/Applications/CalleliaPlus.app"
  }
}

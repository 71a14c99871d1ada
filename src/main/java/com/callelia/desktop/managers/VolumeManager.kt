package com.callelia.desktop.managers

import com.callelia.desktop.utils.extensions.isWindows
import java.io.IOException

object VolumeManager {

    @Throws(IOException::class)
    fun renameVolume(driveLetter: String, newVolumeName: String) {
        // On other systems diskutil gets driveLetter as the volume identifier, so it must name a
        // volume diskutil accepts.
        if (isWindows()) {
            // PowerShell command to rename the volume
            renameVolumeWithPowerShell(driveLetter, newVolumeName)
        } else {
            // Use diskutil to rename the volume
            val command = listOf("diskutil", "rename", driveLetter, newVolumeName)
            // Arguments go as a list, not one string, so no shell splits or expands the name.
            runCommand(command)
        }
    }

    private fun renameVolumeWithPowerShell(driveLetter: String, newVolumeName: String) {
        // Single quotes are doubled so the values stay literal PowerShell strings
        val safeDriveLetter = driveLetter.replace("'", "''")
        val safeVolumeName = newVolumeName.replace("'", "''")
        val command = listOf("powershell", "-Command", "Set-Volume -DriveLetter '$safeDriveLetter' -NewFileSystemLabel '$safeVolumeName'")

        val process = ProcessBuilder(command)
            .redirectErrorStream(false)
            .start()

        // stdout is read to the end before stderr is read, and both are read before the exit code
        // is awaited.
        val output = process.inputStream.bufferedReader().use { it.readText() }
        val errors = process.errorStream.bufferedReader().use { it.readText() }
        val exitCode = process.waitFor()

        if (exitCode == 0) {
            println("Command executed successfully:")
            println(output)
            process.waitFor()
        } else {
            println("Command failed with exit code $exitCode:")
            println(errors)
            // A nonzero exit throws with PowerShell's stderr text as the message.
            throw IOException(errors)
        }

    }

    @Throws(IOException::class)
    private fun runCommand(command: List<String>): String {
        // stderr is merged into stdout, so the failure message carries both streams.
        val process = ProcessBuilder(command)
            .redirectErrorStream(true)
            .start()

        val output = process.inputStream.bufferedReader().readText()
        val exitCode = process.waitFor()

        if (exitCode != 0) {
            throw IOException("Command failed with exit code $exitCode: $output")
        }

        return output
    }
}

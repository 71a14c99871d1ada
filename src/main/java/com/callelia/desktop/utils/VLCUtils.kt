/*
 * Locates the bundled VLC native libraries through vlcj's NativeDiscovery, using the Windows
 * strategy on Windows and the macOS strategy on every other system. Both strategies search only
 * the Compose application resources directory, or its lib subfolder on macOS. They match the
 * libvlc and libvlccore file names by regex and set VLC_PLUGIN_PATH to a plugin folder derived
 * from where the libraries were found.
 */
package com.callelia.desktop.utils

import com.callelia.desktop.utils.extensions.isWindows
import com.sun.jna.NativeLibrary
import java.io.File
import uk.co.caprica.vlcj.binding.lib.LibC
import uk.co.caprica.vlcj.binding.support.runtime.RuntimeUtil
import uk.co.caprica.vlcj.factory.discovery.NativeDiscovery
import uk.co.caprica.vlcj.factory.discovery.strategy.BaseNativeDiscoveryStrategy

object VLCUtils {
    fun discoverVLCLibraries() = NativeDiscovery(
        if (isWindows()) {
            WinDiscoveryStrategy()
        } else {
            MacDiscoveryStrategy()
        }
    ).discover()

    /**
     * The %s in each plugin pattern is filled with the directory the libraries were found in,
     * giving plugins or vlc\plugins inside it.
     */
    class WinDiscoveryStrategy : BaseNativeDiscoveryStrategy(
        arrayOf("libvlc\\.dll", "libvlccore\\.dll"),
        arrayOf("%s\\plugins", "%s\\vlc\\plugins")
    ) {

        override fun supported(): Boolean = true

        override fun discoveryDirectories(): List<String> {
            // If the resources property is unset, File(null) throws NullPointerException, so
            // discovery depends on that property being present.
            val resourceFolder: File = File(System.getProperty("compose.application.resources.dir"))
            return mutableListOf(resourceFolder.path)
        }

        override fun setPluginPath(pluginPath: String?): Boolean {
            val moduleString: String = String.format("%s=%s", "VLC_PLUGIN_PATH", pluginPath)
            // _putenv takes a single NAME=value string and returns 0 on success, which becomes
            // true.
            return LibC.INSTANCE._putenv(moduleString) == 0
        }
    }

    class MacDiscoveryStrategy : BaseNativeDiscoveryStrategy(
        arrayOf("libvlc\\.dylib", "libvlccore\\.dylib"),
        arrayOf("%s/../plugins")
    ) {
        /**
         * Adds the found folder to JNA's search path for libvlccore and loads the library from
         * there before the base handling runs.
         */
        override fun onFound(path: String?): Boolean {
            NativeLibrary.addSearchPath(RuntimeUtil.getLibVlcCoreLibraryName(), path)
            NativeLibrary.getInstance(RuntimeUtil.getLibVlcCoreLibraryName())
            return super.onFound(path)
        }

        override fun supported(): Boolean = true

        override fun discoveryDirectories(): List<String> {
            val resourceFolder: File = File(System.getProperty("compose.application.resources.dir"))

            return mutableListOf(resourceFolder.resolve("lib").path)
        }

        override fun setPluginPath(pluginPath: String?): Boolean {
            // The overwrite flag 1 replaces any VLC_PLUGIN_PATH already set; a 0 return means
            // success.
            return LibC.INSTANCE.setenv("VLC_PLUGIN_PATH", pluginPath, 1) == 0
        }
    }
}

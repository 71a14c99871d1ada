/*
 * Callbacks FolderMonitor uses to report parsed media and deleted file names.
 */
package com.callelia.desktop.utils

interface FolderMonitorListener {
    fun didDeletedFile(name: String)
    fun didAddedMedia(media: Media)
    fun didChangedMedia(media: Media)
}

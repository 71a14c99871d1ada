// Scratch copy (editor branch) of another area's file; dropped when that area is merged.
package com.callelia.desktop.ui.screens.share

interface ShareVideoViewModelListener {
    /**
     * The listener's only callback, for when the share screen closes.
     */
    fun sharedScreenClosed()
}

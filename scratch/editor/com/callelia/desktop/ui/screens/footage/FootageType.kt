// Scratch copy (editor branch) of another area's file; dropped when that area is merged.
package com.callelia.desktop.ui.screens.footage

/**
 * Footage screen sources: device contents, saved videos, or video creation.
 */
enum class FootageType {
    DEVICE,
    SAVED_VIDEOS,
    CREATE_VIDEO
}

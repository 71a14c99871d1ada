package com.callelia.desktop.ui.screens.footage

/**
 * Media type mode for Footage view
 */
enum class FootageMediaType {
    /**
     * Selects which kind of media the Footage view lists.
     */
    VIDEO,
    PHOTO,
}

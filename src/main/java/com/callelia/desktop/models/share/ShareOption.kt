/*
 * Enumerates the two share destinations as a fixed set of choices.
 */
package com.callelia.desktop.models.share

enum class ShareOption {
    UP_RIDE,
    YOUTUBE,
}

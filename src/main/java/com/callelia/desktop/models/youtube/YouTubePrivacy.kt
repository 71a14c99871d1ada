/*
 * YouTube privacy levels, each with a display title.
 */
package com.callelia.desktop.models.youtube

enum class YouTubePrivacy(val title: String) {
    PUBLIC("Public"),
    UNLISTED("Unlisted"),
    PRIVATE("Private");

    companion object {
        fun fromTitle(title: String): YouTubePrivacy? {
            // Matches case-insensitively, so "unlisted" yields UNLISTED; an unmatched title yields
            // null.
            return entries.firstOrNull { it.title.equals(title, ignoreCase = true) }
        }
    }
}

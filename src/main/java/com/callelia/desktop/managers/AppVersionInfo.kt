/*
 * Plain holder for one published release's version, download link and notes.
 */
package com.callelia.desktop.managers

data class AppVersionInfo(
    val version: String = "",
    val link: String = "",
    val releaseNotes: String = ""
)

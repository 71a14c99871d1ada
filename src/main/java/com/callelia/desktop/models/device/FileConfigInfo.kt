/*
 * Holds serializable per-file settings for line ending and last-line appending.
 */
package com.callelia.desktop.models.device

import com.callelia.desktop.utils.LineEnding
import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take their defaults, UNKNOWN and true.
 */
@Serializable
data class FileConfigInfo(
    val lineEnding: LineEnding = LineEnding.UNKNOWN,
    val needAppendLastLine: Boolean = true
)

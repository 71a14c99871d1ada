/*
 * Serializable enum naming CRLF and LF line endings, plus UNKNOWN.
 */
package com.callelia.desktop.utils

import kotlinx.serialization.Serializable

@Serializable
enum class LineEnding { CRLF, LF, UNKNOWN }

/*
 * Holds an option name, a list of mode numbers and a reason; every field defaults to null.
 */
package com.callelia.desktop.models.device

import kotlinx.serialization.Serializable

@Serializable
data class IncompatibleOption(
    val option: String? = null,
    val modes: List<Int>? = null,
    val reason: String? = null
)

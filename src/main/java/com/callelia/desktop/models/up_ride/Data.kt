/*
 * Optional numeric status nested in an upload response; a missing key decodes as null.
 */
package com.callelia.desktop.models.up_ride

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val status: Int? = null
)

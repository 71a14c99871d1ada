/*
 * Serializable error body in which both the message and the status code may be null.
 */
package com.callelia.desktop.network.core

import kotlinx.serialization.Serializable

@Serializable
data class ServerError(val message: String?, val statusCode: Int?)

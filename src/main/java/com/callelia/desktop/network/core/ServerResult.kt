/*
 * Server call outcome: either a typed success value, or an error message with a code defaulting to
 * 0.
 */
package com.callelia.desktop.network.core

sealed class ServerResult<out T> {
    data class Success<out T>(val result: T) : ServerResult<T>()
    data class Error<out T>(val message: String, val code: Int = 0) : ServerResult<T>()
}

/*
 * Exception that carries a numeric HTTP status code alongside an optional message.
 */
package com.callelia.desktop.network.core

class HttpResponseException(val code: Int, override val message: String?) : Exception(message)

package com.callelia.desktop.network.response

/**
 * What the local redirect server got back from a browser sign-in: a code, or an error.
 */
data class AuthCode(val error: String?, val code: String?)

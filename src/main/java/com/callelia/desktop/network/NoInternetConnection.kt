package com.callelia.desktop.network

/**
 * Represents no internet connectivity
 */
class NoInternetConnection(
    message: String
) : Exception(message)

/*
 * Runs a block and catches any failure, printing only its localized message.
 */
package com.callelia.desktop.utils.extensions

inline fun catch(body: () -> Unit) {
    runCatching { body() }.onFailure {
        println(it.localizedMessage)
    }
}

/*
 * Maps a Success value through transform; an Error keeps its message, but its code becomes 0.
 */
@file:JvmName("ServerResultKt")

package com.callelia.desktop.network.core

fun <T, R> ServerResult<T>.map(transform: (T) -> R): ServerResult<R> = when (this) {
    is ServerResult.Success -> ServerResult.Success(transform(result))
    is ServerResult.Error -> ServerResult.Error(message)
}

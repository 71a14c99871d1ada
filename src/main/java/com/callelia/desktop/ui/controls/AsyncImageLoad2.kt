package com.callelia.desktop.ui.controls

import java.io.IOException

/** Runs [load]; an [IOException] is printed and yields null. */
internal suspend fun loadAsyncImage2(load: suspend () -> Any?): Any? =
    try {
        // Only IOException is caught; other exceptions, including CancellationException, propagate
        // so coroutine cancellation still works.
        load()
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

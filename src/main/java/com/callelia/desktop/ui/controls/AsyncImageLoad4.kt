package com.callelia.desktop.ui.controls

import java.io.IOException

/** Runs [load]; an [IOException] is printed and yields null. */
internal suspend fun loadAsyncImage4(load: suspend () -> Any?): Any? =
    try {
        // Null doubles as the failure signal, so callers cannot tell a failed load from one
        // returning null.
        load()
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

/*
 * Reads the body of api.ipify.org, passed through hostUrl, as UTF-8 text on the IO dispatcher,
 * returning null on any exception.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import com.callelia.desktop.network.hostUrl
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun externalIpAddressLookup(): String? = withContext(Dispatchers.IO) {
    try {
        val url = URL(hostUrl("https://api.ipify.org"))
        String(url.readBytes(), Charsets.UTF_8)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

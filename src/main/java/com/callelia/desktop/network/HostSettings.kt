package com.callelia.desktop.network

import java.net.URI

/**
 * The scheme and host of each outside URL come from a setting: the system property
 * `callelia.url.<host>` (e.g. `callelia.url.vendor.example=http://127.0.0.1:8790/vendor.example`),
 * whose default is the URL's own `https://<host>`.
 */
fun hostUrl(url: String): String {
    val host = URI(url).host
    val base = System.getProperty("callelia.url.$host") ?: return url
    return base.trimEnd('/') + url.substringAfter(host)
}

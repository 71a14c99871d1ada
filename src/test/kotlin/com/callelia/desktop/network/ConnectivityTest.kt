/*
 * Checks NetworkManager.checkInternetConnection against the local server and against a port where
 * nothing listens.
 */
package com.callelia.desktop.network

import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

class ConnectivityTest {

    @Test
    fun onlineAgainstTheServerAndOfflineAgainstAClosedPort() = runBlocking {
        val server = StandIn.start()
        try {
            assertTrue(NetworkManager.checkInternetConnection())
        } finally {
            server.stop()
        }
        // Pointing the probe host at a free port makes the connection fail; the property stays set
        // afterwards, but StandIn.start sets it again whenever a server starts.
        System.setProperty("callelia.url.clients3.google.com", "http://127.0.0.1:${NetworkUtils.findAvailableTcpPort()}")
        assertFalse(NetworkManager.checkInternetConnection())
    }
}

/*
 * Tracks internet reachability as an observable flag. startMonitoring launches a loop in the
 * caller's scope that probes an HTTP endpoint, publishes the result to isConnected, then waits. A
 * repeated start while the loop runs is ignored, and stopMonitoring cancels it.
 */
package com.callelia.desktop.network

import com.callelia.desktop.managers.AnalyticsManager
import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object NetworkManager
{
    // Starts false, so observers see disconnected until the first probe finishes.
    private val _isConnected = MutableStateFlow(false)
    val isConnected: StateFlow<Boolean> = _isConnected

    private var monitorJob: Job? = null

    // The endpoint answers 204 No Content when the internet is reachable
    suspend fun checkInternetConnection(): Boolean = withContext(Dispatchers.IO)
    {
        return@withContext try
        {
            // A new client is made for each probe and closed in finally, even when the request
            // throws.
            val client = HttpClient()
            try
            {
                val response = client.prepareGet(hostUrl("https://clients3.google.com/generate_204")).execute()
                response.status == HttpStatusCode.NoContent
            }
            finally
            {
                client.close()
            }
        }

        catch (e: Exception)
        {
            // Any exception from the request is reported and counts as offline.
            AnalyticsManager.trackException(e);
            false
        }
    }

    fun startMonitoring(scope: CoroutineScope,  checkInterval: Long = 5000L)
    {
        // A second call while running keeps the existing loop and ignores its new interval.
        if (monitorJob?.isActive == true) return

        monitorJob = scope.launch {
            while (isActive)
            {
                val connected = checkInternetConnection()
                _isConnected.value = connected
                // With the default 5000 ms, probes start about every five seconds plus the request
                // time.
                delay(checkInterval)
            }
        }
    }

    fun stopMonitoring() {
        monitorJob?.cancel()
    }
}

/*
 * Sends place lookups through the shared HTTP client and decodes the JSON bodies into response
 * types. Forward search and IP location make their request inline. Reverse search hands the work
 * to ReverseSearch and then reads the answer back from the service's state flow.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import com.callelia.desktop.network.HttpApiClient
import com.callelia.desktop.network.hostUrl
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Place search for the map picker: Mapbox geocoding v6 forward and reverse, and the location of an
 * IP address. Every call returns null when the lookup fails.
 */
class GeoCodingService {

    val client: HttpClient = HttpApiClient.getClientProvider()

    /**
     * Internal, so code in the same module can reach it, including ReverseSearch, which is handed
     * this service. It starts null.
     */
    internal val _reverseResult = MutableStateFlow<GeoCodingResponse?>(null)

    suspend fun searchForward(query: String): GeoCodingResponse? = try {
        client.get(hostUrl("https://api.mapbox.com/search/geocode/v6/forward")) {
            parameter("q", query)
            parameter("access_token", MAPBOX_TOKEN)
            parameter("language", "en")
        }.body()
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled caller stops instead of seeing null; any other
        // failure is printed and becomes null.
        if (e is CancellationException) throw e
        e.printStackTrace()
        null
    }

    suspend fun searchReverse(lat: Double, lng: Double): GeoCodingResponse? {
        ReverseSearch(this, lat, lng)()
        // The answer is read from _reverseResult after ReverseSearch returns, not taken from the
        // call itself; if nothing has set it, null comes back.
        return _reverseResult.value
    }

    /** Latitude and longitude of [ip]. */
    suspend fun getLocationByIP(ip: String): Pair<Double, Double>? = try {
        val geo = client.get(hostUrl("https://geo.example/ip/$ip")).body<GeoByIPResponse>().data?.geo
        val lat = geo?.latitude
        val lng = geo?.longitude
        // Both coordinates must be present; a missing data, geo, latitude or longitude gives null.
        if (lat != null && lng != null) lat to lng else null
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        null
    }

    private companion object {
        const val MAPBOX_TOKEN = "YOUR_MAPBOX_ACCESS_TOKEN"
    }
}

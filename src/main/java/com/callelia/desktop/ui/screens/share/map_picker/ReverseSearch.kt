/*
 * Runs one reverse-geocoding lookup for fixed coordinates and publishes the outcome on the shared
 * service. Invoking the instance builds a GET request on the service's client and decodes the body
 * as GeoCodingResponse. Success stores the response in the service's reverse result, and other
 * failures print the stack trace and store null.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import com.callelia.desktop.network.hostUrl
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import java.util.concurrent.CancellationException

internal class ReverseSearch(
    private val service: GeoCodingService,
    private val latitude: Double,
    private val longitude: Double,
) {

    private companion object {
        private const val mapBoxUrl = "https://api.mapbox.com/search/geocode/v6/reverse"

        /**
         * MapBox access token.
         */
        private const val mapBoxToken =
            "YOUR_MAPBOX_ACCESS_TOKEN"

        private const val language = "en"
    }

    suspend operator fun invoke() {
        try {

            // The coordinates, token and language are all sent as query parameters.
            val bodyBuilder: HttpRequestBuilder.() -> Unit = {
                url(hostUrl(mapBoxUrl))
                parameter("latitude", latitude)
                parameter("longitude", longitude)
                parameter("access_token", mapBoxToken)
                parameter("language", language)
                method = HttpMethod.Get
            }

            val httpRequest = HttpStatement(
                builder = HttpRequestBuilder().apply(bodyBuilder),
                client = service.client,
            )
            // An HTTP or decoding failure throws into the catch below.
            val response: GeoCodingResponse = httpRequest.execute().body()

            service._reverseResult.value = response
        } catch (e: Exception) {
            // Cancellation is not logged and leaves the previous result unchanged.
            if (e !is CancellationException) {
                e.printStackTrace()
                service._reverseResult.value = null
            }

        }
    }
}

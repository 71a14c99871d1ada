package com.callelia.desktop.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Central HTTP client for API communication
 * Configures JSON serialization and logging
 */
object HttpApiClient
{
    // Each call builds a new HttpClient with its own engine, so callers should keep and reuse the
    // instance rather than call this per request.
    fun getClientProvider() : HttpClient
    {
        return HttpClient {
            // Logging plugin for console output
            install(Logging) {
                logger = Logger.DEFAULT
                // HEADERS logs request and response headers but not bodies, so any auth header
                // goes to the console.
                level = LogLevel.HEADERS
            }

            // JSON serialization configuration
            install(ContentNegotiation) {
                json(Json {
                    ignoreUnknownKeys = true  // Ignore extra fields in API responses
                    // Lenient parsing accepts quoted-less keys and similar non-strict JSON from
                    // the server.
                    isLenient = true
                    prettyPrint = true
                    encodeDefaults = true     // Include default values in JSON output
                    explicitNulls = false     // Don't include null fields in JSON
                })
            }
        }
    }
}

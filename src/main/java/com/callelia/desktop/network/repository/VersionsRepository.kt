/*
 * Fetches two version listings over HTTP and turns each into a ServerResult. Each method asks the
 * shared client provider for the response as a String, building the address with hostUrl inside a
 * with(NetworkUtils) block. It then parses that text itself with kotlinx.serialization. Request
 * errors keep their message, and parse failures are caught and returned as Error results, so every
 * path ends in Success or Error.
 */
package com.callelia.desktop.network.repository

import com.callelia.desktop.models.device.DeviceFirmwareVersion
import com.callelia.desktop.network.HttpApiClient
import com.callelia.desktop.network.NetworkUtils
import com.callelia.desktop.network.core.ServerResult
import com.callelia.desktop.network.hostUrl
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class VersionsRepository {

    /**
     * Returns the versions document as a JsonElement without binding it to a model, so callers
     * read its fields themselves.
     */
    suspend fun getApplicationVersions(): ServerResult<JsonElement> {
        val stringResponse = with(NetworkUtils) { HttpApiClient.getClientProvider().getRequest<String>(hostUrl("https://vendor.example/appplus/versions")) }
        return when (stringResponse)
        {
            is ServerResult.Success->{
                // The raw response text is handed on as an untyped JSON tree
                val json = Json { ignoreUnknownKeys = true }
                // Malformed response text makes parseToJsonElement throw, and that failure
                // becomes an Error result instead of an exception.
                try
                {
                    val jsonObject = json.parseToJsonElement(stringResponse.result)
                    ServerResult.Success(jsonObject)
                }
                catch (e: Exception)
                {
                    ServerResult.Error("JSON parsing error: ${e.message}")
                }
            }
            is ServerResult.Error->
            {
                // The request's error message is copied into a new Error of the JsonElement result
                // type.
                ServerResult.Error( (stringResponse).message,)
            }
            else -> ServerResult.Error("Unknown Error")
        }
    }

    /**
     * The response must be a JSON object whose keys become map keys and whose values each decode
     * as DeviceFirmwareVersion; for example {"a":{...}} yields a one-entry map keyed "a".
     */
    suspend fun getFirmwareVersions(): ServerResult<HashMap<String, DeviceFirmwareVersion>> {
        val stringMapResponse = with(NetworkUtils) { HttpApiClient.getClientProvider().getRequest<String>(hostUrl("https://vendor.example/firmware/versions")) }
        return when (stringMapResponse)
        {
            is ServerResult.Success->{
                // ignoreUnknownKeys lets a firmware entry hold fields that DeviceFirmwareVersion
                // does not declare without failing the decode.
                val json = Json { ignoreUnknownKeys = true }
                try
                {
                    val data = json.decodeFromString< HashMap<String,DeviceFirmwareVersion>>(stringMapResponse.result)
                    ServerResult.Success( data)
                }
                catch (e: Exception)
                {
                    // One bad entry, such as a value of the wrong type, fails the whole map, not
                    // just that entry.
                    ServerResult.Error("JSON parsing error: ${e.message}")
                }
            }
            is ServerResult.Error->
            {
                // The request's error message is rewrapped under the map result type.
                ServerResult.Error( (stringMapResponse).message,)
            }
        }
    }
}

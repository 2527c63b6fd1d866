/*
 * Holds an HTTP client, its Json format and the client version as one value.
 */
package app.network

import app.config.ClientVersion
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

data class NetworkConfiguration(
    val httpClient: HttpClient,
    val json: Json,
    val clientVersion: ClientVersion,
)

package app.network2

import io.ktor.client.HttpClient

/**
 * A backend client: the environment's base URL, and the Ktor client that requests are sent with.
 */
interface NetworkClient {
    val baseUrl: String
    val client: HttpClient
}

/*
 * Builds a NetworkClient for an Environment2, taking its base URL from the environment's url and
 * creating one Ktor HttpClient lazily on first access to client. Building the client installs JSON
 * content negotiation with a lazily built lenient Json, the Resources plugin and fixed timeouts.
 * It then adds an HttpSend interceptor that appends JSON headers to each outgoing request.
 */
package app.network2

import app.environment2.Environment2
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.plugin
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

fun Environment2.create(): NetworkClient = object : NetworkClient {

    override val baseUrl = this@create.url

    // Read only by content negotiation, so it is first built while the client is being built.
    private val json by lazy {
        createJson()
    }

    override val client by lazy {
        createClient()
    }

    private fun createClient() = HttpClient {
        configureClient(this)
    }.apply {
        // Runs after construction because plugin(HttpSend) looks up a plugin on an existing
        // client, and Ktor installs HttpSend by default.
        configureRequests()
    }

    private fun configureClient(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation) {
            configureContentNegotiation(this)
        }
        config.install(Resources)
        config.install(HttpTimeout) {
            configureTimeouts(this)
        }
    }

    // Adds the JSON headers to every request sent by the client.
    private fun HttpClient.configureRequests() {
        plugin(HttpSend).intercept { request ->
            request.headers.append(HttpHeaders.ContentType, "application/json")
            request.headers.append(HttpHeaders.Accept, "application/vnd.example.security+json;version=2.0")
            // Forwards the modified request and returns its call, so every request passes through
            // here.
            execute(request)
        }
    }

    private fun configureContentNegotiation(config: ContentNegotiationConfig) = config.apply {
        json(json)
    }

    private fun configureTimeouts(config: HttpTimeoutConfig) = config.apply {
        // All three limits are 10000 ms, so a call taking longer than 10 seconds in total fails
        // with a timeout exception.
        connectTimeoutMillis = 10000L
        requestTimeoutMillis = 10000L
        socketTimeoutMillis = 10000L
    }

    private fun createJson() = Json {
        configureJson(this)
    }

    private fun configureJson(builder: JsonBuilder) {
        builder.apply {
            // Extra response fields are skipped rather than failing decoding, and absent nullable
            // fields decode as null.
            ignoreUnknownKeys = true
            explicitNulls = false
        }
    }
}

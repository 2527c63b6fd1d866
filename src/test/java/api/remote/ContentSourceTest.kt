/*
 * Tests the content fetcher and the health check against StubBackend through ConfiguredRaiser,
 * with no auth token. A content page is fetched by key from the v2 contents path, and an unknown
 * key maps to NotFoundError. The health check returns Unit while the stub runs, and NetworkError
 * against a stub that was started and then closed, whose port no longer takes connections.
 */
package api.remote

import app.config.ClientVersion
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.network.NetworkConfiguration
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.Content
import com.calralia.sdk.resources.V1
import com.calralia.sdk.resources.V2
import dispatch.CardsDispatcher
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.NetworkError
import result.NotFoundError
import stubs.StubBackend

// Android is the client's host: OkHttp and Ktor look for android.os classes, which only Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class ContentSourceTest {

    private val stub = StubBackend.start()

    private val json = Json { ignoreUnknownKeys = true }

    // Configured as the SDK's network module configures its client, with the stub's base URL.
    private fun config(baseUrl: String = stub.baseUrl) = NetworkConfiguration(
        httpClient = HttpClient {
            install(Resources)
            install(ContentNegotiation) { json(json) }
            defaultRequest {
                url(baseUrl)
                header("Content-Type", "application/json")
            }
        },
        json = json,
        clientVersion = ClientVersion.V2,
    )

    @After
    fun stop() = stub.close()

    private fun call(handler: EventHandler, input: Any?) = runBlocking {
        either { ConfiguredRaiser(this, CardsDispatcher).sendToSource(handler, input) }
    }

    @Test
    fun aContentPageIsFetchedByItsKey() {
        val terms = (call(config().contentFetcher(), V2.Contents.Key(key = "terms")) as Either.Right).value as Content
        assertEquals("Terms of use", terms.title)
        // stub.requests holds each request as method and path, and single() also checks that
        // fetching the page took exactly one request.
        assertEquals("GET /v2/contents/terms", stub.requests.single())
        assertEquals(Either.Left(NotFoundError), call(config().contentFetcher(), V2.Contents.Key(key = "nothing")))
    }

    @Test
    fun theHealthCheckAnswersWhileTheBackendIsUpAndNotAfter() {
        assertEquals(Either.Right(Unit), call(config().healthCheck(), V1.HealthCheck()))
        // Starting and then closing a stub gives a base URL where nothing listens, so the
        // connection itself fails instead of getting an HTTP status.
        val closed = StubBackend.start().also { it.close() }
        assertEquals(Either.Left(NetworkError), call(config(closed.baseUrl).healthCheck(), V1.HealthCheck()))
    }
}

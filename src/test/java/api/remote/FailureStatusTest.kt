package api.remote

import app.config.ClientVersion
import app.fetch.flow.ConfiguredRaiser
import app.fetch.request.FetchRequest
import app.flow.EventHandler
import app.network.NetworkConfiguration
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.OperatorIdRequest
import com.sun.net.httpserver.HttpServer
import dispatch.CardsDispatcher
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ClientErrorState
import result.RedirectError

// Android is the client's host: OkHttp and Ktor look for android.os classes, which only Robolectric serves.
@RunWith(RobolectricTestRunner::class)
// The APN, network, eSIM-list, store-row and support-chat token fetchers each map a status themselves.
class FailureStatusTest {

    // A backend that answers every request with the status set here and no body.
    private var status = 200
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(status, -1); it.close() }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private val json = Json { ignoreUnknownKeys = true }

    // A redirect is handed to the handler as it came, not followed.
    private val config = NetworkConfiguration(
        httpClient = HttpClient {
            followRedirects = false
            install(Resources)
            install(ContentNegotiation) { json(json) }
            defaultRequest { url("http://127.0.0.1:${server.address.port}/") }
        },
        json = json,
        clientVersion = ClientVersion.V2,
    )

    private fun call(handler: EventHandler, input: Any?) = runBlocking {
        either { ConfiguredRaiser(this, CardsDispatcher).sendToSource(handler, input) }
    }

    @Test
    fun aRedirectIsARedirectErrorAndAnUnlistedFailureAClientError() {
        listOf(config.fetchApns() to OperatorIdRequest(7), config.fetchNetworks() to OperatorIdRequest(7),
            config.simListingSource() to ListFilter.All, config.zendeskTokenFetcher() to Unit,
            config.createStoreItemsFetcher() to FetchRequest.Popular, config.createStoreItemsFetcher() to FetchRequest.WorldPackages,
            config.createStoreItemsFetcher() to FetchRequest.Region, config.createStoreItemsFetcher() to FetchRequest.Countries,
        ).forEach { (handler, input) ->
            status = 307
            assertEquals(Either.Left(RedirectError), call(handler, input))
            status = 502
            assertEquals(Either.Left(ClientErrorState), call(handler, input))
        }
    }
}

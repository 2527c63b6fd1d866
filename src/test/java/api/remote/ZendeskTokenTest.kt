/*
 * Checks the support-chat token fetcher. An account is registered through CalraliaApiImpl, and its
 * session token is set as bearer auth on a fresh NetworkConfiguration. With that token the fetcher
 * returns a ZendeskToken; with no token the fetch maps to UnauthorizedError.
 */
package api.remote

import app.config.ClientVersion
import app.environment2.Environment2
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.network.NetworkConfiguration
import app.sdk.delegate.CalraliaApiImpl
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.ZendeskToken
import dispatch.CardsDispatcher
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.UnauthorizedError
import stubs.StubBackend

// Android is the client's host: OkHttp and Ktor look for android.os classes, which only Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class ZendeskTokenTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    /**
     * A new client is built for every call, so each fetch carries only the token it is given, and
     * null sends no Authorization header.
     */
    private fun fetch(token: String?) = runBlocking {
        val json = Json { ignoreUnknownKeys = true }
        val config = NetworkConfiguration(
            httpClient = HttpClient {
                install(Resources)
                install(ContentNegotiation) { json(json) }
                defaultRequest { url(stub.baseUrl); token?.let { bearerAuth(it) } }
            },
            json = json,
            clientVersion = ClientVersion.V2,
        )
        either { ConfiguredRaiser(this, CardsDispatcher).sendToSource(config.zendeskTokenFetcher(), Unit) }
    }

    @Test
    fun onlyASignedInAccountGetsTheSupportChatsToken() {
        // The API is used only to register the account whose session token the fetches below send.
        val api = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })
        val session = runBlocking { (api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) as FetchState.Content).value }

        val token = (fetch(session.token.value) as Either.Right).value as ZendeskToken
        // The token must start with "zd.", and its expiresAt, read as epoch seconds since the
        // current millis are divided by 1000, must lie in the future.
        assertTrue(token.token.startsWith("zd.") && token.expiresAt > System.currentTimeMillis() / 1000)
        assertEquals(Either.Left(UnauthorizedError), fetch(null))
    }
}

/*
 * Runs the catalogue, search and recently-visited handlers of NetworkConfiguration against
 * StubBackend through ConfiguredRaiser and checks both decoded results and the recorded request
 * paths. The path can differ from the configured clientVersion: regions use v3, and search follows
 * the version carried by its own feature. Recently-visited calls need a bearer token from signUp
 * and are tried with and without it. The last test maps a missing session, a refused connection
 * and an unknown country to their error objects.
 */
package api.remote

import app.config.ClientVersion
import app.feature.CountriesRequest
import app.feature.RecentlyListRequest
import app.feature.RecentlyRemoveRequest
import app.feature.RegionsListRequest
import app.feature.SearchESimFeature
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.network.NetworkConfiguration
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.Country
import com.calralia.sdk.model.CoverageScope
import com.calralia.sdk.model.RecentlyVisitedAddRequest
import com.calralia.sdk.model.RecentlyVisitedItem
import com.calralia.sdk.model.SearchResult
import com.calralia.sdk.resources.V4
import dispatch.CardsDispatcher
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.NetworkError
import result.PackagesUnavailable
import result.UnauthorizedError
import stubs.StubBackend

// Android is the client's host: OkHttp and Ktor look for android.os classes, which only Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class NetworkRequestsTest {

    private val stub = StubBackend.start()

    private val json = Json { ignoreUnknownKeys = true }

    // Configured as the SDK's network module configures its client: resources, JSON, and the
    // environment's base URL (the stub's) with the JSON content type on every request.
    private fun config(baseUrl: String = stub.baseUrl, token: String? = null) = NetworkConfiguration(
        httpClient = HttpClient {
            install(Resources)
            install(ContentNegotiation) { json(json) }
            defaultRequest {
                url(baseUrl)
                header("Content-Type", "application/json")
                token?.let { header("Authorization", "Bearer $it") }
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

    /**
     * Registers an account with the token-less client and returns the "token" from the JSON reply;
     * the !! fails the test at once if the reply has none.
     */
    private fun signUp(): String = runBlocking {
        config().httpClient.post("auth/register") {
            setBody(buildJsonObject {
                put("email", "ana@example.com")
                put("password", "secret1")
                put("password_confirmation", "secret1")
                put("first_name", "Ana")
            })
        }.body<JsonObject>()["token"]!!.jsonPrimitive.content
    }

    @Test
    fun countriesAndRegionsComeFromTheCatalogue() {
        @Suppress("UNCHECKED_CAST")
        val countries = (call(config().getPopularCountries(), CountriesRequest) as Either.Right).value as List<Country>
        // The countries are expected in this order with package counts 3, 2, 1, so the highest
        // count comes first.
        assertEquals(listOf("france", "japan", "united-states"), countries.map { it.slug })
        assertEquals(listOf(3, 2, 1), countries.map { it.packageCount })

        @Suppress("UNCHECKED_CAST")
        val regions = (call(config().getRegions(), RegionsListRequest) as Either.Right).value as List<Country>
        // Comparing the list size with the number of distinct slugs checks that no region appears
        // twice.
        assertEquals(regions.size, regions.map { it.slug }.toSet().size)
        // Regions are fetched from the v3 path even though the configuration says
        // ClientVersion.V2.
        assertEquals("GET /v3/regions", stub.requests.last())
    }

    @Test
    fun searchGoesToTheStoreSearchOfTheClientVersion() {
        // The version inside SearchESimFeature chooses the path: V2 goes to /v4/store/search and
        // V1 to /v2/store/search, whatever the configuration's clientVersion is.
        val found = (call(config().search(), SearchESimFeature("jap", ClientVersion.V2)) as Either.Right).value as SearchResult
        assertEquals(listOf("japan"), found.countries.map { it.slug })
        call(config().search(), SearchESimFeature("fra", ClientVersion.V1))
        // The search text is sent as the q query parameter, and one request is recorded for each
        // search.
        assertEquals(listOf("GET /v4/store/search?q=jap", "GET /v2/store/search?q=fra"), stub.requests)
    }

    @Test
    fun recentlyVisitedIsKeptPerAccountNewestFirstAndCleared() {
        val signedIn = config(token = signUp())
        call(signedIn.addRecentlyVisited(), RecentlyVisitedAddRequest(1, CoverageScope.COUNTRY))
        call(signedIn.addRecentlyVisited(), RecentlyVisitedAddRequest(2, CoverageScope.COUNTRY))
        // Adding id 1 again moves it to the front instead of adding a second entry, so the list
        // reads 1, 2.
        call(signedIn.addRecentlyVisited(), RecentlyVisitedAddRequest(1, CoverageScope.COUNTRY))

        @Suppress("UNCHECKED_CAST")
        val visited = (call(signedIn.getRecentlyVisited(), RecentlyListRequest) as Either.Right).value as List<RecentlyVisitedItem>
        assertEquals(listOf(1, 2), visited.map { it.id })
        assertEquals(CoverageScope.COUNTRY, visited.first().type)

        // RecentlyRemoveRequest clears the whole list; the next get returns an empty Right, not an
        // error.
        call(signedIn.deleteRecentlyVisited(), RecentlyRemoveRequest)
        assertEquals(Either.Right(emptyList<RecentlyVisitedItem>()), call(signedIn.getRecentlyVisited(), RecentlyListRequest))
    }

    @Test
    fun statusesAndFailuresBecomeTheirErrors() {
        // 401 without a session.
        assertEquals(Either.Left(UnauthorizedError), call(config().getRecentlyVisited(), RecentlyListRequest))

        // Nothing listens on the port any more: a connection error.
        val closed = StubBackend.start().also { it.close() }
        // A refused connection maps to NetworkError, which is separate from the status-based
        // errors such as UnauthorizedError above.
        assertEquals(Either.Left(NetworkError), call(config(closed.baseUrl).getPopularCountries(), CountriesRequest))

        // A country that is not there gives no packages.
        assertEquals(
            Either.Left(PackagesUnavailable),
            call(config().getCountryPackages(), V4.CountriesRes.CountryIdRes(countryId = "atlantis")),
        )
    }
}

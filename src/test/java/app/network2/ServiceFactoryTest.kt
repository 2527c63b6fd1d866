/*
 * Builds the app's HTTP client from an environment whose URL points at a local stub backend, then
 * checks the client's headers, its JSON decoding and its type-safe resource paths. Every request
 * goes through the get helper, which joins the environment's base URL with the path that Ktor's
 * resources plugin renders from a resource object. The stub records the headers of the last
 * request it received, and the asserts read them from there. The stub starts when each test
 * instance is created and is closed after each test.
 */
package app.network2

import app.environment2.Environment2
import com.calralia.sdk.resources.V2
import com.calralia.sdk.resources.V4
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.href
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// Android is the client's host: OkHttp and Ktor look for android.os classes, which only Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {

    /**
     * Declares only three fields. Decoding succeeds only if the client's JSON setup tolerates any
     * further keys in the stub's answer.
     */
    @Serializable
    data class Country(val id: Int, val slug: String, @SerialName("package_count") val packageCount: Int)

    private val stub = StubBackend.start()

    // The environment's base URL is the endpoint setting the client is built from.
    private val api = object : Environment2 {
        /**
         * trimEnd drops a trailing slash, because href output starts with "/" and joining the two
         * would otherwise produce "//".
         */
        override fun getUrl(): String = stub.baseUrl.trimEnd('/')
    }.create()

    @After
    fun stop() = stub.close()

    /**
     * Inline and reified so that href can resolve the resource type's serializer at the call site.
     */
    private suspend inline fun <reified T : Any> get(resource: T) =
        api.client.get(api.baseUrl + api.client.href(resource))

    @Test
    fun everyRequestCarriesTheJsonHeadersAndAnswersDecodeIgnoringUnknownFields() = runBlocking {
        val countries = get(V4.CountriesRes()).body<List<Country>>()

        assertEquals(listOf("france", "japan", "united-states"), countries.map { it.slug })
        // These counts come from the snake_case "package_count" key, which is mapped through
        // SerialName.
        assertEquals(listOf(3, 2, 1), countries.map { it.packageCount })
        assertEquals(listOf("application/json"), stub.lastHeaders["content-type"])
        // Appended on top of the Accept that content negotiation sets.
        assertTrue(stub.lastHeaders["accept"]!!.single().endsWith("application/vnd.example.security+json;version=2.0"))
    }

    @Test
    fun resourcePathsFromTheMergedPiecesReachTheirEndpoints() = runBlocking {
        // Constructor properties that are not in the path template render as query parameters, so
        // type = "local" becomes "?type=local".
        assertEquals("/v4/countries?type=local", api.client.href(V4.CountriesRes(type = "local")))
        assertEquals("/v4/countries/japan/regions", api.client.href(V4.CountriesRes.CountryIdRegionsRes(countryId = "japan")))
        assertEquals("/v2/users/me/cards/5", api.client.href(V2.Users.Me.Cards.CardId(cardId = 5)))
        assertEquals("/v4/users/me/zenvedex", api.client.href(V4.UsersRes.Me.ZenveDexRes()))

        assertEquals(listOf("france", "japan"), get(V4.CountriesRes(type = "local")).body<List<Country>>().map { it.slug })
        // An unknown package id comes back as a 404 response, not as a thrown exception, which is
        // why the test can read status directly.
        assertEquals(HttpStatusCode.NotFound, get(V4.Packages.PackageIdRes(packageId = "999")).status)
        assertEquals(HttpStatusCode.OK, get(V4.Packages.PackageIdRes(packageId = "bleu-1gb-7days")).status)
    }
}

/*
 * Tests the device-registration step and the checks that come before it.
 * RegisterDeviceFeature.validFeature builds a feature only from a UUID-form device id and a
 * platform it knows, and gives Left(Cancellation) otherwise. The step is called directly through
 * handle with a CacheHit of the feature and a push token. With a token it posts the device to the
 * stub and returns the same token; without one it raises DataEmpty and sends nothing.
 */
package api.remote

import app.cache.CacheHit
import app.config.ClientVersion
import app.fetch.flow.ConfiguredRaiser
import app.network.NetworkConfiguration
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.internal.features.RegisterDeviceFeature
import com.calralia.sdk.model.AccessToken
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Cancellation
import result.DataEmpty
import stubs.StubBackend

// Android is the client's host: OkHttp and Ktor look for android.os classes, which only Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class RegisterDeviceTest {

    private val stub = StubBackend.start()

    private val json = Json { ignoreUnknownKeys = true }

    // Configured as the SDK's network module configures its client: resources, JSON, and the
    // environment's base URL with the JSON content type on every request.
    private val config = NetworkConfiguration(
        httpClient = HttpClient {
            install(Resources)
            install(ContentNegotiation) { json(json) }
            defaultRequest {
                url(stub.baseUrl)
                header("Content-Type", "application/json")
            }
        },
        json = json,
        clientVersion = ClientVersion.V2,
    )

    @After
    fun stop() = stub.close()

    private fun register(feature: RegisterDeviceFeature, token: AccessToken?) = runBlocking {
        // Unlike sendToSource in the other tests, the step is called through handle, and the token
        // reaches it inside the CacheHit rather than in a request header.
        either { config.createRegisterDeviceStep().handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(feature, token)) }
    }

    @Test
    fun aValidDeviceIsStoredAndTheTokenComesBack() {
        val id = "0f8fad5b-d9cb-469f-a165-70867728950e"
        // The cast assumes validFeature accepted this UUID-form id with the lowercase platform
        // "android".
        val feature = (RegisterDeviceFeature.validFeature(id, "android") as Either.Right).value

        // The step returns the token it was given, and the stub stores platform and token under
        // the device id after a single POST to a /device path.
        assertEquals(Either.Right(AccessToken("push-1")), register(feature, AccessToken("push-1")))
        assertEquals("android" to "push-1", stub.devices[id])
        assertTrue(stub.requests.single().startsWith("POST /device"))
    }

    @Test
    fun onlyKnownPlatformsAndUuidDeviceIdsMakeAFeature() {
        // The platform check is case-sensitive: "Android" is refused where "android" passes, and
        // an id that is not a UUID is refused too.
        assertEquals(Either.Left(Cancellation), RegisterDeviceFeature.validFeature("0f8fad5b-d9cb-469f-a165-70867728950e", "Android"))
        assertEquals(Either.Left(Cancellation), RegisterDeviceFeature.validFeature("not-a-uuid", "ios"))
    }

    @Test
    fun withoutATokenNothingIsSent() {
        val feature = (RegisterDeviceFeature.validFeature("0f8fad5b-d9cb-469f-a165-70867728950e", "ios") as Either.Right).value

        // Without a token the step raises DataEmpty.INSTANCE before any request, so the stub
        // records nothing.
        assertEquals(Either.Left(DataEmpty.INSTANCE), register(feature, null))
        assertTrue(stub.requests.isEmpty())
    }
}

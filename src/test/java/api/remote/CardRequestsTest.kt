/*
 * Drives the card handlers of a NetworkConfiguration against StubBackend, through the same
 * ConfiguredRaiser path the dispatcher uses, with a client that carries the bearer token of a
 * fresh sign-up. One test takes a card through a setup intent, confirmation on the stub, save,
 * rename and delete, and reads the card list after each step. The other shows that saving an
 * unconfirmed setup fails with the backend's message and stores nothing. Results come back as
 * Either: Right holds the decoded model and Left holds the mapped error.
 */
package api.remote

import app.config.ClientVersion
import app.feature.SaveCreditCardFeature
import app.feature.UpdateCreditCardFeature
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.network.NetworkConfiguration
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.sdk.model.SetupIntent2
import com.calralia.sdk.model.UpdateCreditCardRequest
import com.calralia.sdk.resources.V2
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
import result.MessageData
import result.MessageResult
import result.NotFoundError
import stubs.StubBackend

// Android is the client's host: OkHttp and Ktor look for android.os classes, which only Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class CardRequestsTest {

    /**
     * JUnit 4 builds a new instance for each test, so each test starts its own stub, and stop
     * closes it.
     */
    private val stub = StubBackend.start()

    /**
     * ignoreUnknownKeys lets the models decode stub replies that carry fields they do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // Configured as the SDK's network module configures its client, with the stub's base URL.
    private fun config(token: String? = null) = NetworkConfiguration(
        httpClient = HttpClient {
            install(Resources)
            install(ContentNegotiation) { json(json) }
            defaultRequest {
                url(stub.baseUrl)
                header("Content-Type", "application/json")
                // The Authorization header is added only when a token is given; the token-less
                // client is the one that registers the account.
                token?.let { header("Authorization", "Bearer $it") }
            }
        },
        json = json,
        clientVersion = ClientVersion.V2,
    )

    @After
    fun stop() = stub.close()

    /**
     * The arrow either block turns an error raised by the handler into Left instead of an
     * exception, and runBlocking waits for the suspending send so the test can assert on its
     * result.
     */
    private fun call(handler: EventHandler, input: Any?) = runBlocking {
        either { ConfiguredRaiser(this, CardsDispatcher).sendToSource(handler, input) }
    }

    /**
     * This initializer runs after stub's, because property initializers run in order, so the stub
     * is already listening for the registration. The !! fails the setup at once if the reply has
     * no "token".
     */
    private val api = config(token = runBlocking {
        config().httpClient.post("auth/register") {
            setBody(buildJsonObject {
                put("email", "ana@example.com")
                put("password", "secret1")
                put("password_confirmation", "secret1")
                put("first_name", "Ana")
            })
        }.body<JsonObject>()["token"]!!.jsonPrimitive.content
    })

    /**
     * The casts assume success, so a Left here fails with a ClassCastException rather than an
     * assertion message.
     */
    private fun cards() = (call(api.getUserCards(), V2.Users.Me.Cards()) as Either.Right).value as List<*>

    @Test
    fun aConfirmedSetupIsSavedRenamedAndDeleted() {
        val setup = (call(api.createSetupIntent(), V2.Users.Me.Cards.Setup()) as Either.Right).value as SetupIntent2
        // Confirms the setup intent on the stub with a brand, last four digits and expiry, because
        // saving needs a confirmed setup.
        stub.confirmSetup(setup.setupIntentId!!, "visa", "4242", "12", "2030")

        val saved = (call(api.saveCard(), SaveCreditCardFeature(SaveCreditCardRequest(setup.setupIntentId, "Work"), V2.Users.Me.Cards())) as Either.Right).value as CreditCard
        assertEquals(listOf("Work"), cards().map { (it as CreditCard).alias })

        val cardId = V2.Users.Me.Cards.CardId(cardId = saved.id)
        // The update sends only the alias, and the next assertion checks that the last four digits
        // from confirmation are kept.
        call(api.updateCard(), UpdateCreditCardFeature(UpdateCreditCardRequest(alias = "Travel"), cardId))
        assertEquals(listOf("Travel" to "4242"), cards().map { (it as CreditCard).alias to it.lastFourDigits })

        call(api.deleteCard(), cardId)
        assertEquals(emptyList<Any>(), cards())
        // Deleting a card that is already gone maps to NotFoundError.
        assertEquals(Either.Left(NotFoundError), call(api.deleteCard(), cardId))
    }

    @Test
    fun anUnconfirmedSetupIsRefusedWithTheBackendsMessage() {
        val setup = (call(api.createSetupIntent(), V2.Users.Me.Cards.Setup()) as Either.Right).value as SetupIntent2
        assertEquals(
            Either.Left(MessageResult(MessageData("unconfirmed", "Card not saved", "The card was not confirmed"))),
            call(api.saveCard(), SaveCreditCardFeature(SaveCreditCardRequest(setup.setupIntentId, null), V2.Users.Me.Cards())),
        )
        // A refused save adds nothing, so the list is still empty.
        assertEquals(emptyList<Any>(), cards())
    }
}

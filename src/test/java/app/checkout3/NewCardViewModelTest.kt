/*
 * Drives CheckoutViewModel against the stub backend with a signed-in user. Init yields a setup
 * intent, and saving it either becomes a card or fails when the stub never confirmed it. Both
 * flows are collected on the main looper from creation on. `until` polls for the wanted effect by
 * draining that looper. The creator fake throws, so these paths never call it.
 */
package app.checkout3

import stubs.client
import android.os.Looper
import app.util.PaymentMethodCreator
import com.calralia.sdk.model.Register
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The new-card screen's view model (app.checkout3.CheckoutViewModel) against the stub backend.
@RunWith(RobolectricTestRunner::class)
class NewCardViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * Any call to createPaymentMethod throws.
     */
    private val model = CheckoutViewModel(api, object : PaymentMethodCreator {
        override suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) = error("no card form here")
    })
    private val scope = MainScope()
    private val effects = mutableListOf<CheckoutEffect>()

    init {
        // Registration finishes before collection starts, so the model's first calls are made as
        // Ana.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // Main.immediate starts the collectors at once, so no effect emitted after this point is
        // missed.
        scope.launch(Dispatchers.Main.immediate) { model.sharedFlow.collect { effects += it } }
        scope.launch(Dispatchers.Main.immediate) { model.stateFlow.collect { } }
    }

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    /**
     * Polls for up to 10 seconds, draining the main looper and then pausing 10 ms between tries.
     * It returns the first non-null value and otherwise fails the test.
     */
    private fun <T> until(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /**
     * Sends Init and waits for the setup intent that the stub issued.
     */
    private fun setupIntent() = run {
        model.handleIntent(CheckoutIntent.Init)
        until { effects.filterIsInstance<CheckoutEffect.SetupIntentReceived>().firstOrNull() }.setupIntent
    }

    @Test
    fun aConfirmedSetupIsSavedAsACard() {
        val setup = setupIntent()
        // Marks the setup as confirmed on the stub with the card details the saved card will
        // carry.
        stub.confirmSetup(setup.setupIntentId!!, "visa", "4242", "12", "2030")
        model.handleIntent(CheckoutIntent.SaveCard(setup, "Work"))

        assertEquals("Work", until { effects.filterIsInstance<CheckoutEffect.PaymentMethodCreated>().firstOrNull() }.alias)
        assertEquals(false, model.stateFlow.value.isLoading)
        // The card also appears in the account's card list under its alias.
        assertEquals(listOf("Work"), runBlocking { api.getUserCards() }.let { (it as app.fetch.flow.FetchState.Content).value.map { c -> c.alias } })
    }

    @Test
    fun aSetupTheVendorNeverConfirmedIsAnError() {
        val setup = setupIntent()
        // The stub never confirmed this setup, so saving it must fail.
        model.handleIntent(CheckoutIntent.SaveCard(setup, "Work"))

        assertEquals("The card was not confirmed", until { effects.filterIsInstance<CheckoutEffect.CardSaveError>().firstOrNull() }.content)
        // Loading is cleared on the error path as well.
        assertEquals(false, model.stateFlow.value.isLoading)
    }
}

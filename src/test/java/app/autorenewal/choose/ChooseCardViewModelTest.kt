/*
 * Checks ChooseCardViewModel's card loading against a stub backend. An account is registered and
 * loaded with no card, then one card is saved through the setup-intent flow and loaded again. Each
 * load must produce a state different from the one before it, because that change is what the
 * polling waits for.
 */
package app.autorenewal.choose

import stubs.client
import robolectric.NoEvents
import android.os.Looper
import app.fetch.flow.FetchState
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.SaveCreditCardRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.DataEmpty
import stubs.StubBackend

// Auto-renewal, choose a card: the sheet's view model over the app's API client, pointed at the stub.
@RunWith(RobolectricTestRunner::class)
class ChooseCardViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val viewModel = ChooseCardViewModel(api, NoEvents)

    @After
    fun stop() = stub.close()

    /**
     * Captures the state, starts a collector, and sends LoadPaymentMethods. It then polls up to
     * 100 times, sleeping 20 ms and idling the main looper, so the wait lasts about two seconds at
     * most. The collector is cancelled before the card part of the state is returned.
     */
    private fun load(): FetchState<List<CreditCard>> {
        val before = viewModel.stateFlow.value
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.stateFlow.collect {} }
        viewModel.onIntent(PaymentMethodEvent.LoadPaymentMethods)
        // The == comparison means a load whose result equals the previous state looks unchanged
        // and uses all 100 tries.
        repeat(100) { if (viewModel.stateFlow.value == before) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        job.cancel()
        return viewModel.stateFlow.value.paymentMethodDomain
    }

    @Test
    fun noSavedCardIsAnErrorAndSavedCardsAreListed() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // With no saved card, the load ends in an Error carrying DataEmpty rather than an empty
        // list.
        assertEquals(FetchState.Error(DataEmpty.INSTANCE), load())

        runBlocking {
            val setup = (api.getSetupIntent() as FetchState.Content).value
            stub.confirmSetup(setup.setupIntentId!!, "visa", "4242", "12", "2030")
            api.saveCreditCard(SaveCreditCardRequest(setup.setupIntentId, "Work"))
        }
        // After one card is saved, the list holds just that card.
        assertEquals(listOf("4242"), (load() as FetchState.Content).value.map { it.lastFourDigits })
    }
}

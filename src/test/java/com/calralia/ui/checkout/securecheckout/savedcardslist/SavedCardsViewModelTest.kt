/*
 * Tests the state flow of SavedCardsViewModel against a stub backend. Each test starts collecting
 * the model's states into a list on the main scope, calls loadCards, and then pumps the main
 * looper until the last state collected is Content or Error. The listing test first registers on
 * the client, has the stub confirm a card setup, and saves that card under an alias, so that the
 * backend has a card to return.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist

import android.os.Looper
import app.environment2.Environment2
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.SaveCreditCardRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The checkout's saved-card list (the cards a payment can be made with) against the stub backend.
@RunWith(RobolectricTestRunner::class)
class SavedCardsViewModelTest {

    private val stub = StubBackend.start()
    /**
     * Gives each CalraliaApiImpl the stub's base URL without its trailing slashes.
     */
    private val env = object : Environment2 {
        override fun getUrl(): String = stub.baseUrl.trimEnd('/')
    }
    /**
     * All collectors run in this scope. stop cancels it before closing the stub, so no collector
     * is still running against a closed backend.
     */
    private val scope = MainScope()

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    /**
     * Launching on Main.immediate starts the collection at once, so the first state is in the list
     * when it is returned. The list keeps growing as later states arrive.
     */
    private fun states(model: SavedCardsViewModel) = mutableListOf<SavedCardsViewState>().also { seen ->
        scope.launch(Dispatchers.Main.immediate) { model.state.collect { seen += it } }
    }

    /**
     * Runs queued main-looper work and re-checks every 10 ms, and fails with an AssertionError
     * after 10 seconds.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun theAccountsSavedCardsAreListedAfterLoading() {
        // Registering below signs this client in, which the later card calls need.
        val api = CalraliaApiImpl(env)
        runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            // Gets a setup intent id; the cast throws if the answer is not Content.
            val setup = (api.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            // The stub confirms the setup as a Visa card ending 4242 that expires 12/2030, so the
            // saved card has digits to list.
            stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            api.saveCreditCard(SaveCreditCardRequest(setup, "Work"))
        }
        // Built only after the card is saved, so its first load already finds the card.
        val model = SavedCardsViewModel(api)
        val seen = states(model)

        model.loadCards()
        until { seen.last() is SavedCardsViewState.Content }
        // The first state collected is Loading, before any answer comes back.
        assertEquals(SavedCardsViewState.Loading, seen.first())
        val cards = (seen.last() as SavedCardsViewState.Content).cards
        // Each card is compared as a pair of its alias and its last four digits.
        assertEquals(listOf("Work" to "4242"), cards.map { it.alias to it.lastFourDigits })
    }

    @Test
    fun aRefusedListEndsInTheErrorStateWithTheMessage() {
        // Nobody signed in on this client, so the backend refuses the card list.
        val model = SavedCardsViewModel(CalraliaApiImpl(env))
        val seen = states(model)

        model.loadCards()
        until { seen.last() is SavedCardsViewState.Error }
        // Only checks that the message is not empty, not what it says.
        assertTrue((seen.last() as SavedCardsViewState.Error).message!!.isNotEmpty())
    }
}

/*
 * Drives CreditCardViewModel through its setup-intent, save, list, delete and error paths against
 * a StubBackend, using a client registered in init. Flow outputs are collected into lists by
 * coroutines on a MainScope. LiveData and list results are polled by until, which idles the main
 * looper between checks. After each test, stop cancels the scope and then closes the stub.
 */
package com.calralia.creditcard.presentation

import stubs.client
import android.os.Looper
import app.util.PaymentMethodCreator
import com.calralia.sdk.model.Register
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import of.DeleteCreditCardUseCase
import of.SaveCreditCardUseCase
import of.SetupIntentUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The saved-cards screen's view model against the stub backend; its scope runs on the main looper.
@RunWith(RobolectricTestRunner::class)
class CreditCardViewModelTest {

    private val stub = StubBackend.start()

    private val api = stub.client()

    private val model = CreditCardViewModel(
        object : PaymentMethodCreator {
            // None of these tests reach the card form, so a call here would fail with this error.
            override suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) = error("no card form here")
        },
        SetupIntentUseCase(api), DeleteCreditCardUseCase(api), SaveCreditCardUseCase(api), api,
    )

    private val scope = MainScope()

    init {
        // Registering with matching passwords signs this client in before any test runs; the
        // client made in the offline test skips this step.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
    }

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    /**
     * The list is returned at once and fills as the flow emits. Main.immediate starts collecting
     * before record returns, so an emission caused by the next call is not missed.
     */
    private fun <T> Flow<T>.record(): List<T> = mutableListOf<T>().also { seen ->
        scope.launch(Dispatchers.Main.immediate) { collect { seen += it } }
    }

    // The answers come back on other threads; the main looper runs the rest of each launch.
    private fun <T> until(value: () -> T?): T {
        // Polls for up to 10 seconds, 10 ms apart, and fails with an AssertionError if value stays
        // null the whole time.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling first runs the queued main-thread work that posts results, and only then is
            // value read.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /** A setup intent the vendor's card form (here the stub's confirmSetup) confirmed, saved as a card. */
    private fun saveCard(alias: String): String {
        model.fetchSetupIntent()
        // The setup intent arrives in freeEsimResult; its id is what the stub confirms and also
        // what saveCreditCard is given.
        val setup = until { model.freeEsimResult.value }.peekContent()!!.setupIntentId!!
        // The stub confirms the setup with a visa card ending 4242, as the vendor's card form
        // would.
        stub.confirmSetup(setup, "visa", "4242", "12", "2030")
        model.saveCreditCard(setup, alias, isFromRenewal = false)
        return setup
    }

    @Test
    fun aConfirmedCardIsSavedAndListed() {
        val messages = model.sharedEvents.record()
        val cards = model.cards.record()
        saveCard("Work")
        // A value in savingState marks the save as finished, so messages is only checked after it.
        until { model.savingState.value }
        assertEquals(listOf("Your card has been added successfully."), messages)

        model.fetchCards()
        // Empty emissions are skipped; the wait ends on the first non-empty list.
        val listed = until { cards.lastOrNull()?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Work" to "4242"), listed.map { it.alias to it.lastFourDigits })
    }

    @Test
    fun aDeletedCardIsHandedBackAndTheListIsEmpty() {
        val saved = model.savedCardEvents.record()
        val cards = model.cards.record()
        saveCard("Work")
        until { model.savingState.value }
        model.fetchCards()
        val card = until { cards.lastOrNull()?.firstOrNull() }

        model.deleteCreditCard(card.id, card)
        // The deleted card comes back through savedCardEvents equal to the card passed in.
        assertEquals(card, until { saved.firstOrNull() })

        // No cards left: the list stays empty and the empty state says so.
        model.fetchCards()
        assertEquals(true, until { model.emptyState.value }.peekContent())
    }

    @Test
    fun aFailedFetchShowsTheNetworkError() {
        val offline = CreditCardViewModel(
            object : PaymentMethodCreator {
                override suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) = error("no card form here")
            },
            SetupIntentUseCase(api), DeleteCreditCardUseCase(api), SaveCreditCardUseCase(api),
            // Nobody signed in on this client, so the backend refuses the card list.
            stub.client(),
        )
        val errors = offline.errors.record()
        offline.fetchCards()
        // On this failure path cardsLiveData carries true while emptyState stays unset.
        assertEquals(true, until { offline.cardsLiveData.value }.peekContent())
        assertEquals(1, until { errors.takeIf { it.isNotEmpty() } }.size)
        assertEquals(null, offline.emptyState.value)
    }

    @Test
    fun aSetupTheVendorNeverConfirmedIsNotSaved() {
        val errors = model.errors.record()
        model.fetchSetupIntent()
        val setup = until { model.freeEsimResult.value }.peekContent()!!.setupIntentId!!

        model.saveCreditCard(setup, "Work", isFromRenewal = false)
        // Saving a setup the stub never confirmed emits this error and leaves savingState null.
        assertEquals("The card was not confirmed", until { errors.firstOrNull() })
        assertEquals(null, model.savingState.value)
    }
}

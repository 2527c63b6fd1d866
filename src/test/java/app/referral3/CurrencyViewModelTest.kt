/*
 * Registers an account on a stub backend and builds a CurrencyViewModel over that client, then
 * picks EUR once the state lists the currencies. A second, fresh view model shares only the client
 * with the first, so its selected currency shows what the backend kept. A collector runs on the
 * main dispatcher while each model's state is read.
 */
package app.referral3

import stubs.client
import robolectric.awaitValue
import robolectric.NoEvents
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import analytics.Mobilytics
import app.calralia.data.CurrencyHelper
import app.calralia.data.PackagesFetcherFactory
import app.di2.DispatcherProvider
import app.referral2.UserSettingsRepository
import com.calralia.common.io.screens.ViewState
import com.calralia.multicurrency.usecase.GetSelectedCurrencyUseCaseImpl
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Register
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
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// Choosing a currency saves it in the account's settings: the next list shows it selected.
@RunWith(RobolectricTestRunner::class)
class CurrencyViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val sdk = api
    private val tracker = NoEvents
    /**
     * Reports the user as signed in on every call.
     */
    private val signedIn = object : IsUserLoggedInUseCase { override suspend fun invoke() = true }

    @After
    fun stop() = stub.close()

    /**
     * Each call builds a new view model with new helpers, all over the same client and its
     * session.
     */
    private fun viewModel() = CurrencyViewModel(
        PackagesFetcherFactory.create(api),
        GetSelectedCurrencyUseCaseImpl(CurrencyHelper.currencyResolver, signedIn, Mobilytics(emptyList()), api, tracker),
        UserSettingsRepository(object : DispatcherProvider { override fun getIo() = Dispatchers.IO }, api),
        Mobilytics(emptyList()),
        tracker,
        sdk,
    )

    /**
     * Waits for the state to be a Success list, then returns the code of the one currency marked
     * selected. single fails when no currency, or more than one, is selected.
     */
    @Suppress("UNCHECKED_CAST")
    private fun selectedCode(model: CurrencyViewModel): String = awaitValue {
        (model.state.value as? ViewState.Success<*>)?.data as List<Currency.Named>?
    }.single { it.selected }.code

    @Test
    fun aChosenCurrencyIsSavedAndSelectedNextTime() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val first = viewModel()
        // The state is collected for as long as it is read, and this collector is cancelled before
        // the next model is built.
        val collecting = CoroutineScope(Dispatchers.Main).launch { first.state.collect {} }
        val euro = awaitValue { ((first.state.value as? ViewState.Success<*>)?.data as List<*>?)?.filterIsInstance<Currency.Named>()?.first { it.code == "EUR" } }

        first.selectCurrency(euro)
        // The choice is also emitted as an event, read here from the replay cache.
        assertEquals("EUR", awaitValue { first.events.replayCache.firstOrNull()?.code })
        collecting.cancel()

        val next = viewModel()
        val job = CoroutineScope(Dispatchers.Main).launch { next.state.collect {} }
        assertEquals("EUR", selectedCode(next))
        job.cancel()
    }
}

/*
 * Builds SessionViewModel over a real StubBackend client and real shared preferences, with fixed
 * use cases: loyalty welcome already viewed, a single selected euro currency, empty referral
 * content and a fixed device id. A coroutine on the main dispatcher collects
 * sharedNavigationEvents into navigations. awaitNavigation idles the main looper until the first
 * event arrives. The signed-in test checks the device registration, the loyalty flag and the
 * referral share fields, while the guest test expects only the device registration. stop() cancels
 * the collector and closes the stub.
 */
package com.calralia.auth.presentation

import stubs.client
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.referral3.BannerInfoUseCase
import app.referral3.GetOrderUseCase
import app.referral3.ReferralContent
import app.referral3.ReferralContent2
import arrow.core.Either
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.util.prefs.ImplPreferenceStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import referral2.ReferralState
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

// After a log-in or sign-up: the push token is registered with the stub, the session is set up for a
// signed-in user, then the screen is sent home. The view model's scope runs on the main looper.
@RunWith(RobolectricTestRunner::class)
class SessionViewModelTest {

    /**
     * Each test instance starts its own stub backend, which stop() closes.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * The logged-in state comes from the stub client, so registering through api is what makes the
     * user signed in.
     */
    private val loggedIn = object : IsUserLoggedInUseCase { override suspend fun invoke() = api.isLoggedIn() }
    private val preferences = ImplPreferenceStorage(
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        loggedIn,
    )
    /**
     * Fixed device id; the stub's devices map is keyed by it in the assertions.
     */
    private val deviceId = "0f8fad5b-d9cb-469f-a165-70867728950e"
    private val euro = Currency.Named("Euro", "Euro", true, "EUR", "€")
    private val model = SessionViewModel(
        loggedIn,
        preferences,
        object : LoyaltyOnboardUseCase {
            override suspend fun invoke() = Either.Right(UserSettingsParams(isLoyaltyWelcomeViewed = true))
        },
        object : GetSelectedCurrencyUseCase {
            // first { it.selected } throws when no currency is selected; euro is marked selected,
            // so it is returned.
            override suspend fun invoke(currencies: List<Currency.Named>) = currencies.first { it.selected }
        },
        object : BannerInfoUseCase { override suspend fun load() = object : ReferralContent {} },
        object : GetOrderUseCase { override suspend fun load() = object : ReferralContent2 {} },
        object : GetListOfCurrencies { override suspend fun invoke() = listOf(euro) },
        { false },
        { deviceId },
        api,
    )
    private val navigations = mutableListOf<SessionViewModel.NavigateToHomeResult>()
    /**
     * Job() lets stop() cancel the collector. The launched collect only starts running once the
     * main looper is idled.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job()).apply {
        launch { model.sharedNavigationEvents.collect { navigations += it } }
    }

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    private fun awaitNavigation(): SessionViewModel.NavigateToHomeResult {
        // Polls for at most 20 s. Each round idles the main looper and then sleeps 10 ms, giving
        // work on other threads time to post back.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            navigations.firstOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no navigation")
    }

    @Test
    fun aSignedInSessionRegistersThePushTokenSetsUpAndGoesHome() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // Starts from false, so the assertion below proves that the signed-in setup set the flag.
        preferences.isLoyaltyStatusShownToUser = false
        // Runs the launched collector until it subscribes, so the navigation event emitted next is
        // not missed.
        shadowOf(Looper.getMainLooper()).idle()

        model.showSuccessMessage("Welcome")

        // The navigation result carries the message given to showSuccessMessage.
        assertEquals(SessionViewModel.NavigateToHomeResult("Welcome"), awaitNavigation())
        // Firebase is not set up here, so the token fetch fails and an empty token is sent.
        assertEquals("android" to "", stub.devices[deviceId])
        assertTrue(preferences.isLoyaltyStatusShownToUser)
        // The selected euro's code and symbol end up in ReferralState's shareText and shareLink
        // respectively.
        assertEquals("EUR", ReferralState.shareText)
        assertEquals("€", ReferralState.shareLink)
    }

    @Test
    fun aGuestOnlyRegistersThePushTokenAndStillGoesHome() {
        // ReferralState is shared static state, so it is cleared to keep a value left by another
        // test from passing the null check below.
        ReferralState.shareText = null
        preferences.isLoyaltyStatusShownToUser = false
        shadowOf(Looper.getMainLooper()).idle()

        model.showSuccessMessage()

        // Without an argument the navigation carries an empty message.
        assertEquals(SessionViewModel.NavigateToHomeResult(""), awaitNavigation())
        assertEquals("android", stub.devices[deviceId]?.first)
        // The guest path leaves the loyalty flag as it was set above.
        assertFalse(preferences.isLoyaltyStatusShownToUser)
        assertNull(ReferralState.shareText)
    }
}

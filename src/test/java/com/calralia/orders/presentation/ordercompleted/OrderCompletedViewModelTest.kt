/*
 * Builds OrderCompletedViewModel by hand against a StubBackend. It uses a real API client and
 * purchase service, with empty analytics and no event sink. The helper registers an account,
 * creates and completes one checkout on the stub (optionally marking it paid), and then constructs
 * the model with order id 1001 in its SavedStateHandle. It starts a collector on orderFlow and
 * idles until loading has a value. A paid checkout must yield ORD-1001 with the localized
 * completed status. An unpaid one must leave orderFlow null and give ORDER_COMPLETED_ERROR.
 */
package com.calralia.orders.presentation.ordercompleted

import stubs.client
import stubs.post
import robolectric.idleWhile
import robolectric.NoEvents
import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.calralia.data.ReferralSettingsSyncer
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.orderStatusCompletedLabel
import app.purchase.PurchaseServiceImpl
import app.resources.PaymentErrorType
import arrow.core.Either
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

@RunWith(RobolectricTestRunner::class)
class OrderCompletedViewModelTest {

    /**
     * Each test gets its own stub from its own class instance; stop closes it after the test.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    private val events = NoEvents

    @After
    fun stop() = stub.close()

    // Checks out package 100 as a new account, the vendor confirming payment only when paid, then opens order 1001.
    private fun orderCompleted(paid: Boolean): OrderCompletedViewModel {
        // Any FetchState other than Content fails the cast, and so the test, before a checkout
        // exists.
        val token = runBlocking {
            (api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) as FetchState.Content).value.token.value
        }
        // This is the fresh stub's only checkout, so markPaid and the complete call use id 1, and
        // the model is opened on order 1001.
        stub.post("v4/checkouts", token, """{"package_id":100}""")
        // When unpaid, the checkout is completed without the stub ever marking its payment.
        if (paid) stub.markPaid(1)
        stub.post("v2/checkouts/1/complete", token, "{}")
        val preferences = ImplPreferenceStorage(
            ApplicationProvider.getApplicationContext<Context>()
                .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        // The loyalty use case always answers Unavailable, so onboarding plays no part in either
        // outcome.
        val model = OrderCompletedViewModel(
            Mobilytics(emptyList()), events,
            PurchaseServiceImpl(api) { Dispatchers.IO },
            preferences,
            ReferralSettingsSyncer(Mobilytics(emptyList()), api, events),
            object : LoyaltyOnboardUseCase { override suspend fun invoke() = Either.Left(LoyaltyOnboardUseCase.Result.Unavailable) },
            api, { "en" }, { false },
            SavedStateHandle(mapOf("order_id" to 1001)),
        )
        // The collector runs in the model's own scope, so it lasts as long as the model.
        model.viewModelScope.launch { model.orderFlow.collect {} }
        // Waits only until loading has been given any value at all, whether true or false.
        idleWhile { model.loading.value == null }
        // Runs whatever the load left queued on the main looper, so values posted there are in
        // place before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()
        return model
    }

    @Test
    fun aPaidCheckoutsOrderShowsAsCompleted() {
        val order = orderCompleted(paid = true).orderFlow.value!!
        assertEquals("ORD-1001", order.code)
        assertEquals(LocaleHolder.orderStatusCompletedLabel, order.state)
    }

    @Test
    fun anUnpaidCheckoutHasNoOrderToShow() {
        val model = orderCompleted(paid = false)
        assertNull(model.orderFlow.value)
        // peekContent reads the Event's content without marking it handled.
        assertEquals(PaymentErrorType.ORDER_COMPLETED_ERROR, model.orderLiveData.value!!.peekContent())
    }
}

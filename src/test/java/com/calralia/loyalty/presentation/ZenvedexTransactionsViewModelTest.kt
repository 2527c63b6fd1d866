/*
 * Runs ZenvedexTransactionsViewModel against a CalraliaApi built as a dynamic proxy that answers
 * three methods from in-memory data and logs each call's method name in calls. A known code
 * returns a voucher of its reward source, and a ZENVEDEX code also adds to the history, so a later
 * reload shows it; an unknown code returns an error carrying a message. After the main looper is
 * idled, the tests check the shown history, the success event, the tracked analytics and the exact
 * order of backend calls.
 */
package com.calralia.loyalty.presentation

import android.os.Looper
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.calralia.data.SafePackagesFetcher
import app.fetch.flow.FetchState
import app.referral2.RedeemerImpl
import app.sdk.delegate.CalraliaApi
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.RewardSource
import com.calralia.sdk.model.Voucher
import com.calralia.sdk.model.VoucherParams
import com.calralia.sdk.model.Zenvedex
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.MessageData
import result.MessageResult

@RunWith(RobolectricTestRunner::class)
class ZenvedexTransactionsViewModelTest {

    /**
     * Builds a price from minor units: 300 gives 3.00, 300 and $3.00 in USD.
     */
    private fun price(minor: Int) = Price("%.2f".format(minor / 100.0), minor, "$%.2f".format(minor / 100.0), Currency.Regular("USD", "$"))

    /** Known codes and what each one rewards; a redeemed ZENVEDEX code adds its amount to the history. */
    private val codes = mapOf("AIR5" to RewardSource.ZENVEDEX, "SIM1" to RewardSource.SIM)
    /**
     * Mutable, so a redeemed ZENVEDEX code shows up in the next getZenvedexTransactions answer.
     */
    private val history = mutableListOf(Zenvedex(price(300), 1, "2026-01-01", "Purchase cashback"))
    private val calls = mutableListOf<String>()
    private val tracked = mutableListOf<AnalyticsEvent>()

    /**
     * Any method other than the three named throws, so a call to anything else fails the test.
     */
    private val api = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
        calls += method.name
        when (method.name) {
            "getZenvedexTransactions" -> FetchState.Content(history.toList())
            "refreshAccount" -> Unit
            "applyVoucher" -> {
                // The code is read from applyVoucher's second argument.
                val code = (args!![1] as VoucherParams).code
                when (val type = codes[code]) {
                    null -> FetchState.Error(MessageResult(MessageData("422", "Invalid code", "Unknown voucher $code")))
                    else -> {
                        // The new entry's number is the list size plus one: 2 after the single
                        // seeded entry.
                        if (type == RewardSource.ZENVEDEX) history += Zenvedex(price(500), history.size + 1, "2026-02-01", "Voucher $code")
                        FetchState.Content(
                            Voucher(null, 7, code, null, price(500), null, null, null, type, null, null, null)
                        )
                    }
                }
            }
            else -> error("unexpected call ${method.name}")
        }
    } as CalraliaApi

    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) { tracked += event }
    }

    private val viewModel = ZenvedexTransactionsViewModel(SafePackagesFetcher(api), tracker, api, RedeemerImpl(api)).also { vm ->
        // The history is shared only while the screen collects it.
        CoroutineScope(Dispatchers.Main).launch { vm.transactions.collect {} }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun refreshingShowsTheTransactionHistory() {
        viewModel.refreshTransactions()
        idle()
        assertEquals(listOf("Purchase cashback"), viewModel.transactions.value.map { it.title })
    }

    @Test
    fun aZenvedexVoucherRefreshesTheAccountReloadsTheHistoryAndIsReported() {
        viewModel.redeemVoucher("AIR5")
        idle()
        assertEquals(listOf("Purchase cashback", "Voucher AIR5"), viewModel.transactions.value.map { it.title })
        assertEquals("AIR5", viewModel.getSuccessLiveData().value!!.peekContent().code)
        assertEquals(listOf(EventName.redeemedZenveDexVoucher), tracked.map { it.event })
        // The account refresh follows the voucher, then the history is fetched twice; the
        // unknown-code test shows the collector alone fetches nothing.
        assertEquals(listOf("applyVoucher", "refreshAccount", "getZenvedexTransactions", "getZenvedexTransactions"), calls)
    }

    @Test
    fun aSimVoucherIsNeitherReportedNorShownAsZenvedexSuccess() {
        viewModel.redeemVoucher("SIM1")
        idle()
        // A SIM reward posts no success and tracks no event.
        assertNull(viewModel.getSuccessLiveData().value)
        assertEquals(emptyList<AnalyticsEvent>(), tracked)
    }

    @Test
    fun anUnknownCodeShowsTheServersMessage() {
        viewModel.redeemVoucher("NOPE")
        idle()
        // The title shows the error's third text, not its code or its first text.
        assertEquals("Unknown voucher NOPE", viewModel.title.value!!.peekContent())
        // A failed redeem neither refreshes the account nor reloads the history.
        assertEquals(listOf("applyVoucher"), calls)
    }
}

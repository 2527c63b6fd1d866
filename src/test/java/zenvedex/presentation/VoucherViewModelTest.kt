/*
 * Registers Ana on a fresh stub backend, issues one voucher and redeems it twice through
 * VoucherViewModel, checking the first attempt's effect, history and tracked event, and the error
 * the second attempt gives.
 */
package zenvedex.presentation

import stubs.client
import android.os.Looper
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.calralia.data.SafePackagesFetcher
import app.referral2.RedeemerImpl
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Register
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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

// The loyalty screen's voucher redemption against the stub backend, through the app's own use cases.
@RunWith(RobolectricTestRunner::class)
class VoucherViewModelTest {

    /**
     * A new backend per test instance, closed in stop.
     */
    private val stub = StubBackend.start()

    // The app's own endpoint setting, the environment's base URL, points at the stub.
    private val api = stub.client()
    private val sdk = api
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * Only setUserProperty is recorded; the other two tracker calls do nothing.
     */
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) { tracked += event }
    }

    /**
     * Runs after the stub and client initialise, since property initialisers and init blocks run
     * in declaration order.
     */
    init {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
    }

    @After
    fun stop() = stub.close()

    /**
     * Idles the main looper and checks done up to 800 times, 25 ms apart, and throws if it never
     * holds.
     */
    private fun until(done: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aVoucherIsRedeemedOnceAndItsCreditJoinsTheHistory() {
        stub.issueVoucher("TRIP5", 500)
        val vm = VoucherViewModel(SafePackagesFetcher(api), tracker, sdk, RedeemerImpl(api))
        val effects = mutableListOf<LorneZoPresenter>()
        val scope = CoroutineScope(Dispatchers.Main + Job())
        scope.launch { vm.stateFlow.collect { } }
        scope.launch { vm.sharedFlow.collect { effects += it } }
        // One idle pass so both collectors are subscribed before the first intent.
        until { true }

        // The lowercase code has to match the voucher issued as "TRIP5".
        vm.onIntent(Coupon.RedeemVoucher("trip5"))
        // Waiting also for loading to end makes the state read below final.
        until { effects.isNotEmpty() && !vm.stateFlow.value.isLoading }
        val redeemed = effects.single() as LorneZoPresenter.ZenvedexVoucherRedeemed
        // The voucher's amount comes back as 500 minor units.
        assertEquals(500, redeemed.voucher.amount.minorAmount)
        // The redeemed credit becomes the history's only entry.
        assertEquals(listOf(500), vm.stateFlow.value.zenvedexTransactionHistory.map { it.amount.minorAmount })
        assertEquals(listOf(EventName.redeemedZenveDexVoucher), tracked.map { it.event })

        // The same voucher again, this time in the issued case, has to be refused.
        vm.onIntent(Coupon.RedeemVoucher("TRIP5"))
        until { effects.size == 2 && !vm.stateFlow.value.isLoading }
        // The second effect is the already-used error, not a second redemption.
        assertEquals(LorneZoPresenter.ShowError("You have already used this code"), effects[1])
        // Cancelling stops both collectors started above.
        scope.cancel()
    }
}

/*
 * Exercises the refer-and-earn ReferralViewModel through its intents against a live stub backend,
 * collecting its stateFlow, sharedFlow and events on the main dispatcher. until() drains the main
 * looper and then checks a condition, sleeping 25 ms between tries for up to 800 tries before
 * failing with "timed out". Each test registers on the same client before building the view model.
 * The second test then uses another client to claim the fetched code, which produces the
 * referrer's earning.
 */
package referral

import stubs.client
import analytics.Mobilytics
import android.os.Looper
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.calralia.data.PackagesFetcher
import app.fetch.flow.FetchState
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Referral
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

// The refer-and-earn view model against the stub backend: the account's code, its earnings, copying and sharing.
@RunWith(RobolectricTestRunner::class)
class ReferralViewModelTest {

    private val stub = StubBackend.start()

    // The app's own endpoint setting, the environment's base URL, points at the stub.
    private val api = stub.client()
    /**
     * Records each event given to setUserProperty; the last test compares their names and params.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) { tracked += event }
    }

    @After
    fun stop() = stub.close()

    /**
     * The looper is idled before each check, so work posted to Main runs even before the first
     * poll.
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
    fun fetchingTheCodeEndsTheLoading() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val vm = ReferralViewModel(Mobilytics(emptyList()), tracker, api, PackagesFetcher(api))
        val codes = mutableListOf<FetchState<Referral>>()
        val scope = CoroutineScope(Dispatchers.Main + Job())
        scope.launch { vm.stateFlow.collect { } }
        scope.launch { vm.events.collect { codes += it } }
        // until { true } drains the looper once so that the launched collectors are running before
        // the first intent is sent.
        until { true }

        vm.handleIntent(ReferralAction.LoadReferralData)
        // Done once a code result has arrived and zenvedexModel no longer reports loading.
        until { codes.isNotEmpty() && !vm.stateFlow.value.zenvedexModel.isLoading }
        scope.cancel()
    }

    @Test
    fun theCodeIsFetchedItsClaimsEarnAndItIsCopiedAndShared() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val vm = ReferralViewModel(Mobilytics(emptyList()), tracker, api, PackagesFetcher(api))
        val codes = mutableListOf<FetchState<Referral>>()
        val effects = mutableListOf<ReferralEffect>()
        val scope = CoroutineScope(Dispatchers.Main + Job())
        scope.launch { vm.stateFlow.collect { } }
        // sharedFlow carries the one-off effects, while events carries the code fetch results.
        scope.launch { vm.sharedFlow.collect { effects += it } }
        scope.launch { vm.events.collect { codes += it } }
        until { true }

        vm.handleIntent(ReferralAction.LoadReferralData)
        until { codes.isNotEmpty() }
        // single() requires exactly one fetch result, and the cast requires that result to be
        // Content.
        val code = (codes.single() as FetchState.Content).value.code

        // Another account claims the code: the referrer earns one reward.
        val friend = stub.client()
        // Both calls finish before LoadZenvedexHistory is sent, so the claim already exists when
        // the history loads.
        runBlocking {
            friend.register(Register("Bo", null, false, "bo@example.com", "secret1", "secret1", ""))
            friend.applyReferralCode(code)
        }
        vm.handleIntent(ReferralAction.LoadZenvedexHistory)
        until { vm.stateFlow.value.zenvedexModel.zenvedexTransactionHistory.isNotEmpty() && !vm.stateFlow.value.zenvedexModel.isLoading }
        // A single transaction of 300 minor units is expected for the single claim.
        assertEquals(listOf(300), vm.stateFlow.value.zenvedexModel.zenvedexTransactionHistory.map { it.amount.minorAmount })

        vm.handleIntent(ReferralAction.CopyReferralCode(code))
        vm.handleIntent(ReferralAction.ShareViaEmail(code, "link"))
        // Two intents give two effects, in the order the intents were sent.
        until { effects.size == 2 }
        assertEquals(listOf(ReferralEffect.ShowCodeCopiedMessage(code), ReferralEffect.ShareViaEmail(code, "link")), effects)
        // Copying tracks no params; sharing by email tracks channel = email.
        assertEquals(
            listOf(EventName.copy_referral_code_tapped to emptyMap(), EventName.referral_share_now_tapped to mapOf("channel" to "email")),
            tracked.map { it.event to it.params },
        )
        scope.cancel()
    }
}

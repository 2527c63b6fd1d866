/*
 * Drives AutoRenewalViewModel end to end against its own stub backend. Before any event, the test
 * registers an account, confirms and saves a card, and issues an eSIM through the same API client
 * the view model uses. It then collects the view model's state and effect flows on the main looper
 * and sends Init, waiting until the renewal part of the content state appears. Next it sends
 * UpdateRenewals to enable renewal with the saved card and waits for both content and an effect.
 * Analytics reach the test only through a recording sink, so the last assertion sees every event
 * tracked.
 */
package app.autorenewal

import android.os.Looper
import app.autorenewal2.BriveDexState
import app.autorenewal2.SimEffect
import app.autorenewal2.SimEvent
import app.di2.DispatcherProvider
import analytics.AnalyticsManager
import analytics.Mobilytics
import app.analytics.AnalyticsSink
import app.analytics5.AnalyticsTracker
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import com.calralia.mobilytics.UserProperty
import app.esim.details.ESimDetailsPresenter
import events.AnalyticsEvent2
import java.io.Serializable
import robolectric.idleWhile
import app.fetch.flow.FetchState
import app.packages3.PackageSummaryBuilder
import app.purchase.PurchaseServiceImpl
import app.util.FlagSource
import app.util.LanguageCodeHelper
import com.calralia.autorenewal.presentation.v2.RenewalState
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.SaveCreditCardRequest
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import stubs.client

// The eSIM detail's view model: turning auto-renewal on with a saved card, against the stub backend.
@RunWith(RobolectricTestRunner::class)
class AutoRenewalViewModelTest {

    /**
     * Each test instance starts its own stub, and stop closes it afterwards.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    private val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
    /**
     * Holds every trackEvent call in order as a name and params pair. The final assertion compares
     * the whole list, so an extra or missing event fails the test.
     */
    private val tracked = mutableListOf<Pair<String, Map<String?, Serializable?>?>>()
    /**
     * This is the only analytics hook that keeps anything; its other overrides, and the trackers
     * below, drop their calls.
     */
    private val sink = object : AnalyticsSink {
        override fun trackScreen(screenName: String?) {}
        override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { tracked += name to params }
        override fun setUserProperty(name: String, value: String?) {}
        override fun setUserProperties(properties: Map<String?, Serializable?>?) {}
    }

    private val vm = AutoRenewalViewModel(
        api, PackageSummaryBuilder(LanguageCodeHelper(), FeatureFlagChecker { false }), LanguageCodeHelper(),
        FlagSource { true }, PurchaseServiceImpl(api, io),
        ESimDetailsPresenter(
            Mobilytics(listOf(sink)),
            object : EventTracker {
                override fun logEvent(context: UserProperty, event: String?) {}
                override fun logScreenView(screenFlaggedEvent: ProfileEvent) {}
                override fun setUserProperty(event: AnalyticsEvent) {}
            },
            object : AnalyticsManager {
                override fun track(event: AnalyticsEvent2) = Unit
                override fun register(provider: AnalyticsTracker) = Unit
            },
        ),
    )

    /**
     * runCatching keeps an exception thrown while closing the stub from failing the test in
     * teardown.
     */
    @After
    fun stop() { runCatching { stub.close() } }

    /**
     * The safe cast turns any state other than FetchState.Content, such as loading or error, into
     * null. Waiting on null therefore means the content has not arrived yet.
     */
    private fun renewal() = ((vm.stateFlow.value.uiState as? FetchState.Content<BriveDexState.BriveDexUiState>)?.value)?.renewalState

    @Test
    fun turningRenewalOnWithASavedCardShowsTheRenewalTheBackendHolds() {
        val (sim, card) = runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            // The cast fails if the call returned an error state, and the setup intent id must be
            // present or the !! throws.
            val setup = (api.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            // issueSim returns the eSIM id that becomes the PackageRequest, and the id of the
            // saved card becomes the CardReference.
            PackageRequest(stub.issueSim("ana@example.com", 101)) to
                CardReference((api.saveCreditCard(SaveCreditCardRequest(setup, "Main")) as FetchState.Content).value.id)
        }
        val effects = mutableListOf<SimEffect>()
        // Main-dispatcher coroutines run only when the main looper is idled under Robolectric.
        // Idling here starts both collectors before any event is sent, so effects emitted later
        // land in the list.
        CoroutineScope(Dispatchers.Main).launch { vm.stateFlow.collect {} }
        CoroutineScope(Dispatchers.Main).launch { vm.sharedFlow.collect { effects += it } }
        shadowOf(Looper.getMainLooper()).idle()

        vm.handleIntent(SimEvent.Init(sim))
        // idleWhile keeps idling while its condition holds, here until the content carries a
        // renewal state.
        idleWhile { renewal() == null }
        assertEquals(RenewalState.Loading, renewal())

        vm.handleIntent(SimEvent.UpdateRenewals(sim, true, card))
        // The renewal content and the effect arrive separately, so the wait ends only once both
        // are present.
        idleWhile { renewal() !is RenewalState.Content || effects.isEmpty() }

        assertTrue(effects.last() is SimEffect.Message.Success)
        assertEquals(false, vm.stateFlow.value.isRenewalLoading)
        // Exactly one tracked event is expected: renewal_status with status enabled.
        assertEquals(listOf("renewal_status" to mapOf<String?, Serializable?>("status" to "enabled")), tracked)
    }
}

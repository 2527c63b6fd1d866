/*
 * Runs WellaNixViewModel with a real GardaTixHelperImpl, a StubBackend client and a
 * GardaTixAnalytics whose tracker records event names. install registers the view model's
 * downloadReceiver, starts collecting effects, sends an Install intent and waits until the state
 * reports installing. deliver then sends an ordered broadcast whose result code plays the part of
 * the eUICC's answer. The tests check the order of effects, the isInstalling flag after each
 * broadcast, the tracked events and, on success, the backend's record of the SIM.
 */
package app.wellanix

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.telephony.euicc.EuiccManager
import androidx.test.core.app.ApplicationProvider
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.fetch.flow.FetchState
import app.util.SdkVersionChecker
import app.util.Tracker
import com.calralia.gardatix.domain.v2.GardaTixAnalytics
import com.calralia.gardatix.domain.v2.GardaTixHelperImpl
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import euicc.EuiccSupportChecker
import euicc.status.EsimState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend
import stubs.client
import wellanix.WellaNixEffect
import wellanix.WellaNixIntent

// The v2 screen's direct installation: the eUICC's download result, as GardaTixHelperImpl receives its broadcast,
// ends the installation: a success marks the eSIM installed on the backend and closes the screen, an error is tracked
// and shown, a resolvable one is handed to the screen to launch.
@RunWith(RobolectricTestRunner::class)
class WellaNixViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val stub = StubBackend.start()
    private val api = stub.client()
    private val events = mutableListOf<EventName>()
    /**
     * Does nothing; it only fills the Tracker arguments of the helper and the view model.
     */
    private val tracker = object : Tracker {
        override fun init() = Unit
        override fun record(name: String, value: String) = Unit
        override fun setLevel(level: Int) = Unit
    }
    private val analytics = GardaTixAnalytics(object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) { events += event.event }
    })
    /**
     * A real helper on the application context, with real eUICC support and SDK version checks.
     */
    private val helper = GardaTixHelperImpl(context, EuiccSupportChecker(context), tracker, SdkVersionChecker(), analytics)
    private val viewModel = WellaNixViewModel(api, helper, tracker, analytics)
    private val effects = mutableListOf<WellaNixEffect>()
    /**
     * Kept so that stop can cancel the effect collection after each test.
     */
    private var collector: Job? = null

    @After
    fun stop() {
        collector?.cancel()
        stub.close()
    }

    /**
     * Polls up to 400 times, idling the main looper and sleeping 25 ms between checks, about ten
     * seconds in all, so work off the main thread has time to finish. It returns silently if done
     * never holds, which leaves the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun install(simId: Int) {
        // The receiver is not exported, so only broadcasts aimed at this package reach it, which
        // is how deliver sends them.
        context.registerReceiver(viewModel.downloadReceiver, IntentFilter("download_subscription"), Context.RECEIVER_NOT_EXPORTED)
        // Main.immediate with UNDISPATCHED starts collecting at once, before handleIntent runs, so
        // no effect is missed.
        collector = CoroutineScope(Dispatchers.Main.immediate).launch(start = CoroutineStart.UNDISPATCHED) { viewModel.effects.collect { effects += it } }
        // The state flow starts on first use; the install's loading state is reduced from then on.
        viewModel.state.value
        viewModel.handleIntent(WellaNixIntent.Install(WellaNixParams("LPA:1\$host\$M-1", PackageRequest(simId), null, null, null, null)))
        idleUntil { viewModel.state.value.isInstalling }
    }

    /**
     * The code becomes the broadcast's initial result code and stands for the download outcome;
     * extras are put on the intent itself.
     */
    private fun deliver(code: Int, extras: Intent.() -> Unit = {}) {
        context.sendOrderedBroadcast(
            Intent("download_subscription").setPackage(context.packageName).apply(extras), null, null, null, code, null, null,
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDownloadedEsimIsMarkedInstalledAndTheScreenCloses() {
        // Registers the account whose email issueSim then uses to issue a SIM for the install.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val simId = stub.issueSim("ana@example.com", 101)
        install(simId)

        deliver(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK)
        idleUntil { WellaNixEffect.Finished in effects }

        assertEquals(listOf(WellaNixEffect.StateChanged(EsimState.Success), WellaNixEffect.Finished), effects)
        assertFalse(viewModel.state.value.isInstalling)
        assertEquals(listOf(EventName.direct_install_started, EventName.direct_install_success), events)
        // The backend now reports the SIM as installed.
        val instructions = runBlocking { api.getGardaTixInstructions(PackageRequest(simId), false) }
        assertEquals(true, (instructions as FetchState.Content).value.isInstalled)
    }

    @Test
    fun aFailedDownloadIsTrackedAndShownAndAResolvableOneIsHandedToTheScreen() {
        install(7)

        // A resolvable error only hands a LaunchActivity effect to the screen, and the
        // installation goes on.
        deliver(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR)
        idleUntil { effects.isNotEmpty() }
        assertTrue(effects.single() is WellaNixEffect.LaunchActivity)
        assertTrue(viewModel.state.value.isInstalling)

        // A plain error ends the install: detailed code 3 and error code 10004 reach
        // InsufficientMemory as its second and third values, after the result code.
        deliver(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR) {
            putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_ERROR_CODE, 10004)
            putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 3)
        }
        idleUntil { effects.size == 2 }
        val failure = EsimState.ErrorState.InsufficientMemory(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR, 3, 10004)
        assertEquals(WellaNixEffect.StateChanged(failure), effects[1])
        assertFalse(viewModel.state.value.isInstalling)
        assertEquals(listOf(EventName.direct_install_started, EventName.direct_install_failed), events)
    }
}

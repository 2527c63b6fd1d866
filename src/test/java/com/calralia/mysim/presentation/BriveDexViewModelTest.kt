/*
 * Builds a BriveDexViewModel on real repositories that talk to a StubBackend client. Collaborators
 * the tests never reach are reflective proxies that throw on any call, and the WorkerScheduler
 * only counts calls. openedEsim registers an account, issues an eSIM to it, and collects the view
 * state on Main as a screen would. It then loads the details and polls until the state leaves
 * Loading. The tests read the resulting Success state. The archive test also checks the message
 * event, the backend's archived list and the scheduler count. The backend is closed after each
 * test.
 */
package com.calralia.mysim.presentation

import stubs.client
import robolectric.NoEvents
import analytics.AnalyticsManager
import analytics.Mobilytics
import android.os.Looper
import app.analytics5.AnalyticsTracker
import app.brivedex.BriveDexState
import app.calralia.gateway.FindSimInteractor
import app.calralia.gateway.InstructionsRepositoryImpl
import app.calralia.gateway.PackageListRepositoryImpl
import app.calralia.gateway.PackageRepositoryImpl
import app.calralia.gateway.SimItemListFetcher
import app.di2.DispatcherProvider
import app.cache.RefreshPolicy
import app.event.Event
import app.fetch.flow.FetchState
import app.order2.GetGardaTixInstructionListUseCase
import app.packages3.PackageSummaryBuilder
import app.util.LanguageCodeHelper
import arrow.core.Either
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.SimDisplayMode
import com.calralia.sdk.model.SimItem
import events.AnalyticsEvent2
import featureflags.FeatureFlagChecker
import gateway.SdkPackageGateway
import java.lang.reflect.Proxy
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
import scheduling.WorkerScheduler
import stubs.StubBackend

// The eSIM detail's view model over the app's repositories, against the stub backend.
@RunWith(RobolectricTestRunner::class)
class BriveDexViewModelTest {

    /**
     * Each test instance starts its own stub backend, and api is a client bound to it.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * Repository work runs on the real IO dispatcher, off the main looper, which is why until
     * sleeps between checks.
     */
    private val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
    /**
     * Always returns an empty instruction list, so no GardaTix instructions reach the interactor.
     */
    private val noInstructions = object : GetGardaTixInstructionListUseCase {
        override suspend fun execute(forceRefresh: Boolean) = Either.Right(emptyList<GardaTix>())
    }
    /**
     * Counts schedule() calls. The archive test expects exactly one across the load and the
     * archive.
     */
    private var scheduled = 0

    // Collaborators the load and the actions below never reach.
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw AssertionError("unexpected ${m.name}")
    } as T

    private val vm = BriveDexViewModel(
        FindSimInteractor(InstructionsRepositoryImpl(io, api, noInstructions)), unused(), unused(), unused(),
        SimItemListFetcher(api), PackageRepositoryImpl(io, api),
        object : AnalyticsManager {
            override fun track(event: AnalyticsEvent2) = Unit
            override fun register(provider: AnalyticsTracker) = Unit
        },
        Mobilytics(emptyList()), FeatureFlagChecker { false }, unused(), SdkPackageGateway(api),
        NoEvents,
        PackageSummaryBuilder(LanguageCodeHelper(), FeatureFlagChecker { false }),
        object : WorkerScheduler { override fun schedule() { scheduled++ } },
        unused(), PackageListRepositoryImpl(api), api,
    )

    @After
    fun stop() { runCatching { stub.close() } }

    /**
     * Polls up to 400 times. Each round idles the main looper, checks [done], then sleeps 25 ms.
     * That is about 10 s of sleeping before an AssertionError naming [what].
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what")
    }

    // Opens the detail of a new eSIM of the account, collecting the screen's state as the screen does.
    private fun openedEsim(): Pair<Int, () -> BriveDexState> {
        // Registers the account whose email issueSim gives the eSIM to next.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val id = stub.issueSim("ana@example.com", 101)
        // Collection is launched on Main, so it advances only when until idles the main looper.
        CoroutineScope(Dispatchers.Main).launch { vm.getViewState().collect {} }
        vm.loadSimDetails(id, SimDisplayMode.Active)
        // A lambda, so every call reads the view state's current value rather than a snapshot.
        val state = { vm.getViewState().value.simItemAndUsage }
        // Waits for any non-Loading state. The callers' casts then fail if it is not Success.
        until("loaded") { state() !is BriveDexState.Loading }
        return id to state
    }

    @Test
    fun theDetailShowsTheEsimWithItsUsageFromTheBackend() {
        val (id, state) = openedEsim()
        val success = state() as BriveDexState.Success
        // The item and the usage must both be for the issued eSIM, and the detail data must show
        // the item's ICCID.
        assertEquals(id, success.simItem.id)
        assertEquals(id, success.simUsage.id)
        assertEquals(success.simItem.iccid, success.detailData.iccid)
    }

    @Test
    fun archivingReachesTheBackendAndMarksTheEsimArchived() {
        val (id, state) = openedEsim()
        vm.archiveSim(null)
        // The archive is done once a message event appears.
        until("archived") { vm.getMessageLiveData().value != null }

        assertEquals("Your eSIM has been successfully archived.", (vm.getMessageLiveData().value as Event).peekContent())
        assertTrue((state() as BriveDexState.Success).simItem.isArchived)
        // Reads the archived list straight from the backend with the Force refresh policy.
        val archived = runBlocking { api.fetchSims(ListFilter.Archived, RefreshPolicy.Force.INSTANCE) }
        assertEquals(listOf(id), (archived as FetchState.Content<List<SimItem>>).value.map { it.id })
        assertEquals(1, scheduled)
    }
}

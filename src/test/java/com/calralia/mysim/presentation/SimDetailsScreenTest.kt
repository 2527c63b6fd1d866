/*
 * Wires a BriveDexViewModel exactly as BriveDexViewModelTest does, except that scheduling does
 * nothing. SimDetailsScreen is rendered in a ComponentActivity, fed from the view state through
 * collectAsState. The test loads an issued eSIM and waits until some composed Text contains its
 * ICCID. The stub backend is closed after the test, and a failing close is ignored.
 */
package com.calralia.mysim.presentation

import stubs.client
import robolectric.NoEvents
import robolectric.awaitNodes
import analytics.AnalyticsManager
import analytics.Mobilytics
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics5.AnalyticsTracker
import app.calralia.gateway.FindSimInteractor
import app.calralia.gateway.InstructionsRepositoryImpl
import app.calralia.gateway.PackageListRepositoryImpl
import app.calralia.gateway.PackageRepositoryImpl
import app.calralia.gateway.SimItemListFetcher
import app.di2.DispatcherProvider
import app.order2.GetGardaTixInstructionListUseCase
import app.packages3.PackageSummaryBuilder
import app.theme.TrekTheme
import app.util.LanguageCodeHelper
import arrow.core.Either
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.SimDisplayMode
import events.AnalyticsEvent2
import featureflags.FeatureFlagChecker
import gateway.SdkPackageGateway
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scheduling.WorkerScheduler
import stubs.StubBackend

// The eSIM detail screen shows the eSIM's ICCID from the stub backend.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SimDetailsScreenTest {

    /**
     * Each test instance starts its own stub backend.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    private val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }

    // Collaborators the load never reaches.
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw AssertionError("unexpected ${m.name}")
    } as T

    /**
     * Repositories use the stub client. Throwing proxies fill the collaborator slots a load never
     * reaches, so any call to them fails the test.
     */
    private val vm = BriveDexViewModel(
        FindSimInteractor(InstructionsRepositoryImpl(io, api, object : GetGardaTixInstructionListUseCase {
            override suspend fun execute(forceRefresh: Boolean) = Either.Right(emptyList<GardaTix>())
        })), unused(), unused(), unused(),
        SimItemListFetcher(api), PackageRepositoryImpl(io, api),
        object : AnalyticsManager {
            override fun track(event: AnalyticsEvent2) = Unit
            override fun register(provider: AnalyticsTracker) = Unit
        },
        Mobilytics(emptyList()), FeatureFlagChecker { false }, unused(), SdkPackageGateway(api),
        NoEvents,
        PackageSummaryBuilder(LanguageCodeHelper(), FeatureFlagChecker { false }),
        object : WorkerScheduler { override fun schedule() = Unit },
        unused(), PackageListRepositoryImpl(api), api,
    )

    @After
    fun stop() {
        runCatching { stub.close() }
    }

    @Test
    fun theDetailShowsTheEsimsIccid() {
        // Registers the account that issueSim issues the eSIM to.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val id = stub.issueSim("ana@example.com", 101)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The content is set before loading, so the composition is already collecting when the
        // load updates the state.
        activity.setContent {
            TrekTheme { SimDetailsScreen(vm.getViewState().collectAsState().value, sendUserIntent = {}) }
        }
        vm.loadSimDetails(id, SimDisplayMode.Active)
        // The ICCID is 8900 followed by the id zero-padded to 14 digits. For example, id 7 gives
        // 8900 then 00000000000007.
        val iccid = "8900%014d".format(id)
        // Waits until the lambda finds a node. It matches any node whose Text values contain the
        // ICCID as a substring.
        activity.awaitNodes("the ICCID") { nodes -> nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { iccid in it.text } } }
    }
}

/*
 * Runs GardaTixViewModel against a StubBackend. A StartInstallation intent loads an eSIM's
 * instructions, and the state flow turns them into tabs and page states. InstallationTrackerImpl
 * caches the instructions and reports screen and event analytics through Mobilytics to a recording
 * sink. Each page state is compared with the cached GardaTix, and the recorded analytics lines are
 * compared in order.
 */
package com.calralia.gardatix.presentation.v2

import stubs.client
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.fetch.flow.FetchState
import app.util.VersionChecker
import analytics.Mobilytics
import app.analytics.AnalyticsSink
import com.calralia.common.io.utils.events.AnalyticsManagerImpl
import com.calralia.gardatix.domain.v2.InstallationTrackerImpl
import java.io.Serializable
import robolectric.NoEvents
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import euicc.EuiccSupportChecker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The installation screen's view model: an eSIM's installation instructions from the stub backend become its tabs and pages.
@RunWith(RobolectricTestRunner::class)
class GardaTixViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * Analytics lines in the order the sink receives them; the final check expects exactly one
     * screen line followed by one event line.
     */
    private val seen = mutableListOf<String>()

    @After
    fun stop() { runCatching { stub.close() } }

    @Test
    fun theInstructionsBecomeTheTabsTheDeviceCanUse() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val simId = stub.issueSim("ana@example.com", 101)
        // The graph's tracker, over an analytics sink that records what the screen reports.
        val sink = object : AnalyticsSink {
            override fun trackScreen(screenName: String?) { seen += "screen $screenName" }
            // Each event is recorded as its name, esim_id and esim_iccid; a missing params map
            // prints as null.
            override fun trackEvent(name: String, params: Map<String?, Serializable?>?) { seen += "$name ${params?.get("esim_id")} ${params?.get("esim_iccid")}" }
            override fun setUserProperty(name: String, value: String?) = Unit
            override fun setUserProperties(properties: Map<String?, Serializable?>?) = Unit
        }
        // Acts as the view model's cache. After loading, get() returns the fetched GardaTix that
        // serves as the expected values.
        val cache = InstallationTrackerImpl(NoEvents, Mobilytics(listOf(sink)), AnalyticsManagerImpl())
        val vm = GardaTixViewModel(
            api, EuiccSupportChecker(ApplicationProvider.getApplicationContext<Context>()),
            object : VersionChecker {
                // Reports SDK 35, so isAtLeast is true for any level up to 35.
                override fun getSdkInt() = 35
                override fun isAtLeast(i: Int) = 35 >= i
            },
            cache,
        )
        vm.handleIntent(GardaTixIntent.StartInstallation(PackageRequest(simId)))
        // Waits up to 400 rounds of 25 ms (about 10 s), idling the main looper each time, until
        // the UI state is Content. The cast below fails if it never gets there.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.stateFlow.value.uiState is FetchState.Content) break
            Thread.sleep(25)
        }

        val ui = (vm.stateFlow.value.uiState as FetchState.Content).value
        // The device under test has no eUICC, so there is no direct installation.
        assertEquals(listOf(GardaTixState.InstallationType.QR, GardaTixState.InstallationType.MANUAL), ui.tabs.map { it.installationType })
        val installation = (cache.get() as GardaTix)
        assertEquals(installation.qrUrl, ui.qrInstallationPageState.qrImageUrl)
        // The manual page's content is the instruction lines joined with newlines.
        assertEquals(installation.installationInstructionManual!!.joinToString("\n"), ui.manualInstallationPageState.content)
        assertEquals(PackageRequest(simId), ui.directInstallationPageState.simId)
        assertEquals(listOf("screen Installation Instructions", "view_installation_instructions $simId ${installation.iccid}"), seen)
    }
}

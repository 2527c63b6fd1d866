/*
 * Drives WellaNixViewModel's eUICC result path against a StubBackend. An account and an eSIM are
 * created on the stub, and their instructions become selectedProfile. A resultCode 0 response then
 * leads the view model to mark the eSIM installed on the backend. Analytics, connectivity and
 * feature flags are stubbed (always online, flag off), so only SdkOrderRepository talks to the
 * stub. succeed() reports whether a success event or a loading value showed up first.
 */
package com.calralia.gardatix.presentation.v1.wellanix

import stubs.client
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.fetch.flow.FetchState
import app.health.InternetConnectivityChecker
import app.order2.ErrorDetails
import app.order2.SdkOrderRepository
import app.util.Tracker
import com.calralia.gardatix.domain.EuiccHelper
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import euicc.EuiccSupportChecker
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// Direct installation: a successful eUICC download marks the eSIM installed on the backend.
@RunWith(RobolectricTestRunner::class)
class WellaNixViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val events = mutableListOf<AnalyticsEvent>()
    /**
     * A Tracker that does nothing, shared by the EuiccHelper and the view model.
     */
    private val tracker = object : Tracker {
        override fun init() = Unit
        override fun record(name: String, value: String) = Unit
        override fun setLevel(level: Int) = Unit
    }
    private val euicc = EuiccHelper(EuiccSupportChecker(ApplicationProvider.getApplicationContext<Context>()), tracker)
    private val viewModel = WellaNixViewModel(
        object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) { events += event }
        },
        euicc,
        object : InternetConnectivityChecker {
            override suspend fun check() = true
            override fun observe() = flowOf(true)
        },
        FeatureFlagChecker { false },
        tracker,
        SdkOrderRepository(api),
    )

    @After
    fun stop() = stub.close()

    private fun succeed(): Boolean {
        viewModel.onEuiccResponse(ErrorDetails(resultCode = 0))
        // Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each round so
        // that posted LiveData updates land. A success is checked first and returns true;
        // otherwise any non-null loading value counts as the failure path and returns false.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.successState.value?.getContentIfNotHandled()?.let { return true }
            if (viewModel.loading.value != null) return false
            Thread.sleep(25)
        }
        return false
    }

    @Test
    fun aDownloadedEsimIsMarkedInstalledOnce() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val id = stub.issueSim("ana@example.com", 101)
        viewModel.selectedProfile = (runBlocking { api.getGardaTixInstructions(PackageRequest(id), false) } as FetchState.Content).value
        // Puts the helper in the waiting state; after a successful response the test expects it to
        // be cleared.
        euicc.awaitingResult = true

        assertEquals(true, succeed())
        assertEquals(false, euicc.awaitingResult)
        // Fetches the instructions again from the stub to read the installed flag that the view
        // model's request set.
        assertEquals(true, (runBlocking { api.getGardaTixInstructions(PackageRequest(id), false) } as FetchState.Content).value.isInstalled)

        // The backend refuses a second mark: no success is posted again.
        viewModel.loading.value = null
        // Loading was cleared just before this call, so a loading value seen now comes from this
        // second request.
        assertEquals(false, succeed())
        // The first success was already taken by succeed(), so any content here would be a new
        // post.
        assertNull(viewModel.successState.value?.getContentIfNotHandled())
    }
}

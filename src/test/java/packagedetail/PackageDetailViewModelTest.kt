/*
 * Builds a PackageDetailViewModel whose package source and api both point at the stub backend.
 * Feature flags, the banned check and freemium availability get fixed answers, and both identity
 * sources throw if they are called. A collector on the main dispatcher records every state emitted
 * while loadPackage("101") runs. The test idles the main looper until a Content state arrives or
 * ten seconds pass, then checks the recorded states and the final content.
 */
package packagedetail

import stubs.client
import analytics.Mobilytics
import android.os.Looper
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.di2.DispatcherProvider
import app.dispatch.PackageLookup
import app.identity.IdentityStatusSource
import app.identity.KycPackageIdResultUseCase
import com.calralia.mobilytics.UserProperty
import featureflags.FeatureFlagChecker
import freemium.FreemiumAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.eligibility.BannedUserChecker
import stubs.StubBackend

// The package-detail view model: a package from the stub backend becomes its content (not banned,
// nothing to share for a paid package), after a loading state.
@RunWith(RobolectricTestRunner::class)
class PackageDetailViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * CoroutineScope adds a Job when the context has none, which is what lets stop() cancel this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        stub.close()
    }

    @Test
    fun aPackageLoadsIntoItsContent() {
        // Both identity sources call error() if used, so any load path that reached them would
        // throw instead of passing. The flag checker answers false for every flag.
        val viewModel = PackageDetailViewModel(
            PackageLookup.createPackageSource(object : DispatcherProvider { override fun getIo() = Dispatchers.IO }, api),
            Mobilytics(emptyList()),
            FeatureFlagChecker { false },
            object : BannedUserChecker { override suspend fun invoke() = false },
            object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = true },
            object : IdentityStatusSource { override suspend fun fetchIdentityStatus(forceRefresh: Boolean) = error("not asked") },
            object : KycPackageIdResultUseCase { override suspend fun fetchIdentityStatusById(id: String, forceRefresh: Boolean) = error("not asked") },
            api,
            object : EventTracker {
                override fun logEvent(context: UserProperty, event: String?) {}
                override fun logScreenView(screenFlaggedEvent: ProfileEvent) {}
                override fun setUserProperty(event: AnalyticsEvent) {}
            },
        )
        // Every state is kept, not only the latest, so the test can check that Loading was passed
        // through.
        val seen = mutableListOf<PackageDetailState>()
        scope.launch { viewModel.state.collect { seen += it } }
        // The id is passed as the text "101"; the content's pack id is later compared with the
        // number 101.
        viewModel.loadPackage("101")
        val until = System.currentTimeMillis() + 10_000
        // Idling runs the Main-dispatched collection and state updates; the loop ends at Content
        // or after 10 seconds.
        while (seen.lastOrNull() !is PackageDetailState.Content && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // If Loading is missing, the failure message prints every state that was seen.
        assertTrue("$seen", PackageDetailState.Loading in seen)
        // After a timeout the last state is not Content, so this cast throws and the test fails.
        val details = (seen.last() as PackageDetailState.Content).value
        assertEquals(101 to false, details.pack.id to details.isBanned)
        // None is expected for this package even though the freemium stub reports availability.
        assertEquals(PackageDetails.FreemiumShareOption.None, details.shareLabel)
        // This matches the FreemiumAvailability stub, which always returns true.
        assertTrue(viewModel.isFreemiumAvailable())
    }
}

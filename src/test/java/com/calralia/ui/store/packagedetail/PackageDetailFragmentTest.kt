package com.calralia.ui.store.packagedetail

import analytics.AnalyticsManager
import analytics.Mobilytics
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.analytics5.AnalyticsTracker as ProviderTracker
import app.auth5.AuthNavigatorImpl
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import app.di.MySimNavDirections
import app.dispatch.PackageLookup
import app.fetch.flow.FetchState
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.localization.LocaleHolder
import app.localization.buyNowButton
import app.navigation.PackageDetailNavigator as AppPackageDetailNavigator
import com.calralia.app.databinding.FragmentPackageDetailBinding
import com.calralia.auth.presentation.AuthActivity
import com.calralia.common.io.model.PackageDetail
import com.calralia.sdk.model.CountryPackagesRequest
import androidx.navigation.fragment.findNavController
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.store.presentation.packagelisting.PackageListingFragment
import com.calralia.store.presentation.packagelisting.PackageListingFragmentInjector
import com.calralia.store.presentation.packagelisting.PackageListingFragmentMembersInjector
import com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModel
import com.calvania.calralia.R
import euicc.EuiccSupportChecker
import events.AnalyticsEvent2
import freemium.FreemiumAvailability
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.CheckoutScreens
import robolectric.HomeScreens
import robolectric.frames
import robolectric.homeGraph
import robolectric.FragmentHostApp
import robolectric.NoEvents
import java.time.Duration
import sdk.eligibility.BannedUserChecker
import storage.AuthStorage
import stubs.StubBackend
import stubs.client

// The package detail: the France listing opens a package through the app's PackageDetailNavigator on the home graph,
// and the screen shows it from the stub backend's catalogue; its buy button goes to checkout with that package.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class PackageDetailFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    private val app get() = RuntimeEnvironment.getApplication()

    private class Shown(val host: NavHostFragment, val pack: Package) {
        val detail get() = host.childFragmentManager.fragments.filterIsInstance<PackageDetailFragment>().last()
        val binding get() = FragmentPackageDetailBinding.bind(detail.requireView())
    }

    // The France listing in the home graph (checkout stands as a plain fragment: its own part tests it), which opens its
    // first package; a signed-in user has an account on the stub.
    private fun openFromTheListing(signedIn: Boolean = true): Shown {
        if (signedIn) CheckoutScreens(api).signUp()
        val home = HomeScreens(api)
        val auth = object : AuthStorage { override val isLoggedIn = signedIn }
        FragmentHost.injectors = listOf(PackageListingFragmentInjector::class.java, MySimNavDirections::class.java)
        FragmentHost.inject = { screen ->
            when (screen) {
                is PackageListingFragment -> {
                    PackageListingFragmentMembersInjector.injectAuthStorage(screen, auth)
                    PackageListingFragmentMembersInjector.injectEventManager(screen, NoEvents)
                    PackageListingFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                    PackageListingFragmentMembersInjector.injectPackageDetailNavigator(screen, AppPackageDetailNavigator())
                }
                is PackageDetailFragment -> {
                    PackageDetailFragmentMembersInjector.injectAuthStorage(screen, auth)
                    PackageDetailFragmentMembersInjector.injectAnalyticsManager(screen, object : AnalyticsManager {
                        override fun track(event: AnalyticsEvent2) {}
                        override fun register(provider: ProviderTracker) {}
                    })
                    PackageDetailFragmentMembersInjector.injectEventManager(screen, NoEvents)
                    PackageDetailFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                    PackageDetailFragmentMembersInjector.injectAuthNavigator(screen, AuthNavigatorImpl(app))
                }
            }
        }
        // The listing's and the home screen's view models are the store tab's (HomeScreens), beside the detail's own.
        FragmentHost.viewModels = home.viewModels() + mapOf(
            packagedetail.PackageDetailViewModel::class.java to {
                packagedetail.PackageDetailViewModel(
                    PackageLookup.createPackageSource(home.io, api), Mobilytics(emptyList()), { false },
                    object : BannedUserChecker { override suspend fun invoke() = false },
                    object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = false },
                    IdentityStatusRepository(home.io, api), TokenIdentityStatusRepository(home.io, api), api, NoEvents,
                )
            },
            DeviceCompatibilityViewModel::class.java to {
                // No detection style configured: every device counts as compatible.
                DeviceCompatibilityViewModel(EuiccSupportChecker(app), object : RemoteConfigUseCase {
                    override fun getStringValue(key: RemoteConfigKey) = ""
                    override fun getLongValue(key: RemoteConfigKey) = 0L
                }, api)
            },
        )
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val host = homeGraph(
            activity, R.id.packageListingFragment, bundleOf("package_detail" to PackageDetail(2, "France", "france", 3333)),
            R.id.packagePreviewFragment,
        )

        // The listing opens France's first package as its BUY NOW does: through its PackageDetailNavigator.
        val listing = frames { (host.childFragmentManager.fragments.firstOrNull() as? PackageListingFragment)?.takeIf { it.view != null } }
        val first = (runBlocking { api.getPackages(CountryPackagesRequest("france")) } as FetchState.Content).value.packages.first()
        listing.packageDetailNavigator.navigateToPackageDetail(listing.findNavController(), first.id)
        frames { host.navController.currentDestination?.id?.takeIf { it == R.id.packageDetailFragment } }
        frames { host.childFragmentManager.fragments.filterIsInstance<PackageDetailFragment>().lastOrNull()?.view }
        val id = host.navController.currentBackStackEntry!!.arguments!!.getString("package_id")!!
        val pack = (runBlocking { api.getPackage(PackageIdRequest(id)) } as FetchState.Content).value
        return Shown(host, pack)
    }

    @Test
    fun aPackageFromTheListingShowsItsOperatorAndPrice() {
        val shown = openFromTheListing()
        // The operator's name in the toolbar and the package's price on the buy button, from the stub's catalogue.
        val price = frames { shown.binding.actionButton.text.toString().takeIf { it.startsWith(shown.pack.price!!.formatted) } }
        assertEquals("${shown.pack.price!!.formatted} - ${LocaleHolder.buyNowButton}", price)
        assertEquals(shown.pack.operator!!.title, shown.binding.packageDataText.text.toString())
    }

    @Test
    fun buyGoesToCheckoutWithThatPackage() {
        val shown = openFromTheListing()
        frames { shown.binding.actionButton.text.toString().takeIf { it.startsWith(shown.pack.price!!.formatted) } }
        shown.binding.actionButton.performClick()
        frames { shown.host.navController.currentDestination?.id?.takeIf { it == R.id.packagePreviewFragment } }
        val arguments = shown.host.navController.currentBackStackEntry!!.arguments!!
        assertEquals(shown.pack.id, arguments.getInt("package_id"))
        assertEquals(false, arguments.getBoolean("is_freemium"))
    }

    @Test
    fun aSignedOutBuyOpensSignInInsteadOfCheckout() {
        val shown = openFromTheListing(signedIn = false)
        frames { shown.binding.actionButton.text.toString().takeIf { it.startsWith(shown.pack.price!!.formatted) } }
        shadowOf(app).clearNextStartedActivities()
        shown.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals(R.id.packageDetailFragment, shown.host.navController.currentDestination?.id)
    }
}

package com.calralia.ui.store.packagedetail

import analytics.AnalyticsManager
import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.analytics5.AnalyticsTracker as ProviderTracker
import app.analytics9.AnalyticsTracker
import app.auth5.AuthNavigatorImpl
import app.banners.ShowInfoBannerUseCaseImpl
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import app.di.MySimNavDirections
import app.di2.DispatcherProvider
import app.dispatch.PackageLookup
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.localization.LocaleHolder
import app.localization.buyNowButton
import app.navigation.PackageDetailNavigator as AppPackageDetailNavigator
import app.order2.GetGardaTixInstructionListUseCase
import app.packages.PackageDataSourceImpl
import app.packages.PackageRepositoryImpl
import app.packages.TopupsUseCase
import app.packages2.PackagesViewModel
import app.referral2.UserSettingsRepository
import app.util.AppVersionInfo
import arrow.core.Either
import com.calralia.app.databinding.FragmentPackageDetailBinding
import com.calralia.auth.presentation.AuthActivity
import com.calralia.common.io.model.PackageDetail
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.sdk.model.GardaTix
import androidx.navigation.fragment.findNavController
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.store.presentation.packagelisting.PackageListingFragment
import com.calralia.store.presentation.packagelisting.PackageListingFragmentInjector
import com.calralia.store.presentation.packagelisting.PackageListingFragmentMembersInjector
import com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModel
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import euicc.EuiccSupportChecker
import events.AnalyticsEvent2
import freemium.FreemiumAvailability
import freemium.FreemiumAvailabilityChecker
import freemium.FreemiumPackageFailure
import kotlinx.coroutines.Dispatchers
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
import robolectric.FragmentHostApp
import robolectric.NoEvents
import java.time.Duration
import sdk.eligibility.BannedUserChecker
import storage.AuthStorage
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase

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
    // first package.
    private fun openFromTheListing(signedIn: Boolean = true): Shown {
        val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
        val loggedIn = object : IsUserLoggedInUseCase { override suspend fun invoke() = signedIn }
        val preferences = ImplPreferenceStorage(app.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE), loggedIn)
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
        val noFreemium = object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = false }
        val notBanned = object : BannedUserChecker { override suspend fun invoke() = false }
        FragmentHost.viewModels = mapOf(
            PackagesViewModel::class.java to {
                PackagesViewModel(
                    UserSettingsRepository(io, api), preferences, PackageRepositoryImpl(api) { true },
                    TopupsUseCase { Either.Right(emptyList()) }, Mobilytics(emptyList()), PackageDataSourceImpl(io, api), notBanned,
                    object : FreemiumAvailabilityChecker {
                        override suspend fun getPackageList() = Either.Left(FreemiumPackageFailure(result.NotFoundError))
                        override suspend fun getPackage(request: com.calralia.sdk.model.PackageSlug, forceRefresh: Boolean): Package? = null
                        override suspend fun invoke() = Either.Left(FreemiumPackageFailure(result.NotFoundError))
                    },
                    ShowInfoBannerUseCaseImpl(api, preferences, noFreemium),
                    NoEvents, api, IdentityStatusRepository(io, api), TokenIdentityStatusRepository(io, api),
                    object : GetGardaTixInstructionListUseCase {
                        override suspend fun execute(forceRefresh: Boolean) = Either.Right(emptyList<GardaTix>())
                    },
                )
            },
            HomeViewModel::class.java to {
                HomeViewModel(
                    api, Mobilytics(emptyList()), { false }, { "en" }, preferences, NoEvents, { "device" },
                    object : AnalyticsTracker { override fun setUserId(userId: String) {} },
                    object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
                )
            },
            packagedetail.PackageDetailViewModel::class.java to {
                packagedetail.PackageDetailViewModel(
                    PackageLookup.createPackageSource(io, api), Mobilytics(emptyList()), { false }, notBanned, noFreemium,
                    IdentityStatusRepository(io, api), TokenIdentityStatusRepository(io, api), api, NoEvents,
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
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.home_graph)
        graph.setStartDestination(R.id.packageListingFragment)
        (graph.findNode(R.id.packagePreviewFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        host.navController.setGraph(graph, bundleOf("package_detail" to PackageDetail(2, "France", "france", 3333)))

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

    // Runs the main looper's clock on (its frames lay views out) until [read] gives a value, up to 20 s.
    private fun <T> frames(read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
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

package com.calralia.ui.store

import analytics.Mobilytics
import android.content.Context
import android.content.Intent
import app.banners.InfoBanner
import app.banners.ShowInfoBannerUseCase
import com.calralia.splash.AfterSplashActivity
import org.robolectric.Shadows.shadowOf
import robolectric.tapWhenShown
import app.analytics9.AnalyticsTracker
import app.auth5.AuthNavigatorImpl
import app.banners.ShowInfoBannerUseCaseImpl
import app.di2.DispatcherProvider
import app.home.HomeViewModel
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.order2.GetGardaTixInstructionListUseCase
import app.packages.PackageDataSourceImpl
import app.packages.PackageRepositoryImpl
import app.packages.TopupsUseCase
import app.packages2.PackagesViewModel
import app.referral2.UserSettingsRepository
import app.util.AppVersionInfo
import arrow.core.Either
import com.calralia.app.databinding.FragmentStoreBinding
import app.fetch.flow.FetchState
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Package
import com.calralia.store.presentation.packagelisting.PackageDetailAdapter
import com.calralia.util.prefs.ImplPreferenceStorage
import freemium.FreemiumAvailability
import freemium.FreemiumAvailabilityChecker
import freemium.FreemiumPackageFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import robolectric.NoEvents
import robolectric.idleWhile
import sdk.eligibility.BannedUserChecker
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase

// The store tab: the local tab lists the stub backend's countries, and the global tab its world packages.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class StoreFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    private val app get() = RuntimeEnvironment.getApplication()

    // The store tab in a host activity, its view models over the stub backend; [banners] and [mobilytics] as the test gives them.
    private fun showStore(
        banners: ShowInfoBannerUseCase? = null,
        mobilytics: Mobilytics = Mobilytics(emptyList()),
    ): Pair<FragmentHost, FragmentStoreBinding> {
        val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
        val signedIn = object : IsUserLoggedInUseCase { override suspend fun invoke() = api.isLoggedIn() }
        val preferences = ImplPreferenceStorage(app.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE), signedIn)
        FragmentHost.injectors = listOf(StoreFragmentInjector::class.java)
        FragmentHost.inject = { screen ->
            StoreFragmentMembersInjector.injectPreferenceStorage(screen as StoreFragment, preferences)
            StoreFragmentMembersInjector.injectMobilytics(screen, mobilytics)
            StoreFragmentMembersInjector.injectAuthNavigator(screen, AuthNavigatorImpl(app))
        }
        FragmentHost.viewModels = mapOf(
            PackagesViewModel::class.java to {
                PackagesViewModel(
                    UserSettingsRepository(io, api), preferences, PackageRepositoryImpl(api) { true },
                    TopupsUseCase { Either.Right(emptyList()) }, Mobilytics(emptyList()), PackageDataSourceImpl(io, api),
                    object : BannedUserChecker { override suspend fun invoke() = false },
                    object : FreemiumAvailabilityChecker {
                        override suspend fun getPackageList() = Either.Left(FreemiumPackageFailure(result.NotFoundError))
                        override suspend fun getPackage(request: com.calralia.sdk.model.PackageSlug, forceRefresh: Boolean): Package? = null
                        override suspend fun invoke() = Either.Left(FreemiumPackageFailure(result.NotFoundError))
                    },
                    banners ?: ShowInfoBannerUseCaseImpl(api, preferences, object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = false }),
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
        )
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val screen = StoreFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return activity to FragmentStoreBinding.bind(screen.requireView())
    }

    @Test
    fun theStoreListsCountriesThenTheGlobalPackages() {
        val (_, binding) = showStore()
        idleWhile { binding.recyclerView.adapter !is CountryAdapter }
        val countries = runBlocking { api.getCountries() } as FetchState.Content
        assertEquals(countries.value.size, binding.recyclerView.adapter!!.itemCount)

        binding.firstTabButton.performClick()
        idleWhile { binding.globalEsimLayout.recyclerView.adapter !is PackageDetailAdapter }
        // The global tab lists the backend's world packages (not the loading placeholders).
        val world = runBlocking { api.getPackages(CountryPackagesRequest("world")) } as FetchState.Content
        val global = binding.globalEsimLayout.recyclerView.adapter
        assertTrue(global is PackageDetailAdapter)
        assertEquals(world.value.packages.size, global!!.itemCount)
    }

    @Test
    fun aBannerTapRoutesAnAppLinkAndOpensAWebLink() {
        val (activity, _) = showStore(
            banners = {
                listOf(
                    InfoBanner.Image(InfoBanner.Image.Data("7", "calralia://globalSim", "world")),
                    InfoBanner.Image(InfoBanner.Image.Data("8", "https://www.shop.example/help", "help")),
                )
            },
            mobilytics = Mobilytics(emptyList(), app),
        )
        shadowOf(app).clearNextStartedActivities()
        // The app's own link goes to the splash flow, which hands its "url" to the DeepLinkRouter.
        activity.tapWhenShown("world")
        val routed = shadowOf(app).nextStartedActivity
        assertEquals(AfterSplashActivity::class.java.name, routed.component?.className)
        assertEquals("calralia://globalSim", routed.getStringExtra("url"))
        // A web link is opened as it is.
        activity.tapWhenShown("help")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.shop.example/help", opened.dataString)
    }
}

package com.calralia.ui.store

import analytics.Mobilytics
import android.content.Intent
import app.banners.InfoBanner
import app.banners.ShowInfoBannerUseCase
import com.calralia.splash.AfterSplashActivity
import org.robolectric.Shadows.shadowOf
import robolectric.tapWhenShown
import app.auth5.AuthNavigatorImpl
import com.calralia.app.databinding.FragmentStoreBinding
import app.fetch.flow.FetchState
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.store.presentation.packagelisting.PackageDetailAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.HomeScreens
import robolectric.FragmentHostApp
import robolectric.idleWhile
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import com.calralia.CalraliaApp
import stubs.client

// The store tab, HomeActivity's first, over the app graph: the local tab lists the stub backend's countries, and the global
// tab its world packages. A banner's tap (banners as a test gives them, its graph by hand) routes its link.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class StoreFragmentTest {

    @get:Rule
    val app = StubApp()

    private val api by lazy { app.stub.client() }

    private val application get() = RuntimeEnvironment.getApplication()

    @Test
    fun theStoreTabListsCountriesThenTheGlobalPackages() {
        val binding = FragmentStoreBinding.bind(Home().shown(StoreFragment::class.java).requireView())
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

    // The store tab in a host activity over the test's graph, its view models over the stub backend and the test's [banners].
    private fun showStore(banners: ShowInfoBannerUseCase): FragmentHost {
        val home = HomeScreens(api)
        FragmentHost.injectors = listOf(StoreFragmentInjector::class.java)
        FragmentHost.inject = { screen ->
            StoreFragmentMembersInjector.injectPreferenceStorage(screen as StoreFragment, home.preferences)
            StoreFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList(), application))
            StoreFragmentMembersInjector.injectAuthNavigator(screen, AuthNavigatorImpl(application))
        }
        FragmentHost.viewModels = home.viewModels(banners)
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, StoreFragment()).commitNow()
        return activity
    }

    @Test
    @Config(application = FragmentHostApp::class)
    fun aBannerTapRoutesAnAppLinkAndOpensAWebLink() {
        val activity = showStore {
            listOf(
                InfoBanner.Image(InfoBanner.Image.Data("7", "calralia://globalSim", "world")),
                InfoBanner.Image(InfoBanner.Image.Data("8", "https://www.shop.example/help", "help")),
            )
        }
        shadowOf(application).clearNextStartedActivities()
        // The app's own link goes to the splash flow, which hands its "url" to the DeepLinkRouter.
        activity.tapWhenShown("world")
        val routed = shadowOf(application).nextStartedActivity
        assertEquals(AfterSplashActivity::class.java.name, routed.component?.className)
        assertEquals("calralia://globalSim", routed.getStringExtra("url"))
        // A web link is opened as it is.
        activity.tapWhenShown("help")
        val opened = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.shop.example/help", opened.dataString)
    }
}

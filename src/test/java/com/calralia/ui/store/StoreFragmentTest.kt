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
import robolectric.HomeScreens
import robolectric.FragmentHostApp
import robolectric.idleWhile
import stubs.StubBackend
import stubs.client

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
        val home = HomeScreens(api)
        val preferences = home.preferences
        FragmentHost.injectors = listOf(StoreFragmentInjector::class.java)
        FragmentHost.inject = { screen ->
            StoreFragmentMembersInjector.injectPreferenceStorage(screen as StoreFragment, preferences)
            StoreFragmentMembersInjector.injectMobilytics(screen, mobilytics)
            StoreFragmentMembersInjector.injectAuthNavigator(screen, AuthNavigatorImpl(app))
        }
        FragmentHost.viewModels = home.viewModels(banners)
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

package com.calralia

import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.fetch.flow.FetchState
import com.calralia.app.databinding.ActivityTutorialBinding
import com.calralia.app.databinding.FragmentStoreBinding
import com.calralia.splash.AfterSplashActivity
import com.calralia.splash.SplashActivity
import com.calralia.tutorial.TutorialActivity
import com.calralia.ui.store.CountryAdapter
import com.calralia.ui.store.StoreFragment
import com.calvania.calralia.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitValue
import stubs.client

// The program's start: the application (its vendor SDKs' inits and the app graph, pa.AppComponent) and the
// launcher SplashActivity, over the stub backend, through AfterSplashActivity to the first launch's tutorial, whose
// skip and start buttons lead to HomeActivity (through the graph's HomeNavigator), whose first tab, the store, lists
// the stub's countries; a start after the tutorial finished goes straight home.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class CalraliaAppStartTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theLauncherGoesThroughTheFirstLaunchsTutorialToTheStoreTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val afterSplash = awaitNextStarted(splash)!!
        assertEquals(AfterSplashActivity::class.java.name, afterSplash.component?.className)

        val next = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, afterSplash).setup().get())!!
        assertEquals(TutorialActivity::class.java.name, next.component?.className)

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, next).setup().get()
        val pages = ActivityTutorialBinding.bind(tutorial.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        pages.nextButton.performClick()
        assertEquals(1, pages.viewPager.currentItem)
        pages.skipButton.performClick()
        assertEquals(pages.viewPager.adapter!!.itemCount - 1, pages.viewPager.currentItem)
        pages.nextButton.performClick()
        val home = awaitNextStarted(tutorial)!!
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        // The finished tutorial is not shown again: the next start goes from AfterSplash straight home.
        val again = awaitNextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get())!!
        val homeAgain = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, again).setup().get())!!
        assertEquals(HomeActivity::class.java.name, homeAgain.component?.className)

        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val store = awaitValue { host.childFragmentManager.primaryNavigationFragment as? StoreFragment }
        val list = FragmentStoreBinding.bind(store.requireView()).recyclerView
        val countries = runBlocking { app.stub.client().getCountries() } as FetchState.Content
        awaitValue { (list.adapter as? CountryAdapter)?.takeIf { it.itemCount == countries.value.size } }
    }
}

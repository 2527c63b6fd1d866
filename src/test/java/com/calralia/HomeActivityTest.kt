package com.calralia

import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.calralia.sdk.model.Register
import com.calralia.ui.profile.ProfileFragment
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitValue

// Home's tabs in the started program: HomeActivity, as the app's HomeNavigator opens it for a signed-in user, starts on the
// store tab (its list: CalraliaAppStartTest), and the bottom navigation's profile item shows the profile screen.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class HomeActivityTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun opensOnTheStoreTabAndTheProfileItemShowsTheProfile() {
        val context = ApplicationProvider.getApplicationContext<CalraliaApp>()
        runBlocking { context.calraliaSDK.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(context)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals(R.id.storeFragment, host.navController.currentDestination?.id)
        assertEquals(R.id.storeFragment, tabs.selectedItemId)

        tabs.selectedItemId = R.id.profileFragment
        val profile = awaitValue { host.childFragmentManager.primaryNavigationFragment as? ProfileFragment }
        assertEquals(R.id.profileFragment, host.navController.currentDestination?.id)
        assertTrue(profile.requireView().isShown)
    }
}

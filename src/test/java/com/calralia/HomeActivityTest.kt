package com.calralia

import analytics.Mobilytics
import android.app.Application
import app.auth5.AuthNavigatorImpl
import app.di.HomeActivityInjector
import app.di.HomeActivityInjectors
import app.fetch.flow.FetchState
import arrow.core.Either
import com.calralia.analytics.clevertap.CleverGeofenceManager
import com.calralia.modal.CalraliaPermissionDialogInjector
import com.calralia.sdk.model.Register
import com.calralia.ui.profile.ProfileFragment
import com.calralia.ui.profile.ProfileFragmentComponent
import com.calralia.ui.profile.ProfileFragmentInjector
import com.calralia.ui.profile.ProfileViewModel
import com.calralia.ui.store.StoreFragment
import com.calralia.ui.store.StoreFragmentInjector
import com.calralia.ui.store.StoreFragmentMembersInjector
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.calvania.calralia.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycleApplication
import org.robolectric.annotation.Config
import robolectric.ComposeSafeApplication
import robolectric.HiltGraph
import robolectric.HomeScreens
import robolectric.NoEvents
import robolectric.idleWhile
import stubs.StubBackend
import stubs.client
import storage.AuthStorage

// Home's tabs through its navigation graph: the activity opens on the store tab, and the bottom navigation's profile item
// shows the profile screen. The Hilt graph is not joined yet, so the test application's graph injects the activity and
// both tabs and makes their view models over the stub backend.
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeActivityTest.HomeApp::class)
class HomeActivityTest {

    class HomeApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        private val graph = HiltGraph(
            HomeActivityInjector::class.java, StoreFragmentInjector::class.java, ProfileFragmentComponent::class.java,
            CalraliaPermissionDialogInjector::class.java,
            viewModels = { viewModels },
        ) { inject(it) }

        override fun generatedComponent(): Any = graph.component

        companion object {
            var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()
            var inject: (Any) -> Unit = {}
        }
    }

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() { runCatching { stub.close() } }

    @Test
    fun opensOnTheStoreTabAndTheProfileItemShowsTheProfile() {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val home = HomeScreens(api)
        val application = home.application
        val preferences = home.preferences
        HomeApp.inject = { screen ->
            when (screen) {
                is HomeActivity -> {
                    HomeActivityInjectors.injectAuthStorage(screen, object : AuthStorage { override val isLoggedIn = true })
                    HomeActivityInjectors.injectEventManager(screen, NoEvents)
                    HomeActivityInjectors.injectAuthNavigator(screen, AuthNavigatorImpl(application))
                    HomeActivityInjectors.injectCleverGeofenceManager(screen, CleverGeofenceManager(application))
                }
                is StoreFragment -> {
                    StoreFragmentMembersInjector.injectPreferenceStorage(screen, preferences)
                    StoreFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                    StoreFragmentMembersInjector.injectAuthNavigator(screen, AuthNavigatorImpl(application))
                }
                is ProfileFragment -> {
                    ProfileFragmentInjector.injectPreferenceStorage(screen, preferences)
                    ProfileFragmentInjector.injectGoogleSignInClient(screen, GoogleSignIn.getClient(application, GoogleSignInOptions.DEFAULT_SIGN_IN))
                    ProfileFragmentInjector.injectEventTracker(screen, NoEvents)
                    ProfileFragmentInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                    ProfileFragmentInjector.injectAuthNavigator(screen, AuthNavigatorImpl(application))
                }
            }
        }
        HomeApp.viewModels = home.viewModels() + mapOf(
            ProfileViewModel::class.java to {
                ProfileViewModel(
                    preferences,
                    object : app.loyalty.SetLoyaltyOnboardUseCase {
                        override suspend fun invoke(isLoyaltyWelcomeViewed: Boolean) = Either.Left(app.loyalty.SetLoyaltyOnboardUseCase.Error.SettingsFetchFailed)
                        override suspend fun invoke(code: String) = Either.Left(Unit)
                    },
                    home.storage, Mobilytics(emptyList()), NoEvents, { false }, api, { emptyList() },
                    object : SetIsSsoLoggedInUseCase { override suspend fun execute(loggedIn: Boolean) = FetchState.Content(loggedIn) },
                    { "device" },
                )
            },
        )

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals(R.id.storeFragment, host.navController.currentDestination?.id)
        assertEquals(R.id.storeFragment, tabs.selectedItemId)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is StoreFragment)

        tabs.selectedItemId = R.id.profileFragment
        idleWhile { host.childFragmentManager.primaryNavigationFragment !is ProfileFragment }
        assertEquals(R.id.profileFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment!!.requireView().isShown)
    }
}

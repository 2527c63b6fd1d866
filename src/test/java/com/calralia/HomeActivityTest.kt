package com.calralia

import analytics.Mobilytics
import android.app.Application
import android.content.Context
import android.net.Uri
import app.analytics9.AnalyticsTracker
import app.auth5.AuthNavigatorImpl
import app.banners.ShowInfoBannerUseCaseImpl
import app.di.HomeActivityInjector
import app.di.HomeActivityInjectors
import app.di2.DispatcherProvider
import app.fetch.flow.FetchState
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.order2.GetGardaTixInstructionListUseCase
import app.packages.PackageDataSourceImpl
import app.packages.PackageRepositoryImpl
import app.packages.TopupsUseCase
import app.packages2.PackagesViewModel
import app.referral2.UserSettingsRepository
import app.util.AppVersionInfo
import app.util.StorageRepository
import app.versioning.MigrationTask
import arrow.core.Either
import com.calralia.analytics.clevertap.CleverGeofenceManager
import com.calralia.modal.CalraliaPermissionDialogInjector
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Register
import com.calralia.support.SupportViewModel
import com.calralia.support.usecase.GetZendeskTokenUseCase
import com.calralia.ui.profile.ProfileFragment
import com.calralia.ui.profile.ProfileFragmentComponent
import com.calralia.ui.profile.ProfileFragmentInjector
import com.calralia.ui.profile.ProfileViewModel
import com.calralia.ui.store.StoreFragment
import com.calralia.ui.store.StoreFragmentInjector
import com.calralia.ui.store.StoreFragmentMembersInjector
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.internal.GeneratedComponentManager
import freemium.FreemiumAvailability
import freemium.FreemiumAvailabilityChecker
import freemium.FreemiumPackageFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import location.TicketViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.TestLifecycleApplication
import org.robolectric.annotation.Config
import robolectric.ComposeSafeApplication
import robolectric.HiltGraph
import robolectric.NoEvents
import robolectric.idleWhile
import sdk.eligibility.BannedUserChecker
import stubs.StubBackend
import stubs.client
import storage.AuthStorage
import usecase.IsUserLoggedInUseCase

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
        val application = RuntimeEnvironment.getApplication()
        val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
        val preferences = ImplPreferenceStorage(
            application.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = api.isLoggedIn() },
        ).apply { isLoyaltyStatusShownToUser = true }
        val crash = object : AnalyticsTracker { override fun setUserId(userId: String) {} }
        val version = object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" }
        val storage = object : StorageRepository {
            override suspend fun loadItem(key: String) = Either.Right(Unit)
            override suspend fun refresh() {}
            override suspend fun sync() {}
        }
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
        HomeApp.viewModels = mapOf(
            app.di.HomeViewModel::class.java to {
                app.di.HomeViewModel(
                    { "en" }, NoEvents, Mobilytics(emptyList()), crash, { false }, { false },
                    object : MigrationTask { override suspend fun execute() = MigrationTask.State.Dismiss },
                    object : BannedUserChecker { override suspend fun invoke() = false },
                    api,
                    object : app.referral2.GetVoucherUseCase {
                        override suspend fun redeem(redeemRequest: app.referral2.RedeemRequest) = error("not redeemed here")
                    },
                    IdentityStatusRepository(io, api),
                )
            },
            SupportViewModel::class.java to {
                SupportViewModel(
                    object : GetZendeskTokenUseCase {
                        override suspend fun getToken(refresh: Boolean) = Either.Left(GetZendeskTokenUseCase.Error.Unauthorized)
                    },
                    { Uri.parse("https://wa.me/100") }, { false }, { false }, storage, Mobilytics(emptyList()),
                )
            },
            TicketViewModel::class.java to { TicketViewModel(NoEvents) },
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
                    ShowInfoBannerUseCaseImpl(api, preferences, object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = false }),
                    NoEvents, api, IdentityStatusRepository(io, api), TokenIdentityStatusRepository(io, api),
                    object : GetGardaTixInstructionListUseCase {
                        override suspend fun execute(forceRefresh: Boolean) = Either.Right(emptyList<GardaTix>())
                    },
                )
            },
            app.home.HomeViewModel::class.java to {
                app.home.HomeViewModel(api, Mobilytics(emptyList()), { false }, { "en" }, preferences, NoEvents, { "device" }, crash, version)
            },
            ProfileViewModel::class.java to {
                ProfileViewModel(
                    preferences,
                    object : app.loyalty.SetLoyaltyOnboardUseCase {
                        override suspend fun invoke(isLoyaltyWelcomeViewed: Boolean) = Either.Left(app.loyalty.SetLoyaltyOnboardUseCase.Error.SettingsFetchFailed)
                        override suspend fun invoke(code: String) = Either.Left(Unit)
                    },
                    storage, Mobilytics(emptyList()), NoEvents, { false }, api, { emptyList() },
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

package app.profile

import analytics.Mobilytics
import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import accountinfo.addAccountInfoGraph
import app.analytics9.AnalyticsTracker
import app.environment2.Environment2
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.localization.LocaleHolder
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.sar.SarViewModel
import app.sdk.delegate.CalraliaApiImpl
import app.util.AppVersionInfo
import com.calralia.accountinfo.contract.nav.NavAccountInfo
import com.calralia.auth.di.AuthModule
import com.calralia.profile.contract.NavProfile
import com.calralia.sdk.model.Register
import com.calralia.user.usecase.GetIsSsoLoggedInUseCase
import com.calralia.user.usecase.SarRequestUseCaseFactory
import com.calralia.util.prefs.ImplPreferenceStorage
import featureflags.FeatureFlagChecker
import flavor.AppFlavor
import flavor.AppFlavorProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import robolectric.ViewModelHost
import robolectric.tapWhenShown
import state.LocalHomeStateHolder
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase
import zenvedex.presentation.LoyaltyGraphTest.Companion.tracker

// The profile tab: the signed-in user's "Account Information" row opens the account page the app's graph registers.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ProfileGraphTest {

    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun accountInformationOpensTheAccountPage() {
        val api = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl.trimEnd('/') })
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val host = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        val preferences = host.getSharedPreferences("auth", Context.MODE_PRIVATE)
        ViewModelHost.viewModels = mapOf(
            ProfileViewModel::class.java to {
                ProfileViewModel(
                    AppFlavorProvider(AppFlavor.Production, false), api, { "device" }, Mobilytics(emptyList()),
                    AuthModule.providesSetIsSsoLoggedInUseCase(preferences), tracker,
                )
            },
            AppVersionViewModel::class.java to { AppVersionViewModel("1.0") },
            SarViewModel::class.java to {
                SarViewModel(
                    SarRequestUseCaseFactory.create(api) { true }, FeatureFlagChecker { true }, tracker,
                    object : GetIsSsoLoggedInUseCase { override suspend fun execute() = FetchState.Content(false) },
                )
            },
        )
        val home = HomeViewModel(
            api, Mobilytics(emptyList()), { false }, { "en" },
            ImplPreferenceStorage(
                host.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
                object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
            ),
            tracker, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        lateinit var nav: NavHostController
        host.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav), LocalHomeStateHolder provides home) {
                NavHost(nav, startDestination = NavProfile) {
                    profileGraph(0.dp, 0.dp)
                    addAccountInfoGraph()
                }
            }
        }
        host.tapWhenShown("Account Information")
        check(nav.currentDestination?.hasRoute(NavAccountInfo::class) == true) { "at ${nav.currentDestination}" }
    }
}

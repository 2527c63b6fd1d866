package balance

import analytics.Mobilytics
import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.analytics9.AnalyticsTracker
import app.home.HomeViewModel
import app.localization.LocaleHolder
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.profile.AppVersionViewModel
import app.profile.ProfileViewModel
import app.profile.profileGraph
import app.util.AppVersionInfo
import com.calralia.auth.di.AuthModule
import com.calralia.multicurrency.ui.CurrencyActivity
import com.calralia.profile.contract.NavProfile
import com.calralia.util.prefs.ImplPreferenceStorage
import flavor.AppFlavor
import flavor.AppFlavorProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.NoEvents
import robolectric.ViewModelHost
import robolectric.awaitNodes
import state.LocalHomeStateHolder
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase

// The profile's currency setting opens the currency picker that the app's balance graph registers.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class BalanceGraphTest {

    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun theCurrencySettingOpensTheCurrencyPicker() {
        val api = stub.client()
        val host = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        ViewModelHost.viewModels = mapOf(
            ProfileViewModel::class.java to {
                ProfileViewModel(
                    AppFlavorProvider(AppFlavor.Production, false), api, { "device" }, Mobilytics(emptyList()),
                    AuthModule.providesSetIsSsoLoggedInUseCase(host.getSharedPreferences("auth", Context.MODE_PRIVATE)), NoEvents,
                )
            },
            AppVersionViewModel::class.java to { AppVersionViewModel("1.0") },
        )
        val home = HomeViewModel(
            api, Mobilytics(emptyList()), { false }, { "en" },
            ImplPreferenceStorage(
                host.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
                object : IsUserLoggedInUseCase { override suspend fun invoke() = false },
            ),
            NoEvents, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        host.setContent {
            val nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav), LocalHomeStateHolder provides home) {
                NavHost(nav, startDestination = NavProfile) {
                    profileGraph(0.dp, 0.dp)
                    addBalanceGraph()
                }
            }
        }
        host.awaitNodes("the currency setting") { nodes ->
            nodes.firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text?.startsWith("Currency") == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }.config[SemanticsActions.OnClick].action!!()
        assertEquals(CurrencyActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }
}

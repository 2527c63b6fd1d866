package support

import analytics.Mobilytics
import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import app.analytics9.AnalyticsTracker
import app.home.HomeViewModel
import app.home.nav.AppNavHost
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.simcontract.GardaTixContract
import app.store.SearchViewModel
import app.store.StoreViewModel
import app.theme.TrekTheme
import app.util.AppVersionInfo
import com.calralia.util.prefs.ImplPreferenceStorage
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import robolectric.NoEvents
import robolectric.ViewModelHost
import robolectric.awaitNodes
import robolectric.tapWhenShown
import search.analytics.SearchTracker
import state.LocalHomeStateHolder
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase

// The help tab: from the app's nav host at home (the store tab), the bottom bar's Help shows the help screen.
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalMaterialNavigationApi::class)
@Config(qualifiers = "w411dp-h2000dp")
class HelpFromHomeTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun helpTabShowsTheHelpScreen() {
        val api = stub.client()
        ViewModelHost.viewModels = mapOf(
            StoreViewModel::class.java to { StoreViewModel(api, NoEvents) },
            SearchViewModel::class.java to {
                SearchViewModel(api, object : SearchTracker() {
                    override fun trackCountryClick(searchTerm: String, channel: String) = Unit
                    override fun trackRegionClick(searchTerm: String, channel: String) = Unit
                    override fun trackGlobalClick(searchTerm: String, channel: String) = Unit
                })
            },
        )
        val host = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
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
        val installer = object : GardaTixContract {
            override fun createIntent(context: Context, simId: Int, openHowToConnect: Boolean) = Intent()
            override fun isInstalledResult(resultCode: Int, data: Intent?) = false
        }
        host.setContent {
            val sheets = rememberBottomSheetNavigator()
            val nav = rememberNavController(sheets)
            TrekTheme {
                CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav), LocalHomeStateHolder provides home) {
                    ModalBottomSheetLayout(sheets) { AppNavHost(installer) }
                }
            }
        }
        host.tapWhenShown("Help")
        host.awaitNodes("the help screen") { nodes ->
            nodes.firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)
                    ?.any { it.text == "This is the help screen." } == true
            }
        }
    }
}

package app.referral.nav

import stubs.client
import robolectric.NoEvents
import analytics.Mobilytics
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.calralia.data.PackagesFetcher
import app.fetch.flow.FetchState
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import com.calralia.referal.contract.NavRefereAndEarn
import com.calralia.referal.contract.NavZenvedexReferralTransactions
import com.calralia.sdk.model.Register
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import referral.ReferralViewModel
import robolectric.ViewModelHost
import robolectric.tapWhenShown
import stubs.StubBackend

// The referral graph: once a friend's claim is listed, the refer-and-earn screen's "Show more" opens the transactions sheet.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
@OptIn(ExperimentalMaterialNavigationApi::class)
class ReferralGraphTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    private fun client(stub: StubBackend) = stub.client()

    @Test
    fun showMoreOnTheReferAndEarnScreenOpensTheTransactionsSheet() {
        val api = client(stub)
        runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            val code = (api.getShareCode() as FetchState.Content).value.code
            client(stub).run {
                register(Register("Bo", null, false, "bo@example.com", "secret1", "secret1", ""))
                applyReferralCode(code)
            }
        }
        ViewModelHost.viewModels = mapOf(ReferralViewModel::class.java to { ReferralViewModel(Mobilytics(emptyList()), NoEvents, api, PackagesFetcher(api)) })
        val activity = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                ModalBottomSheetLayout(sheets) {
                    NavHost(nav, startDestination = NavRefereAndEarn) { registerReferralGraph() }
                }
            }
        }
        activity.tapWhenShown("Show more")
        check(nav.currentDestination?.hasRoute(NavZenvedexReferralTransactions::class) == true) { "at ${nav.currentDestination}" }
    }
}

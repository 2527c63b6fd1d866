package zenvedex.presentation

import stubs.client
import robolectric.NoEvents
import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import analytics.Mobilytics
import app.analytics9.AnalyticsTracker
import app.calralia.data.SafePackagesFetcher
import app.home.HomeViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.referral2.RedeemRequest
import app.referral2.RedeemerImpl
import app.util.AppVersionInfo
import com.calralia.loyalty.contract.NavLoyalty
import com.calralia.loyalty.contract.NavZenvedexTransactions
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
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
import robolectric.ViewModelHost
import robolectric.tapWhenShown
import state.LocalHomeStateHolder
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// The loyalty graph: the loyalty screen's "Show more" opens the transactions sheet the graph registers.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
@OptIn(ExperimentalMaterialNavigationApi::class)
class LoyaltyGraphTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun showMoreOnTheLoyaltyScreenOpensTheTransactionsSheet() {
        val api = stub.client()
        runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            stub.issueVoucher("TRIP5", 500)
            RedeemerImpl(api).redeem(RedeemRequest.VoucherCode("", "TRIP5"))
        }
        ViewModelHost.viewModels = mapOf(VoucherViewModel::class.java to { VoucherViewModel(SafePackagesFetcher(api), tracker, api, RedeemerImpl(api)) })
        val activity = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        val preferences = ImplPreferenceStorage(
            activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        val home = HomeViewModel(
            api, Mobilytics(emptyList()), { false }, { "en" }, preferences, tracker, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav), LocalHomeStateHolder provides home) {
                ModalBottomSheetLayout(sheets) {
                    NavHost(nav, startDestination = NavLoyalty) { addLoyaltyDestinations() }
                }
            }
        }
        activity.tapWhenShown("Show more")
        check(nav.currentDestination?.hasRoute(NavZenvedexTransactions::class) == true) { "at ${nav.currentDestination}" }
    }

    companion object {
        val tracker = NoEvents
    }
}

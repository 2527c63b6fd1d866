package kyc.nav

import stubs.client
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.kyc.state.PurchaseViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.fetch.flow.FetchState
import com.calralia.kyc.contract.NavKycTips
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.TransactionRequest
import com.calralia.sdk.model.VerificationStatus
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.ViewModelHost
import robolectric.tapWhenShown
import stubs.StubBackend

// The KYC sheets as the graph registers them: the tips sheet opens for a package and starting the
// verification opens an identity check with the backend, whose transaction goes back to the screen below.
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalMaterialNavigationApi::class)
class KycGraphTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun startingTheVerificationFromTheTipsSheetOpensAnIdentityCheckForThePackage() {
        val api = stub.client()
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        ViewModelHost.viewModels = mapOf(PurchaseViewModel::class.java to { PurchaseViewModel(api) })
        val activity = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                ModalBottomSheetLayout(sheets) {
                    NavHost(nav, startDestination = "esim") {
                        composable("esim") {}
                        registerSheets()
                    }
                }
            }
        }
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofMillis(500))
        nav.navigate(NavKycTips(isAddressRequired = false, packageId = 101))
        main.idleFor(Duration.ofMillis(500))

        activity.tapWhenShown("Start verification")
        val deadline = System.currentTimeMillis() + 10_000
        while (nav.currentDestination?.route != "esim" && System.currentTimeMillis() < deadline) {
            main.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        val handle = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals("IXREREX", handle.get<String>("kycProvider"))
        val check = runBlocking { api.getKycSessionStatus(TransactionRequest(handle.get<String>("kycTransactionId")!!)) }
        assertEquals(VerificationStatus.PENDING, (check as FetchState.Content).value.status)
    }
}

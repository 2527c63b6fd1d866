package kyc.nav

import stubs.client
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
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
import robolectric.root
import robolectric.tapWhenShown
import stubs.StubBackend

// The KYC sheets as the graph registers them: the tips sheet opens for a package and starting the
// verification opens an identity check with the backend, whose transaction goes back to the screen below;
// where the operator needs the destination, the address sheet asks for it first and the check starts with it.
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalMaterialNavigationApi::class)
class KycGraphTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    private val api = stub.client()
    private val main = shadowOf(Looper.getMainLooper())
    private val activity by lazy { Robolectric.buildActivity(ViewModelHost::class.java).setup().get() }
    private lateinit var nav: NavHostController

    /** The graph's sheets over an eSIM screen, signed in; the tips sheet opened for package 101. */
    private fun openTips(isAddressRequired: Boolean) {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        ViewModelHost.viewModels = mapOf(PurchaseViewModel::class.java to { PurchaseViewModel(api) })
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
        main.idleFor(Duration.ofMillis(500))
        nav.navigate(NavKycTips(isAddressRequired = isAddressRequired, packageId = 101))
        main.idleFor(Duration.ofMillis(500))
    }

    /** Waits until the sheets are closed, back on the eSIM screen; the identity check whose transaction came back. */
    private fun checkHandedBack(): String {
        val deadline = System.currentTimeMillis() + 10_000
        while (nav.currentDestination?.route != "esim" && System.currentTimeMillis() < deadline) {
            main.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val handle = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals("IXREREX", handle.get<String>("kycProvider"))
        return handle.get<String>("kycTransactionId")!!
    }

    @Test
    fun startingTheVerificationFromTheTipsSheetOpensAnIdentityCheckForThePackage() {
        openTips(isAddressRequired = false)
        activity.tapWhenShown("Start verification")

        val check = runBlocking { api.getKycSessionStatus(TransactionRequest(checkHandedBack())) }
        assertEquals(VerificationStatus.PENDING, (check as FetchState.Content).value.status)
    }

    @Test
    fun whereTheAddressIsRequiredItIsAskedFirstAndTheCheckStartsWithIt() {
        openTips(isAddressRequired = true)
        activity.tapWhenShown("Start verification")
        // Nothing is started before the address is given.
        assertEquals(emptyList<Any>(), (runBlocking { api.fetchEsims() } as FetchState.Content).value)

        val deadline = System.currentTimeMillis() + 10_000
        var input: SemanticsNode? = null
        while (input == null && System.currentTimeMillis() < deadline) {
            main.idleFor(Duration.ofMillis(50))
            input = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { SemanticsActions.SetText in it.config }
        }
        input!!.config[SemanticsActions.SetText].action!!(AnnotatedString("1 Rue de Rivoli, Paris"))
        main.idleFor(Duration.ofMillis(100))
        activity.tapWhenShown("Continue")

        val transactionId = checkHandedBack()
        assertEquals(listOf("1 Rue de Rivoli, Paris"), stub.destinationsOf(transactionId))
        val check = (runBlocking { api.getKycSessionStatus(TransactionRequest(transactionId)) } as FetchState.Content).value
        assertEquals(VerificationStatus.PENDING, check.status)
    }
}

/*
 * Registers a user on the stub backend, issues and applies voucher TRIP5 worth 500, and creates a
 * checkout. It then shows ZenvedexCodeScreen as a "code" route above an empty "checkout" route. It
 * polls until "5.00" shows, taps that amount and then "Apply Zenvedex", and checks that the
 * checkout entry's saved state got 5.0 and "card_1" and that navigation returned to checkout.
 */
package checkout

import stubs.client
import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analytics8.EventTracker
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import checkout2.ZenvedexViewModel
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VoucherParams
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The checkout's air-money and code sheet: the balance the checkout can use is listed from the
// backend, and applying the chosen amount hands it back to the screen below.
@RunWith(RobolectricTestRunner::class)
class ZenvedexCodeScreenTest {

    init { LocaleHolder.maps.clear() }

    /**
     * Each test instance starts its own stub server, which is closed after the test.
     */
    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun theUsableBalanceIsListedAndTheChosenAmountIsHandedBack() {
        val api = stub.client()
        val checkoutId = runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            stub.issueVoucher("TRIP5", 500)
            api.applyVoucher("TRIP5", VoucherParams("TRIP5"))
            (api.createCheckout(OrderRequest(101, 0)) as FetchState.Content).value.id!!
        }
        // The proxy returns null for every call, so tracking does nothing; that works for
        // Unit-returning methods.
        val tracker = Proxy.newProxyInstance(EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker
        val viewModel = ZenvedexViewModel(api, tracker)
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            // Provides an AppNavigator over this controller, so the screen's navigation acts on
            // this NavHost.
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                NavHost(nav, startDestination = "checkout") {
                    composable("checkout") {}
                    composable("code") { ZenvedexCodeScreen(checkoutId, "13.00", "card_1", viewModel = viewModel) }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Navigating after the first idle pushes "code" above "checkout", so a previous back-stack
        // entry exists.
        nav.navigate("code")
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // The loop ends silently at the 10 s deadline; if the amount never showed, the first()
        // call below throws NoSuchElementException.
        val deadline = System.currentTimeMillis() + 10_000
        while (nodes().none { "5.00" in texts(it) } && System.currentTimeMillis() < deadline) {
            // Robolectric draws no frames: a layout pass each poll places what the late data changed.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }

        nodes().first { "5.00" in texts(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        // Captured before applying, because after the pop the checkout entry becomes the current
        // one, not the previous one.
        val checkoutEntry = nav.previousBackStackEntry!!
        nodes().first { "Apply Zenvedex" in texts(it) }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        // The voucher's 500 is listed as "5.00" and handed back as 5.0f under "zenvedex".
        assertEquals(5.0f, checkoutEntry.savedStateHandle.get<Float>("zenvedex"))
        assertEquals("card_1", checkoutEntry.savedStateHandle.get<String>("selectedPaymentCard"))
        assertEquals("checkout", nav.currentDestination?.route)
    }
}

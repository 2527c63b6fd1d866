/*
 * Seeds the stub backend with a registered member and a redeemed voucher before any view model
 * exists, then shows ZenvedexTransactionsScreen and polls until the history entry appears, so the
 * entry can only come from a load that opening the screen starts.
 */
package zenvedex.presentation

import stubs.client
import robolectric.NoEvents
import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import app.calralia.data.SafePackagesFetcher
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.referral2.RedeemRequest
import app.referral2.RedeemerImpl
import com.calralia.sdk.model.Register
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The transactions sheet asks for the balance's history when it opens and lists what the backend holds.
@RunWith(RobolectricTestRunner::class)
class ZenvedexTransactionsScreenTest {

    /**
     * Each test instance starts its own stub backend, and stop closes it after the test.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * The same client serves as the SDK too.
     */
    private val sdk = api
    private val tracker = NoEvents

    @After
    fun stop() = stub.close()

    @Test
    fun openingTheSheetLoadsAndListsTheHistory() {
        // runBlocking returns only after registration, issue and redemption have all finished, so
        // the backend holds the transaction before the screen opens.
        runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            stub.issueVoucher("TRIP5", 500)
            RedeemerImpl(api).redeem(RedeemRequest.VoucherCode("", "TRIP5"))
        }
        // The view model is built after redemption, so it has no history until the screen asks for
        // it.
        val vm = VoucherViewModel(SafePackagesFetcher(api), tracker, sdk, RedeemerImpl(api))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The screen gets its navigator through LocalAppNavigator, here over a
            // NavHostController on the activity.
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(NavHostController(activity))) {
                ZenvedexTransactionsScreen(viewModel = vm)
            }
        }
        // Up to 800 polls with a 25 ms sleep each, so at least 20 s before giving up.
        repeat(800) {
            // Robolectric draws no frames, and a device's draw pass is where Compose places what changed:
            // a layout pass stands in for it.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idle()
            val texts = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            // Returning here ends the test as passed once the entry shows.
            if ("Voucher TRIP5" in texts) return
            Thread.sleep(25)
        }
        // Reached only when every poll missed the entry.
        throw AssertionError("the history never showed")
    }
}

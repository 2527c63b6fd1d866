package checkout

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getBuyNowLabel
import app.localization.getGiveDiscountTitle
import app.localization.getTopUpLabel
import app.localization.getUsedZenvedexLabel
import com.calralia.CalraliaApp
import com.calralia.home.HomeV2Activity
import com.calralia.sdk.model.VoucherParams
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import paypalclient.PayPalClient
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitCurrentResumed
import robolectric.composeNavController
import robolectric.root
import robolectric.signIn

// The v1.5 checkout as the started program opens it: the v1.5 home's My eSIMs tab, the eSIM card's top-up, a top-up
// package and its buy button open the checkout (the app graph's view models over the stub backend); a paid order opens
// its order page, a payment the buyer leaves at the wallet shows so and stays on the checkout.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class CheckoutScreenTest {

    init { LocaleHolder.maps.clear() }

    @get:Rule
    val app = StubApp()
    private lateinit var home: HomeV2Activity

    @After
    fun stop() {
        if (::home.isInitialized) home.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    private fun nodes(): List<SemanticsNode> {
        (root(home.window.decorView) as ViewRootForTest).view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return root(home.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The first node that shows [text] (an enabled control when [control]), once one shows (up to 20 s). */
    private fun await(text: String, control: Boolean = false): SemanticsNode {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            nodes().firstOrNull {
                text in texts(it) && (!control || (SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config))
            }?.let { return it }
            check(System.currentTimeMillis() < end) { "\"$text\" not shown: " + nodes().flatMap(::texts) }
            Thread.sleep(25)
        }
    }

    private fun tap(text: String) = await(text, control = true).config[SemanticsActions.OnClick].action!!()

    /** Signs in ([signedIn] runs then), gives the account an eSIM and opens the checkout of its 1 GB top-up as the program does. */
    private fun openCheckout(signedIn: () -> Unit = {}) {
        app.signIn()
        signedIn()
        app.stub.issueSim("ana@example.com", 101)
        home = Robolectric.buildActivity(HomeV2Activity::class.java, HomeV2Activity.newIntent(ApplicationProvider.getApplicationContext()))
            .setup().get()
        // Shimmers animate endlessly: with the choreographer paused, frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        tap("My eSIMs")
        tap(Babel2.INSTANCE.getTopUpLabel())
        tap("1 GB")
        tap(Babel2.INSTANCE.getBuyNowLabel())
        await("Complete Order")
    }

    @Test
    fun aPayPalPaymentTheBuyerApprovesIsPaidAndOpensTheOrder() {
        openCheckout()
        tap("PayPal")
        PayPalClient.approveNext()
        app.stub.markPaid(1)
        tap("Pay with PayPal")
        await("Order completed")
    }

    @Test
    fun aPayPalPaymentTheBuyerLeavesIsNotPaidAndKeepsTheCheckout() {
        openCheckout()
        tap("PayPal")
        tap("Pay with PayPal")
        await("Payment canceled")
        await("Pay with PayPal", control = true)
    }

    // The balance/code card: with no balance used it is the prompt (not an applied card showing the checkout's total
    // as used balance), and the prompt opens the balance/code sheet with the balance the checkout can use; the balance
    // chosen there is handed back to the checkout, which then shows it as used.
    @Test
    fun theBalancePromptOpensTheSheetAndTheBalanceChosenThereShowsAsUsed() {
        openCheckout {
            app.stub.issueVoucher("TRIP3", 300)
            runBlocking { appSdk.applyVoucher("TRIP3", VoucherParams("TRIP3")) }
        }
        val shown = nodes().flatMap(::texts)
        assertTrue(shown.toString(), Babel2.INSTANCE.getUsedZenvedexLabel() !in shown)
        // The sheet opens on the checkout once its entry has resumed, as a user's tap comes (robolectric/NavTransitions).
        home.composeNavController().awaitCurrentResumed()
        tap(Babel2.INSTANCE.getGiveDiscountTitle())
        tap("3.00")
        tap("Apply Zenvedex")
        await(Babel2.INSTANCE.getUsedZenvedexLabel())
        await("3.00")
    }
}

package checkout

import analytics.Mobilytics
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.BasicText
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
import androidx.navigation.toRoute
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.calralia.data.ReferralSettingsSyncer
import app.checkout.CheckoutPresenter
import app.localization.LocaleHolder
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.util.PaymentMethodCreator
import com.stripe.android.model.PaymentMethodCreateParams
import arrow.core.Either
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModel2
import checkout2.CouponViewModel
import checkout2.PromotionViewModel
import com.calralia.checkout.v2.nav.NavCheckout
import com.calralia.mobilytics.UserProperty
import com.calralia.orders.contract.nav.NavOrderDetail
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VoucherParams
import com.stripe.android.PaymentConfiguration
import flavor.AppFlavor
import flavor.AppFlavorProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paypalclient.PayPalClient
import robolectric.ViewModelHost
import robolectric.root
import robolectric.tapWhenShown
import sdk.eligibility.BannedUserChecker
import soltaria.soltaRiaGraph
import stubs.StubBackend
import stubs.client
import usecase.LoyaltyOnboardUseCase

// The checkout screen as the app's checkout graph opens it: the package's checkout from the stub
// backend with the gateways to pay with, and what the balance/code sheet hands back.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CheckoutScreenTest {

    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun logEvent(context: UserProperty, event: String?) = Unit
        override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
        override fun setUserProperty(event: AnalyticsEvent) { tracked += event }
    }
    private val mobilytics = Mobilytics(emptyList())
    private val loyalty = object : LoyaltyOnboardUseCase {
        override suspend fun invoke() = Either.Left(LoyaltyOnboardUseCase.Result.Unavailable)
    }
    private lateinit var nav: NavHostController
    private val activity = Robolectric.buildActivity(ViewModelHost::class.java).setup()
    private val host = activity.get()

    @After
    fun stop() = stub.close()

    private fun open(packageId: Int) {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // As the app's start does; the vendor's servers are not reached (its screens are answered below).
        PaymentConfiguration.init(host, "pk_test_checkout")
        val settings = ReferralSettingsSyncer(mobilytics, api, tracker)
        ViewModelHost.viewModels = mapOf(
            CheckoutViewModel2::class.java to {
                CheckoutViewModel2(
                    AppFlavorProvider(AppFlavor.Production, false),
                    object : BannedUserChecker { override suspend fun invoke() = false },
                    api, CheckoutPresenter(mobilytics, tracker, settings, loyalty), { false },
                )
            },
            CheckoutViewModel::class.java to {
                CheckoutViewModel(api, object : PaymentMethodCreator {
                    override suspend fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams) = null
                })
            },
            CouponViewModel::class.java to { CouponViewModel(api, tracker, settings, loyalty) },
            PromotionViewModel::class.java to { PromotionViewModel(api) },
        )
        host.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                NavHost(nav, startDestination = NavCheckout(false, packageId)) {
                    soltaRiaGraph()
                    composable<NavOrderDetail> { BasicText("order ${it.toRoute<NavOrderDetail>().orderId}") }
                }
            }
        }
    }

    private fun awaitText(text: String, enabled: Boolean = false): SemanticsNode {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            (root(host.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val shown = root(host.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { node ->
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } &&
                        !(enabled && SemanticsProperties.Disabled in node.config)
                }
            if (shown != null) return shown
            check(System.currentTimeMillis() < end) { "\"$text\" not shown" }
            Thread.sleep(25)
        }
    }

    @Test
    fun theCheckoutShowsAndAWalletIsChosen() {
        open(100)
        awaitText("Complete Order")
        host.tapWhenShown("PayPal")

        val chosen = tracked.last { it.event.name == "event_payment_method_added" }
        assertEquals("paypal", chosen.params["method"])
        assertEquals(listOf("addtocart", "begin_checkout", "payment_page_view"), tracked.map { it.event.name }.take(3))
    }

    // What the balance/code sheet does: it writes its result to the checkout's entry while it is on
    // top (the entry paused beneath it), then closes, and the checkout is back on top.
    private fun handBack(key: String, value: Any) {
        activity.pause()
        nav.currentBackStackEntry!!.savedStateHandle[key] = value
        activity.resume()
    }

    @Test
    fun theBalanceSheetsAmountPaysTheWholeOrder() {
        open(100)
        awaitText("Complete Order")
        stub.issueVoucher("TRIP5", 450)
        runBlocking { api.applyVoucher("TRIP5", VoucherParams("TRIP5")) }
        handBack("zenvedex", 4.5f)

        awaitText("Complete Order", enabled = true).config[SemanticsActions.OnClick].action!!()
        awaitText("order 1001")
    }

    @Test
    fun aCodeThatIsNotValidShowsItsErrorAndKeepsTheCheckout() {
        open(100)
        awaitText("Complete Order")
        handBack("couponCode", "NOPE")

        awaitText("This code is not valid")
        awaitText("Complete Order")
    }

    @Test
    fun aPayPalPaymentTheBuyerApprovesIsPaidAndOpensTheOrder() {
        open(100)
        host.tapWhenShown("PayPal")
        PayPalClient.approveNext()
        stub.markPaid(1)

        val end = System.currentTimeMillis() + 15_000
        var payWithPayPal: SemanticsNode? = null
        while (payWithPayPal == null) {
            check(System.currentTimeMillis() < end) { "the PayPal button not shown" }
            (root(host.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            payWithPayPal = root(host.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull {
                "Pay with PayPal" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && SemanticsActions.OnClick in it.config
            }
        }
        payWithPayPal.config[SemanticsActions.OnClick].action!!()
        awaitText("order 1001")
    }

    @Test
    fun aSavedCardPaymentLeftOnTheVendorsScreenIsNotPaid() {
        open(100)
        awaitText("Complete Order")
        // What the card screen does: it hands the saved card back to the checkout beneath it.
        nav.navigate(NavOrderDetail(0))
        awaitText("order 0")
        nav.previousBackStackEntry!!.savedStateHandle.apply {
            set("alias", "Travel"); set("paymentId", "pm_card_1"); set("paymentName", "Visa")
        }
        nav.popBackStack()

        awaitText("Complete Order", enabled = true).config[SemanticsActions.OnClick].action!!()
        var started: Intent? = null
        val end = System.currentTimeMillis() + 15_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            started = shadowOf(host).peekNextStartedActivityForResult()?.intent
            Thread.sleep(25)
        }
        assertEquals("com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity", started!!.component!!.className)
        assertTrue(started.extras!!.apply { keySet() }.toString().contains("pm_card_1"))
        // The vendor's confirmation screen answers as it does when the buyer leaves it.
        val canceled = Class.forName("com.stripe.android.payments.paymentlauncher.InternalPaymentResult\$Canceled")
            .getField("INSTANCE").get(null) as Parcelable
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("extra_args", canceled))

        awaitText("Payment canceled")
    }
}

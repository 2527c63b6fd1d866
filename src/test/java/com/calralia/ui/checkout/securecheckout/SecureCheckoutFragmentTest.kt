/*
 * Each test starts with open(), which signs in, shows the package's checkout in HomeActivity and
 * fills the lateinit fields that every later step reads. A payment method is then pushed by
 * choose(), the terms checkbox is set and the action button clicked. Results are read back from
 * the stub backend's order list, where the tests expect an order id of 1000 plus its checkout's
 * id. Waits go through idleWhile, awaitValue and frames, or through framesWhile where the main
 * looper must run frames. Card payments end in payByCardConfirmed, which answers the vendor's
 * confirmation activity with a built succeeded result.
 */
package com.calralia.ui.checkout.securecheckout

import robolectric.idleWhile
import robolectric.awaitValue
import robolectric.esimRows
import robolectric.esimTab
import robolectric.frames
import robolectric.homeOnEsimTab
import robolectric.openProfileTab
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calralia.orders.databinding.ItemOrderBinding
import com.calralia.orders.presentation.ordercompleted.OrderCompletedFragment
import com.calralia.orders.presentation.ordercompleted.OrderCompletedViewModel
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.appSdk
import robolectric.checkoutHome
import robolectric.signIn
import com.calralia.CalraliaApp
import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
import app.fetch.flow.FetchState
import app.util.CheckoutPaymentFlow
import com.calralia.app.databinding.FragmentChoosePaymentMethodBinding
import com.calralia.app.databinding.FragmentPaymentFailedBinding
import com.calralia.app.databinding.FragmentSavedCardsListBinding
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.designsystem.databinding.CvErrorViewBinding
import com.calvania.calralia.R
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.sdk.model.VoucherParams
import com.calralia.sdk.model.Zenvedex
import com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragment
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeViewModel
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragment
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.parsers.PaymentIntentJsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import paypalclient.PayPalClient
import org.robolectric.annotation.Config

// The secure-checkout screen as the program opens it (HomeActivity with the package's checkout, the app graph injecting the
// screen and making its view models): it makes the package's checkout on the stub backend, takes back the checkout with
// the balance applied on the apply-code screen and the balance chosen on the payment screens, and the terms agreed, pays
// the order with the balance; a card goes through the vendor's confirmation screen and PayPal through its client, and the
// order completes only once paid.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class SecureCheckoutFragmentTest {

    @get:Rule
    val app = StubApp()

    /**
     * These five fields are set only by open(), so every test must call it before touching them.
     */
    private lateinit var home: Home
    private lateinit var screen: SecureCheckoutFragment
    private lateinit var model: CheckoutViewModel
    private lateinit var binding: FragmentSecureCheckoutBinding
    private lateinit var applyCode: ApplyCodeViewModel

    /**
     * Ids of the account's orders on the backend; an empty list means no order was placed.
     */
    private fun orders() = runBlocking { (appSdk.fetchOrders(ListFilter.Normal) as FetchState.Content).value.orders.map { (it as Order).id } }

    /** Opens the checkout of package [packageId] for a new account and waits for its checkout. */
    private fun open(packageId: Int = 100): Checkout {
        app.signIn()
        home = checkoutHome(packageId)
        screen = home.shown(SecureCheckoutFragment::class.java)
        model = ViewModelProvider(screen)[CheckoutViewModel::class.java]
        // Scoped to the activity, not the screen, so it is the view model the apply-code screen
        // shares.
        applyCode = ViewModelProvider(home.activity)[ApplyCodeViewModel::class.java]
        binding = FragmentSecureCheckoutBinding.bind(screen.requireView())
        // The checkout is made asynchronously on the stub, so the value stays null until it
        // returns.
        idleWhile { model.checkout.value == null }
        return model.checkout.value!!
    }

    /**
     * Emits through the app-wide CheckoutPaymentFlow, as the payment screens do, then waits until
     * the checkout's view model has taken this method as confirmed.
     */
    private fun choose(method: InternalCheckoutPaymentMethodModel) {
        CheckoutPaymentFlow.emitPaymentMethod(CheckoutPaymentFlow.PaymentMethodEvent.Regular(method))
        idleWhile { model.confirmedPaymentModel.value != method }
    }

    @Test
    fun theAppliedBalancePaysTheOrderOnceTheTermsAreAgreed() {
        val checkout = open()
        app.stub.issueVoucher("TRIP5", 500)
        runBlocking { appSdk.applyVoucher("TRIP5", VoucherParams("TRIP5")) }

        // A null code with a Zenvedex of the full price asks for the balance to pay the checkout.
        applyCode.applyPromotionCode(checkout.id!!, null, Zenvedex(checkout.price!!), CalraliaPaymentMethod.zenvedex)
        // The 500 issued is more than is needed, so the wait ends at 450 minor units used.
        idleWhile { model.checkout.value!!.usedZenvedex?.minorAmount != 450 }
        // The AIR_MONEY gateway with the zenvedex method is how the balance is chosen as the
        // payment.
        choose(InternalCheckoutPaymentMethodModel(GatewayType.AIR_MONEY, CalraliaPaymentMethod.zenvedex))

        // With the terms unchecked, the click must not place an order, so the list stays empty.
        binding.termsCheckbox.getCheckbox()!!.isChecked = false
        binding.actionButton.performClick()
        idleWhile { false }
        assertEquals(emptyList<Int>(), orders())

        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        binding.actionButton.performClick()
        idleWhile { orders().isEmpty() }
        assertEquals(listOf(1000 + checkout.id!!), orders())
        // My eSIMs lists the eSIM the order gave.
        val esims = esimTab(homeOnEsimTab()).recyclerView
        idleWhile { esimRows(esims).isEmpty() }
        // The order's eSIM is the stub's first, id 1, shown as "8900" followed by 14 zero-padded
        // digits, e.g. 89000000000000000001.
        assertEquals(listOf("8900%014d".format(1)), esimRows(esims).map { it.tvApiPackageTypeValue.text.toString() })
    }

    /**
     * Collects TextView texts depth-first through view groups; any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Package 300's 10% off is more than WELCOME10's cap: the code's banner names the cap.
    @Test
    fun aCappedCodesBannerNamesItsCap() {
        val checkout = open(300)
        applyCode.applyPromotionCode(checkout.id!!, "WELCOME10", null, CalraliaPaymentMethod.visa)
        // Polls until some text under the button mentions "capped", then returns that text.
        val banner = awaitValue { texts(binding.applyCodeButton).firstOrNull { "capped" in it } }
        // The banner itself is the failure message, so a failing run shows what it said.
        assertTrue(banner, "$2.00" in banner)
    }

    // The order of a checkout with a code and the balance paying the rest: the order-completed screen shows the gateway, the
    // discount and the balance used, and the order list what was left to pay.
    @Test
    fun theOrderShowsTheCheckoutsGatewayDiscountAndBalance() {
        val checkout = open(300)
        app.stub.issueVoucher("TRIP24", 2400)
        runBlocking { appSdk.applyVoucher("TRIP24", VoucherParams("TRIP24")) }
        // The code goes first and is awaited at a 200 discount, the cap; only then is the balance
        // applied.
        applyCode.applyPromotionCode(checkout.id!!, "WELCOME10", null, CalraliaPaymentMethod.zenvedex)
        idleWhile { model.checkout.value!!.discount?.minorAmount != 200 }
        // The price is read again from the model so the balance request uses the checkout as it
        // stands after the discount.
        applyCode.applyPromotionCode(checkout.id!!, null, Zenvedex(model.checkout.value!!.price!!), CalraliaPaymentMethod.zenvedex)
        idleWhile { model.checkout.value!!.usedZenvedex?.minorAmount != 2400 }
        choose(InternalCheckoutPaymentMethodModel(GatewayType.AIR_MONEY, CalraliaPaymentMethod.zenvedex))
        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        binding.actionButton.performClick()

        val done = home.shown(OrderCompletedFragment::class.java)
        // The first payment-detail row's gateway names the balance as the way the order was paid.
        assertEquals("Balance", frames { ViewModelProvider(done)[OrderCompletedViewModel::class.java].orderFlow.value }.paymentDetailList.first().gatewayModel?.title)
        // Waits for the balance row of -$24.00; the code's -$2.00 must then show among the same
        // texts.
        val rows = awaitValue { texts(done.requireView()).takeIf { "-$24.00" in it } }
        assertTrue(rows.toString(), "-$2.00" in rows)

        val (list, profile) = openProfileTab()
        // This profile label opens the orders list once it shows.
        awaitValue { profile.eighteenthLabel.takeIf { it.isShown } }.performClick()
        // requestLayout on each try lets the list lay out, so its first row exists as a child.
        val row = awaitValue { list.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.isShown }?.apply { requestLayout() }?.getChildAt(0) as? ConstraintLayout }
        // Discount and balance covered the whole price, so the order shows nothing left to pay.
        assertEquals("$0.00", ItemOrderBinding.bind(row).priceText.text.toString())
    }

    /** Runs the main looper, frames included (the launchers' Compose host), while [waiting] holds, up to 10 s. */
    private fun framesWhile(waiting: () -> Boolean) {
        // Up to 10 s of real time; on timeout it returns quietly and the caller's assertion
        // reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (waiting() && System.currentTimeMillis() < end) {
            // Each turn advances the main looper by 20 ms, running due frames, then sleeps 10 ms
            // of real time so work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Pays with the chosen card, answers the vendor's confirmation screen (for card [stripeId]) as confirmed, and gives the orders after. */
    private fun payByCardConfirmed(stripeId: String = "pm_card_1"): List<Int?> {
        binding.actionButton.performClick()
        var started: Intent? = null
        // Each poll takes the next activity started for result, so started keeps the first one
        // seen.
        framesWhile { shadowOf(home.activity).nextStartedActivityForResult?.intent.also { started = it } == null }
        assertEquals("com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity", started!!.component!!.className)
        // keySet() makes the Bundle unparcel its data, so toString lists the extras and the card's
        // id can be found in them.
        assertTrue(started!!.extras!!.apply { keySet() }.toString().contains(stripeId))
        // A succeeded payment intent built from JSON with Stripe's own parser.
        val intent = PaymentIntentJsonParser().parse(JSONObject("""{"id":"pi_1","object":"payment_intent","status":"succeeded","payment_method_types":["card"],"livemode":false}"""))
        // The completed result is reached by class name and constructor lookup, then passed on as
        // a Parcelable.
        val completed = Class.forName("com.stripe.android.payments.paymentlauncher.InternalPaymentResult\$Completed")
            .getConstructor(StripeIntent::class.java).newInstance(intent) as Parcelable
        // Returns RESULT_OK with the result under "extra_args", as if the confirmation activity
        // had finished.
        shadowOf(home.activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("extra_args", completed))
        // The payment is handled only after this result arrives, so the orders are read once
        // loading ends.
        framesWhile { paying() }
        return orders()
    }

    /**
     * A different CheckoutViewModel class from the imported one, also scoped to the screen, whose
     * state tells whether payment is in progress.
     */
    private fun paying() = ViewModelProvider(screen)[checkout2.CheckoutViewModel::class.java].stateFlow.value.isLoading

    @Test
    fun aCardPaymentCompletesTheOrderOnlyOnceThePaymentIsPaid() {
        val checkout = open()
        choose(InternalCheckoutPaymentMethodModel(GatewayType.STRIPE, CalraliaPaymentMethod.visa, paymentMethodTitle = "Travel", paymentMethodStripeId = "pm_card_1"))
        binding.termsCheckbox.getCheckbox()!!.isChecked = true

        // The vendor confirmed the card, but the backend has no payment for the checkout.
        assertEquals(emptyList<Int>(), payByCardConfirmed())

        // Only now does the backend hold a payment, so the same confirmation completes the order.
        app.stub.markPaid(checkout.id!!)
        assertEquals(listOf(1000 + checkout.id!!), payByCardConfirmed())
    }

    // A saved card chosen in the checkout's picker pays the order: the order-completed screen's payment method row names
    // the card, and so does the order's detail, opened from the profile tab's orders list.
    @Test
    fun theSavedCardThatPaidIsTheOrdersPaymentMethod() {
        val checkout = open()
        val card = runBlocking {
            // A setup intent confirmed on the stub with card details, as the vendor would, before
            // it is saved under the alias "Work".
            val setup = (appSdk.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            app.stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            (appSdk.saveCreditCard(SaveCreditCardRequest(setup, "Work")) as FetchState.Content).value
        }
        // The picker's rows come from these gateways, so they must be loaded before it opens.
        idleWhile { model.gateways.value.isEmpty() }
        // Waits for row 0's view holder, then taps it.
        fun RecyclerView.first() = frames { findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        binding.choosePayment.getClSelectPayment()!!.performClick()
        FragmentChoosePaymentMethodBinding.bind(home.shown(ChoosePaymentMethodFragment::class.java).requireView()).recyclerView.first()
        FragmentSavedCardsListBinding.bind(home.shown(SavedCardsListFragment::class.java).requireView()).recyclerView.first()
        // Coming back from the picker and the list, the checkout's view may be a new one, so the
        // field is rebound; payByCardConfirmed clicks through it.
        binding = FragmentSecureCheckoutBinding.bind(home.shown(SecureCheckoutFragment::class.java).requireView())
        idleWhile { model.confirmedPaymentModel.value == null }
        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        // Marked paid first so the confirmed card completes the order, not the payment-failed
        // path.
        app.stub.markPaid(checkout.id!!)
        // The card pays with its vendor's payment method.
        payByCardConfirmed(stripeId = card.cardId!!)

        awaitValue { texts(home.shown(OrderCompletedFragment::class.java).requireView()).takeIf { "Work" in it } }
        val (list, profile) = openProfileTab()
        awaitValue { profile.eighteenthLabel.takeIf { it.isShown } }.performClick()
        val row = awaitValue { list.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.isShown }?.apply { requestLayout() }?.getChildAt(0) as? ConstraintLayout }
        ItemOrderBinding.bind(row).contentLayout.performClick()
        // The order's detail is searched across the whole window, wherever it shows.
        awaitValue { texts(list.window.decorView).takeIf { "Work" in it } }
    }

    @Test
    fun anUnpaidCardOpensThePaymentFailedScreenWithTheBackendsReasonAndItsButtonGoesBackToTheCheckout() {
        open()
        choose(InternalCheckoutPaymentMethodModel(GatewayType.STRIPE, CalraliaPaymentMethod.visa, paymentMethodTitle = "Travel", paymentMethodStripeId = "pm_card_1"))
        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        // No markPaid here, so the backend refuses the payment and no order appears.
        assertEquals(emptyList<Int>(), payByCardConfirmed())

        val failed = FragmentPaymentFailedBinding.bind(home.shown(PaymentFailedFragment::class.java).requireView())
        framesWhile { !failed.paymentErrorView.tvEmptyDesc.text.contains("not completed") }
        assertEquals("We're sorry, an error has occurred. The payment was not completed", failed.paymentErrorView.tvEmptyDesc.text.toString())

        // The error view's button is the only way back tested here.
        CvErrorViewBinding.bind(failed.paymentErrorView.getChildAt(0)).button.performClick()
        // A lambda, so each poll lists the host's PaymentFailedFragment instances again.
        val dialogs = { home.host.childFragmentManager.fragments.filterIsInstance<PaymentFailedFragment>() }
        framesWhile { dialogs().isNotEmpty() }
        assertEquals(emptyList<PaymentFailedFragment>(), dialogs())
        // The checkout screen's destination, where the picker tests also land after a choice.
        assertEquals(R.id.packagePreviewFragment, home.nav.currentDestination?.id)
    }

    @Test
    fun aPayPalPaymentCompletesTheOrderOnceTheBuyerApprovesIt() {
        val checkout = open()
        choose(InternalCheckoutPaymentMethodModel(GatewayType.PAYPAL, CalraliaPaymentMethod.paypal))
        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        // Marked paid in advance, so only the buyer's approval decides whether an order appears.
        app.stub.markPaid(checkout.id!!)

        // The buyer leaves PayPal's checkout: nothing is paid.
        binding.actionButton.performClick()
        framesWhile { false }
        assertEquals(emptyList<Int>(), orders())

        // After this, the next PayPal flow counts as approved and the click completes the order.
        PayPalClient.approveNext()
        binding.actionButton.performClick()
        framesWhile { orders().isEmpty() }
        assertEquals(listOf(1000 + checkout.id!!), orders())
    }
}

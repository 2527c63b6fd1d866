package com.calralia.orders.presentation.ordercompleted

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.util.CheckoutPaymentFlow
import com.calralia.CalraliaApp
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.databinding.CvStickyButtonBinding
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.orders.databinding.CvLoyaltyStatusBinding
import com.calralia.orders.databinding.FragmentOrderCompletedBinding
import com.calralia.sdk.model.GatewayType
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.ui.mysims.MySimFragment
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import paypalclient.PayPalClient
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.checkoutHome
import robolectric.closeEsimDetail
import robolectric.frames
import robolectric.openEsimDetail
import robolectric.signIn
import robolectric.tapNode

// A checkout paid on the stub (PayPal approved, the stub's payment marked) leaves the secure checkout for the
// order-completed screen, all over the app graph in HomeActivity, and that screen shows the paid order and its loyalty
// status; after it the orders navigator goes back to the store, or to My eSIMs where the order was reached from there.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OrderCompletedFragmentTest {

    @get:Rule
    val app = StubApp()

    /** Pays the checkout [home] shows with PayPal (the stub's payment marked, the buyer approving); the checkout's id. */
    private fun payWithPayPal(home: Home): Int {
        val checkout = home.shown(SecureCheckoutFragment::class.java)
        val binding = FragmentSecureCheckoutBinding.bind(checkout.requireView())
        val model = ViewModelProvider(checkout)[CheckoutViewModel::class.java]
        val id = frames { model.checkout.value?.id }
        val method = InternalCheckoutPaymentMethodModel(GatewayType.PAYPAL, CalraliaPaymentMethod.paypal)
        CheckoutPaymentFlow.emitPaymentMethod(CheckoutPaymentFlow.PaymentMethodEvent.Regular(method))
        frames { model.confirmedPaymentModel.value?.takeIf { it == method } }
        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        app.stub.markPaid(id)
        PayPalClient.approveNext()
        binding.actionButton.performClick()
        return id
    }

    @Test
    fun aPaidCheckoutShowsTheOrderAndItsButtonReturnsToTheStore() {
        app.signIn()
        val home = checkoutHome()
        val id = payWithPayPal(home)
        val shown = FragmentOrderCompletedBinding.bind(home.shown(OrderCompletedFragment::class.java).requireView())
        assertEquals(1000 + id, home.nav.currentBackStackEntry!!.arguments!!.getInt("order_id"))
        frames { shown.textOne.text.toString().takeIf { it.contains("ORD-${1000 + id}") } }
        // The loyalty card takes the order's ranking (the stub's first tier, none above it: its gradient, the progress
        // card swapped for the banner); the order earned no credit, so the earned-credit banner stays hidden.
        val status = CvLoyaltyStatusBinding.bind(shown.loyaltyStatus.getChildAt(0))
        assertEquals(View.GONE, status.cardView.visibility)
        assertEquals(View.VISIBLE, status.zenvedexBanner.visibility)
        assertEquals(listOf(Color.WHITE, Color.BLACK), (status.arrowImage.drawable as GradientDrawable).colors!!.toList())
        assertEquals(View.GONE, shown.zenvedexBanner.visibility)

        CvStickyButtonBinding.bind(shown.stickyButton.getChildAt(0)).button.performClick()
        assertEquals(R.id.storeFragment, home.nav.currentDestination?.id)
    }

    // A top-up bought from its eSIM's detail and paid: the order-completed screen tells how a top-up is used, not how an
    // eSIM is installed.
    @Test
    fun aPaidTopUpsOrderTellsHowTopUpsAreUsed() {
        app.signIn()
        val iccid = "8900%014d".format(app.stub.issueSim("ana@example.com", 101))
        val home = Home()
        home.activity.selectSimTab()
        home.shown(MySimFragment::class.java)
        tapNode(openEsimDetail(home.host, iccid), "BUY NOW")
        closeEsimDetail()
        payWithPayPal(home)

        val shown = FragmentOrderCompletedBinding.bind(home.shown(OrderCompletedFragment::class.java).requireView())
        frames { shown.textOne.text.takeIf { it.contains("ORD-") } }
        assertEquals("How to Use Top-up Package", shown.textTwo.text.toString())
    }

    @Test
    fun anOrderReachedFromMyEsimsReturnsThere() {
        app.signIn()
        val home = Home()
        home.activity.selectSimTab()
        home.shown(MySimFragment::class.java)
        home.nav.navigate(R.id.orderCompletedFragment, bundleOf("order_id" to 1001))
        val screen = home.shown(OrderCompletedFragment::class.java)

        assertTrue(screen.ordersNavigator.navigateAfterOrder(screen))
        assertEquals(R.id.mySimFragment, home.nav.currentDestination?.id)
    }
}

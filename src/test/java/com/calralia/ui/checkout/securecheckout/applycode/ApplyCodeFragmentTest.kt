package com.calralia.ui.checkout.securecheckout.applycode

import androidx.lifecycle.ViewModelProvider
import app.util.CheckoutPaymentFlow
import com.calralia.CalraliaApp
import com.calralia.app.databinding.CvApplyCodeBinding
import com.calralia.app.databinding.FragmentApplyCodeBinding
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.designsystem.databinding.CvCalraliaCustomFieldBinding
import com.calralia.sdk.model.GatewayType
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.checkoutHome
import robolectric.frames
import robolectric.signIn

// The apply-code screen as the secure checkout opens it (its apply-code button, once a payment method is chosen), over the
// app graph: a code typed and applied there discounts the checkout on the stub backend, and the checkout screen shows it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ApplyCodeFragmentTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun aCodeAppliedFromTheCheckoutDiscountsIt() {
        app.signIn()
        val home = checkoutHome(101)
        val checkout = home.shown(SecureCheckoutFragment::class.java)
        val model = ViewModelProvider(checkout)[CheckoutViewModel::class.java]
        frames { model.checkout.value }
        val card = InternalCheckoutPaymentMethodModel(GatewayType.STRIPE, CalraliaPaymentMethod.visa, paymentMethodTitle = "Travel", paymentMethodStripeId = "pm_card_1")
        CheckoutPaymentFlow.emitPaymentMethod(CheckoutPaymentFlow.PaymentMethodEvent.Regular(card))
        frames { model.confirmedPaymentModel.value }
        FragmentSecureCheckoutBinding.bind(checkout.requireView()).applyCodeButton.clDefaultView!!.performClick()

        val screen = home.shown(ApplyCodeFragment::class.java)
        val codeView = CvApplyCodeBinding.bind(FragmentApplyCodeBinding.bind(screen.requireView()).applyCodeView.getChildAt(0))
        CvCalraliaCustomFieldBinding.bind(codeView.codeTextfield.getChildAt(0)).fieldInput.setText("welcome10")
        codeView.applyButton.performClick()

        val discounted = frames { model.checkout.value?.takeIf { it.coupon != null } }
        assertEquals("WELCOME10" to 130, discounted.coupon!!.code to discounted.discount!!.minorAmount)
    }
}

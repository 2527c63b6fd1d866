package com.calralia.ui.checkout.securecheckout.applycode

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.fetch.flow.FetchState
import app.resources.ColorIds
import app.util.CheckoutPaymentFlow
import com.calralia.CalraliaApp
import com.calralia.app.databinding.CvApplyCodeBinding
import com.calralia.app.databinding.CvUseZenvedexBinding
import com.calralia.app.databinding.FragmentApplyCodeBinding
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.app.databinding.ItemZenvedexUseBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.designsystem.databinding.CvCalraliaCustomFieldBinding
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.VoucherParams
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.checkoutHome
import robolectric.frames
import robolectric.signIn

// The apply-code screen as the secure checkout opens it (its apply-code button, once a payment method is chosen), over the
// app graph: a code typed and applied there discounts the checkout on the stub backend, and the checkout screen shows it;
// its use-credit list offers the balance the stub lets the account spend on this checkout.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ApplyCodeFragmentTest {

    @get:Rule
    val app = StubApp()

    private lateinit var model: CheckoutViewModel

    /** The signed-in user's checkout of package 101, a card chosen, and the apply-code screen its button opens. */
    private fun openApplyCode(): FragmentApplyCodeBinding {
        val home = checkoutHome(101)
        val checkout = home.shown(SecureCheckoutFragment::class.java)
        model = ViewModelProvider(checkout)[CheckoutViewModel::class.java]
        frames { model.checkout.value }
        val card = InternalCheckoutPaymentMethodModel(GatewayType.STRIPE, CalraliaPaymentMethod.visa, paymentMethodTitle = "Travel", paymentMethodStripeId = "pm_card_1")
        CheckoutPaymentFlow.emitPaymentMethod(CheckoutPaymentFlow.PaymentMethodEvent.Regular(card))
        frames { model.confirmedPaymentModel.value }
        FragmentSecureCheckoutBinding.bind(checkout.requireView()).applyCodeButton.clDefaultView!!.performClick()
        return FragmentApplyCodeBinding.bind(home.shown(ApplyCodeFragment::class.java).requireView())
    }

    @Test
    fun aCodeAppliedFromTheCheckoutDiscountsIt() {
        app.signIn()
        val codeView = CvApplyCodeBinding.bind(openApplyCode().applyCodeView.getChildAt(0))
        CvCalraliaCustomFieldBinding.bind(codeView.codeTextfield.getChildAt(0)).fieldInput.setText("welcome10")
        codeView.applyButton.performClick()

        val discounted = frames { model.checkout.value?.takeIf { it.coupon != null } }
        assertEquals("WELCOME10" to 130, discounted.coupon!!.code to discounted.discount!!.minorAmount)
    }

    // A code the backend refuses is told in the error alert (its colour), not in the success one.
    @Test
    fun aRefusedCodeIsToldInTheErrorAlert() {
        app.signIn()
        val screen = openApplyCode()
        val codeView = CvApplyCodeBinding.bind(screen.applyCodeView.getChildAt(0))
        CvCalraliaCustomFieldBinding.bind(codeView.codeTextfield.getChildAt(0)).fieldInput.setText("nope")
        codeView.applyButton.performClick()

        val decor = screen.root.rootView as ViewGroup
        val alert = frames { (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<TextView>().firstOrNull() }
        assertEquals(ContextCompat.getColor(decor.context, ColorIds.alertError), (alert.background as ColorDrawable).color)
    }

    @Test
    fun theUseCreditListOffersTheAccountsBalance() {
        app.signIn()
        app.stub.issueVoucher("TRIP5", 500)
        val balance = runBlocking {
            appSdk.applyVoucher("TRIP5", VoucherParams("TRIP5"))
            (appSdk.getUser() as FetchState.Content).value.zenvedex.formatted
        }
        val useCredit = CvUseZenvedexBinding.bind(openApplyCode().useZenvedex.getChildAt(0))
        try {
            val list = useCredit.recyclerView
            // The credit rows (the loading placeholders gone), as the list lays them out once attached to its window.
            val rows = frames {
                list.takeIf { it.isAttachedToWindow && (it.adapter?.itemCount ?: 0) > 0 && it.adapter!!.getItemViewType(0) == 0 }?.let {
                    it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                    it.layout(0, 0, it.measuredWidth, it.measuredHeight)
                    (0 until it.childCount).map { i -> ItemZenvedexUseBinding.bind(it.getChildAt(i)).titleText.text.toString() }
                }
            }
            assertEquals(listOf(balance), rows)
            // The fetch done, the card's loading ends: its title shows in place of the shimmer.
            frames { useCredit.shimmer.root.takeIf { it.visibility == View.GONE } }
            assertEquals(View.VISIBLE, useCredit.fourthText.visibility)
        } finally {
            // The card's loading shimmer animates endlessly while it shows.
            useCredit.shimmer.root.stopShimmer()
        }
    }
}

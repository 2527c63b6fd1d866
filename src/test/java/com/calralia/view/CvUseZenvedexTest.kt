package com.calralia.view

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.fetch.flow.FetchState
import app.util.CheckoutPaymentFlow
import com.calralia.CalraliaApp
import com.calralia.app.databinding.CvUseZenvedexBinding
import com.calralia.app.databinding.FragmentApplyCodeBinding
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.app.databinding.ItemZenvedexUseBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.VoucherParams
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeFragment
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

// The use-credit list as the program opens it: the secure checkout's apply-code button (a payment method chosen) opens
// the apply-code screen, whose list offers the balance the stub backend lets the account spend on this checkout.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class CvUseZenvedexTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theApplyCodeScreenOffersTheAccountsBalance() {
        app.signIn()
        app.stub.issueVoucher("TRIP5", 500)
        val balance = runBlocking {
            appSdk.applyVoucher("TRIP5", VoucherParams("TRIP5"))
            (appSdk.getUser() as FetchState.Content).value.zenvedex.formatted
        }
        val home = checkoutHome(101)
        val checkout = home.shown(SecureCheckoutFragment::class.java)
        val model = ViewModelProvider(checkout)[CheckoutViewModel::class.java]
        frames { model.checkout.value }
        val card = InternalCheckoutPaymentMethodModel(GatewayType.STRIPE, CalraliaPaymentMethod.visa, paymentMethodTitle = "Travel", paymentMethodStripeId = "pm_card_1")
        CheckoutPaymentFlow.emitPaymentMethod(CheckoutPaymentFlow.PaymentMethodEvent.Regular(card))
        frames { model.confirmedPaymentModel.value }
        FragmentSecureCheckoutBinding.bind(checkout.requireView()).applyCodeButton.clDefaultView!!.performClick()

        val screen = home.shown(ApplyCodeFragment::class.java)
        val useCredit = CvUseZenvedexBinding.bind(FragmentApplyCodeBinding.bind(screen.requireView()).useZenvedex.getChildAt(0))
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

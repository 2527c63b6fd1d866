/*
 * Exercises the two secure-checkout card views directly on a themed application context.
 * CvApplyCodeButton is fed successive Checkout values through updateState, and each call must
 * reset its state, texts and cap banner from what came before. CvChoosePayment is first inflated
 * with no method, then given a method, and its select row and selected row swap visibility.
 */
package com.calralia.view

import android.content.Context
import android.view.View
import androidx.appcompat.R as AppCompatR
import androidx.test.core.app.ApplicationProvider
import com.calralia.checkout.presentation.PromotionState
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.CampaignModel
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Coupon
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.Price
import com.calvania.calralia.R
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The secure checkout's two card views: the applied code or used balance, and the chosen payment method.
@RunWith(RobolectricTestRunner::class)
class CheckoutCardViewsTest {
    /**
     * Both views inflate AppCompat-styled layouts, which need an AppCompat theme on the context.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>().apply { setTheme(AppCompatR.style.Theme_AppCompat) }

    /**
     * Builds a price from minor units: usd(900) gives "9.00", 900 and "$9.00". String.format uses
     * the default locale, so the decimal sign follows it.
     */
    private fun usd(minor: Int) = Price("%.2f".format(minor / 100.0), minor, "$%.2f".format(minor / 100.0), Currency.Regular("USD", "$"))

    /**
     * Price 900 and total 1000 are fixed. The one discount argument fills both the discount and
     * the promotional discount. A code becomes a Coupon, and the discount is always marked capped,
     * so the banner depends on the other arguments.
     */
    private fun checkout(usedZenvedex: Price? = null, discount: Price? = null, campaign: CampaignModel? = null, code: String? = null) = Checkout(
        price = usd(900), usedZenvedex = usedZenvedex, discount = discount, pack = null, total = usd(1000),
        promotionalDiscount = discount, rewardZenvedex = null, campaign = campaign, id = 1, createdAt = null,
        coupon = code?.let { Coupon(it) }, referrer = null, sim = null, gateway = null, card = null, voice = null,
        text = null, updateAt = null, isDiscountCapped = true,
    )

    @Test
    fun applyCodeButtonShowsTheAppliedCodeOrTheUsedBalance() {
        val button = CvApplyCodeButton(context)
        val label = button.findViewById<TextView>(R.id.discount_text)!!
        val value = button.findViewById<TextView>(R.id.payment_footer_text)!!
        val capBanner = button.findViewById<View>(R.id.info_banner)!!

        // The campaign's first price, $2.00, is the cap that the banner's message must name.
        val capped = CampaignModel(usd(200), "discount", 20, null, null)
        // A coupon with a discount and a capped campaign selects the discount-code state. The
        // label and the code replace the default view.
        button.updateState(checkout(discount = usd(100), campaign = capped, code = "SAVE20"))
        assertEquals(PromotionState.STATE_DISCOUNT_CODE, button.currentState)
        assertEquals(listOf("DISCOUNT CODE", "SAVE20"), listOf(label.text.toString(), value.text.toString()))
        assertEquals(View.GONE, button.clDefaultView!!.visibility)
        assertEquals(View.VISIBLE, capBanner.visibility)
        assert(capBanner.findViewById<TextView>(R.id.message_text)!!.text.contains("$2.00"))

        // A used balance wins over the campaign.
        button.updateState(checkout(usedZenvedex = usd(300), discount = usd(100), campaign = capped, code = "SAVE20"))
        // The balance is shown in its formatted form ($3.00 for 300 minor units), and
        // latestUsedZenvedex keeps that same string.
        assertEquals(PromotionState.STATE_ZENVEDEX, button.currentState)
        assertEquals("$3.00", value.text.toString())
        assertEquals("$3.00", button.latestUsedZenvedex)
        assertEquals(View.GONE, capBanner.visibility)

        // A null checkout brings back the default view.
        button.updateState(null)
        assertEquals(View.VISIBLE, button.clDefaultView!!.visibility)
    }

    @Test
    fun choosePaymentSwapsTheSelectRowForTheChosenMethod() {
        val view = CvChoosePayment(context)
        // With the flag on and no method chosen yet, only the select row shows.
        view.inflatePaymentSelected(isPXAlphaFeatureEnabled = true)
        assertEquals(View.VISIBLE, view.getClSelectPayment()!!.visibility)
        assertEquals(View.GONE, view.getClPaymentSelected()!!.visibility)

        // Setting the method alone swaps the rows. An organisation bill shows its given title as
        // the label and "BUSINESS" as the heading.
        view.paymentMethod = InternalCheckoutPaymentMethodModel(
            GatewayType.AIR_MONEY, CalraliaPaymentMethod.billToOrganization, paymentMethodTitle = "Company balance",
        )
        val selected = view.getClPaymentSelected()!!
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(view.getClSelectPayment()!!.visibility, selected.visibility))
        assertEquals("Company balance", selected.findViewById<TextView>(R.id.payment_selected_label)!!.text.toString())
        assertEquals("BUSINESS", selected.findViewById<TextView>(R.id.cv_payment_selected_organisation_payment_selected_title)!!.text.toString())
        // The balance can't be changed from here.
        assertEquals(View.GONE, selected.findViewById<View>(R.id.payment_selected_change)!!.visibility)
    }
}

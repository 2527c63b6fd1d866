/*
 * Checks the order and content of the payment detail rows built by Checkout.toPaymentDetailsList.
 * A plain checkout gives only a total row. A discount and used Zenvedex add rows between the total
 * row and a final price row. The campaign type decides whether the discount row is a discount-code
 * row with a rate, a referral row without one, or missing altogether.
 */
package com.calvania.calralia.shared.model

import com.calralia.common.io.model.PaymentDetailRowType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CheckoutPaymentDetailsTest {
    /**
     * Only the type varies between tests. The rate is always "10", which is what a discount-code
     * row is expected to carry.
     */
    private fun campaign(type: String) = CampaignModel(type, "10", null, null)

    @Test
    fun aPlainCheckoutHasOnlyTheTotalRow() {
        val rows = Checkout(price = 5f, total = 5f).toPaymentDetailsList()
        assertEquals(listOf(PaymentDetailRowType.TOTAL_PRICE), rows.map { it.paymentDetailRowType })
        // A whole price of 5 is shown without decimals.
        assertEquals("US$5", rows[0].formattedPrice)
    }

    @Test
    fun adjustmentsComeBetweenTotalAndFinalPrice() {
        val rows = Checkout(price = 7f, total = 10f, discount = 2f, usedZenvedex = 1f, campaign = campaign("discount"))
            .toPaymentDetailsList()
        assertEquals(
            listOf(
                PaymentDetailRowType.TOTAL_PRICE,
                PaymentDetailRowType.DISCOUNT_CODE,
                PaymentDetailRowType.USED_ZENVEDEX,
                PaymentDetailRowType.FINAL_PRICE
            ),
            rows.map { it.paymentDetailRowType }
        )
        assertEquals("10", rows[1].discountRate)
        // The final row shows price (7), not total (10): 10 less the discount 2 and the Zenvedex
        // 1.
        assertEquals("US$7", rows[3].formattedPrice)
    }

    @Test
    fun aReferralDiscountCarriesNoRateAndAnUnknownCampaignAddsNoRow() {
        val referral = Checkout(price = 8f, total = 10f, discount = 2f, campaign = campaign("referral")).toPaymentDetailsList()
        assertEquals(PaymentDetailRowType.REFERRAL_CODE, referral[1].paymentDetailRowType)
        assertNull(referral[1].discountRate)
        // With an unrecognised campaign type, the discount row is dropped, and the final price row
        // with it.
        val unknown = Checkout(price = 8f, total = 10f, discount = 2f, campaign = campaign("gift")).toPaymentDetailsList()
        assertEquals(listOf(PaymentDetailRowType.TOTAL_PRICE), unknown.map { it.paymentDetailRowType })
    }
}

/*
 * Builds a Checkout with a $10.00 total and an $8.00 price, then checks the rows
 * buildPaymentDetails returns: their types, their order, the discount rate and the formatted
 * prices. Each case varies only the discount, the used Zenvedex and the campaign.
 */
package app.payment2

import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.sdk.model.CampaignModel
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class PaymentDetailsTest {

    /**
     * Makes a USD Price from minor units; for example, 150 gives the amount "1.50" and the
     * formatted text "$1.50".
     */
    private fun usd(minor: Int) =
        Price(String.format(Locale.US, "%.2f", minor / 100.0), minor, String.format(Locale.US, "$%.2f", minor / 100.0), Currency.Regular("USD", "$"))

    /**
     * The final row's $8.00 matches price, not the $10.00 total.
     */
    private fun checkout(discount: Price?, usedZenvedex: Price?, campaign: CampaignModel?) = Checkout(
        price = usd(800), usedZenvedex = usedZenvedex, discount = discount, pack = null, total = usd(1000),
        promotionalDiscount = null, rewardZenvedex = null, campaign = campaign, id = 1, createdAt = null,
        coupon = null, referrer = null, sim = null, gateway = null, card = null, voice = null, text = null,
        updateAt = null, isDiscountCapped = false,
    )

    @Test
    fun discountCampaignAndZenvedexAddRowsBeforeTheFinalPrice() {
        // A discount campaign with rate 15, a $1.50 discount and $0.50 of used Zenvedex each add a
        // row between the total and the final price.
        val rows = checkout(usd(150), usd(50), CampaignModel(null, "discount", 15, null, null)).buildPaymentDetails()

        assertEquals(
            listOf(
                PaymentDetailRowType.TOTAL_PRICE, PaymentDetailRowType.DISCOUNT_CODE,
                PaymentDetailRowType.USED_ZENVEDEX, PaymentDetailRowType.FINAL_PRICE,
            ),
            rows.map { it.paymentDetailRowType },
        )
        // The discount row carries the campaign's rate as text and the discount amount, formatted.
        assertEquals("15", rows[1].discountRate)
        assertEquals("$1.50", rows[1].formattedPrice)
        assertEquals("$8.00", rows.last().formattedPrice)
    }

    @Test
    fun zeroAmountsAndOtherCampaignTypesLeaveOnlyTheTotal() {
        // Zero amounts add no rows, and neither does a campaign of another type, even with a $1.50
        // discount. The final-price row is dropped as well, which leaves only the total.
        val zero = checkout(usd(0), usd(0), CampaignModel(null, "discount", 15, null, null)).buildPaymentDetails()
        val other = checkout(usd(150), null, CampaignModel(null, "loyalty", null, null, null)).buildPaymentDetails()

        assertEquals(listOf(PaymentDetailRowType.TOTAL_PRICE), zero.map { it.paymentDetailRowType })
        assertEquals(listOf(PaymentDetailRowType.TOTAL_PRICE), other.map { it.paymentDetailRowType })
    }
}

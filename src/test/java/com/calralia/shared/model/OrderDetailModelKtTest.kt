/*
 * Checks mergeWithPackageDetails on a legacy order: with packagePromoted set, the card takes its
 * price, discount and total from the promotion; without it, the card shows originalPrice formatted
 * and no discount fields.
 */
package com.calralia.shared.model

import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.PackagePromotion
import com.calralia.sdk.model.Price
import org.junit.Assert.assertEquals
import org.junit.Test
import packagedetails.PackageDetailsEntity

class OrderDetailModelKtTest {

    /**
     * Only the text argument varies, and that is what the merged card shows.
     */
    private fun price(text: String) = Price("0", 0, text, Currency.Regular("EUR", "€"))

    @Test
    fun aPromotedOrderShowsItsPromotionElseTheOriginalPriceWithoutDiscount() {
        val card = PackageDetailsEntity(packagePrice = "old", discount = "10%", packageDiscount = "old total")
        val promotion = PackagePromotion("EUR", price("€1"), "20%", price("€5"), price("€4"))
        val promoted = OrderDetailModel.Legacy(
            rankingChanged = false, packagePromoted = true, packagePromotion = promotion,
            isFreemium = false, isCorporatePurchase = false, originalPrice = 5f,
        )
        // The promotion's fourth and fifth arguments become the card's price and total, with "20%"
        // as the discount; none of the card's "old" values remain.
        assertEquals(PackageDetailsEntity("€5", "20%", "€4"), promoted.mergeWithPackageDetails(card))

        val plain = OrderDetailModel.Legacy(
            rankingChanged = false, packagePromotion = promotion,
            isFreemium = false, isCorporatePurchase = false, originalPrice = 7.5f,
        )
        // Left at its default, packagePromoted ignores the promotion, so 7.5 is shown as "US$7.50"
        // despite the EUR promotion, and the discount and total are null.
        assertEquals(PackageDetailsEntity("US$7.50", null, null), plain.mergeWithPackageDetails(card))
    }
}

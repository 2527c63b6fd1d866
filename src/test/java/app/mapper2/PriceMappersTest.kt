/*
 * Decodes price-carrying entities from JSON and checks what their mappers keep: a renewal's
 * currency and minor amount, a promotion's three separate prices, and a store item's minimum
 * price.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.PackagePromotionEntity
import com.calralia.sdk.internal.network.model.RenewalEntity
import com.calralia.sdk.internal.network.model.StoreItemEntity
import com.calralia.sdk.model.Currency
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class PriceMappersTest {

    /**
     * Unknown keys are skipped, so the JSON may carry fields the entities don't declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Builds a price object whose minor amount is the amount with its dot removed, so "9.50" gives
     * 950. The symbol is "€" whatever the code.
     */
    private fun price(amount: String, code: String = "EUR") =
        """{"amount":"$amount","minor_amount":${amount.replace(".", "")},"formatted":"$amount $code","currency":{"code":"$code","symbol":"€"},"eol":"2030-01-01"}"""

    @Test
    fun renewalPriceKeepsItsCurrencyAndMissingUnlimitedFlagsReadAsLimited() {
        val entity = json.decodeFromString<RenewalEntity>("""{"status":"enabled","validity":30,"price":${price("9.50")}}""")
        val renewal = entity.toRenewal()
        assertEquals(Currency.Regular(code = "EUR", symbol = "€"), renewal.price!!.currency)
        assertEquals(950, renewal.price!!.minorAmount)
        assertEquals("2030-01-01", renewal.price!!.expireAt)
        // The renewal JSON holds no unlimited flags, and all three read as false.
        assertFalse(renewal.isUnlimited || renewal.isUnlimitedText || renewal.isUnlimitedVoice)
    }

    @Test
    fun promotionKeepsThePackagePriceApartFromThePromotionalPrice() {
        val entity = json.decodeFromString<PackagePromotionEntity>(
            """{"currency":"EUR","diff":${price("2.00")},"discount":"20%","package_price":${price("10.00")},"price":${price("8.00")}}"""
        )
        val promotion = entity.toPackagePromotion()
        assertEquals("10.00", promotion.packagePrice.amount)
        assertEquals("8.00", promotion.price.amount)
        assertEquals("2.00", promotion.diff.amount)
    }

    @Test
    fun storeItemShowsItsMinimumPriceAndThatPricesCurrency() {
        val entity = json.decodeFromString<StoreItemEntity>(
            """{"id":7,"slug":"japan","title":"Japan","image":{"url":"u"},"esim_graphic":null,"min_price":${price("4.50", "JPY")}}"""
        )
        val item = entity.toStoreItem()
        // Both values come from min_price: its currency code and its formatted string.
        assertEquals("JPY", item.currency)
        assertEquals("4.50 JPY", item.formattedPrice)
    }
}

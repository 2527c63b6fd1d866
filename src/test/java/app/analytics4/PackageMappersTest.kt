/*
 * Tests three analytics mappers on the SDK Package model: packageCoverage, statusOf, and
 * toItem(vat).toMap. Helpers build a Package in which only the operator, type, stock flag, price
 * and promotions vary, with every other field fixed. Coverage follows the operator's type and
 * regionSlug. Status is chosen in the order out of stock, promotional, top-up, then regular. The
 * item discount combines the price, the promotion's base price and the VAT.
 */
package app.analytics4

import app.ecommerce.CoverageScope
import app.ecommerce.PlanTier
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Promotion
import org.junit.Assert.assertEquals
import org.junit.Test

class PackageMappersTest {

    /**
     * The same amount string fills both the first and the third Price fields, with 0 in between,
     * in USD.
     */
    private fun price(amount: String) = Price(amount, 0, amount, Currency.Regular("USD", "$"))

    /**
     * Only type and regionSlug vary; every other operator field is fixed.
     */
    private fun operator(type: String, regionSlug: String?) = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = type, info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, regionSlug = regionSlug, groupBy = "",
    )

    /**
     * By default this is an in-stock "sim" package at 10.00, with no operator and no promotions.
     */
    private fun pkg(
        operator: Operator? = null,
        type: String? = "sim",
        isStock: Boolean? = true,
        price: String = "10.00",
        promotions: List<Promotion> = emptyList(),
    ) = Package(
        id = 5, slug = null, type = type, price = price(price), amount = null, day = 7,
        validity = "7", unlimited = false, isUnlimitedText = null, isUnlimitedVoice = null,
        trafficPolicy = null, activation = null, order = null, isActive = null, isExpired = null,
        remaining = null, expiredAt = null, title = "Pack", data = "1 GB", note = null,
        shortInfo = null, operator = operator, canActivate = null, isPopular = false,
        zentaLixId = null, status = null, isStock = isStock, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = promotions, freemium = null,
    )

    /**
     * Only the trailing base price varies; the promotion's other fields are fixed.
     */
    private fun promotion(basePrice: String) =
        Promotion(1, "Sale", "USD", "10", "active", "", "", 5, price(basePrice))

    @Test
    fun coverageIsGlobalOnlyForTheWorldRegionOfAGlobalOperator() {
        // GLOBAL needs both a "global" operator type and the "world" slug.
        assertEquals(CoverageScope.GLOBAL, pkg(operator("global", "world")).packageCoverage())
        // Any other slug on a global operator gives REGIONAL.
        assertEquals(CoverageScope.REGIONAL, pkg(operator("global", "europe")).packageCoverage())
        // A "local" operator gives COUNTRY even with the world slug.
        assertEquals(CoverageScope.COUNTRY, pkg(operator("local", "world")).packageCoverage())
        // With no operator at all, coverage falls back to COUNTRY.
        assertEquals(CoverageScope.COUNTRY, pkg(null).packageCoverage())
    }

    @Test
    fun outOfStockComesBeforePromotionAndPromotionBeforeTopUp() {
        // isStock false wins even though the package is a top-up with a promotion.
        assertEquals(PlanTier.OUT_OF_STOCK, pkg(isStock = false, type = "topup", promotions = listOf(promotion("12.00"))).statusOf())
        // A null isStock is not out of stock, and the promotion outranks the top-up type.
        assertEquals(PlanTier.PROMOTIONAL, pkg(isStock = null, type = "topup", promotions = listOf(promotion("12.00"))).statusOf())
        assertEquals(PlanTier.TOPUP, pkg(type = "topup").statusOf())
        assertEquals(PlanTier.REGULAR, pkg().statusOf())
    }

    @Test
    fun itemDiscountIsPriceLessThePromotionsBasePricePlusVat() {
        // Price 10.00 less base price 12.00 is -2.00; adding VAT 1.5 gives -0.5.
        val item = pkg(price = "10.00", promotions = listOf(promotion("12.00"))).toItem(vat = 1.5f).toMap()

        assertEquals(-0.5, item["discount"] as Double, 1e-9)
        assertEquals(10.0, item["price"] as Double, 0.0)
        // The default package has no operator, so its COUNTRY coverage appears as "country".
        assertEquals("country", item["item_variant"])
        // A difference within a cent counts as none, leaving only the VAT.
        val close = pkg(price = "10.00", promotions = listOf(promotion("10.005"))).toItem(vat = 1.5f).toMap()
        // 10.00 less 10.005 is -0.005, which is taken as zero, so the discount is 0 + 1.5.
        assertEquals(1.5, close["discount"] as Double, 1e-9)
    }
}

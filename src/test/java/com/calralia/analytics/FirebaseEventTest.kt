/*
 * Checks the Bundle that FirebaseEvent.buildBundle makes for purchase and rating events. Helper
 * builders nest an Operator in a Package, and the Package in an OrderUIModel, varying only the
 * single country, region id, final price and coupon. purchase wraps that order in an event that
 * also carries a USD currency parameter. The assertions read back the currency, value, item_id,
 * location_id, coupon and is_freemium keys for purchases, and button for ratings.
 */
package com.calralia.analytics

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import com.calralia.common.io.model.OrderUIModel
import com.calralia.sdk.model.Coupon
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Price
import featureflags.FeatureFlagChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseEventTest {

    /**
     * The FeatureFlagChecker lambda always returns true, so any flag it is asked about counts as
     * on.
     */
    private val firebase = FirebaseEvent(FeatureFlagChecker { true })

    /**
     * country sets both the country list (empty when null) and singleCountry. regionId is the
     * other input that location_id can come from.
     */
    private fun operator(country: CountryOperator?, regionId: Int?) = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = listOfNotNull(country),
        singleCountry = country, isKycVerify = 0, isPrepaid = true, isMultiPackage = false,
        phones = null, rawPlanType = "data", activationPolicy = "first-usage", rechargeability = true,
        networks = emptyList(), dataRoaming = true, regionId = regionId, groupBy = "",
    )

    /**
     * Package id 7 is what item_id reads back as, in text form.
     */
    private fun pkg(operator: Operator) = Package(
        id = 7, slug = null, type = "sim", price = null, amount = 1024, day = 7, validity = "7",
        unlimited = false, isUnlimitedText = null, isUnlimitedVoice = null, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = "1 GB - 7 Days", data = "1 GB", note = null, shortInfo = null,
        operator = operator, canActivate = null, isPopular = false, zentaLixId = null, status = null,
        callingCredit = null, fairUsagePolicy = null, voice = null, text = null,
        promotions = emptyList(), freemium = null,
    )

    /**
     * coupon, finalPrice and isFreemium = false are the fields these tests vary or read back; the
     * rest only complete the constructor.
     */
    private fun order(pkg: Package, finalPrice: Price?, coupon: String?) = OrderUIModel(
        code = "ORD-1", state = "completed", createdAt = null, coupon = Coupon(coupon),
        referrer = null, pkg = pkg, sim = null, paymentDetailList = emptyList(), zenvedex = null,
        simId = null, ranking = null, promotedRanking = null, rankingChanged = false,
        packagePromoted = false, packagePromotion = null, renewal = null, isFreemium = false,
        isCorporatePurchase = false, finalPrice = finalPrice, invoiceUrl = null, orderId = 1,
    )

    /**
     * The event's own currency is USD. The first test shows the final price's EUR taking its
     * place, and the second shows USD kept when there is no final price.
     */
    private fun purchase(order: OrderUIModel) = firebase.buildBundle(
        AnalyticsEvent(EventName.purchase, mapOf("orderDetailModel" to order, "currency" to "USD")),
    )

    @Test
    fun purchaseSendsTheOrdersCurrencyAndALocalCountryBeforeItsRegion() {
        // The bundle's value is expected as 4.5, matching this price's "4.50" and 450 forms.
        val euro = Price("4.50", 450, "€4.50", Currency.Regular("EUR", "€"))
        val bundle = purchase(order(pkg(operator(CountryOperator(12, "Turkey", slug = "turkey"), 3)), euro, ""))

        assertEquals("EUR", bundle.getString("currency"))
        assertEquals(4.5, bundle.getDouble("value"), 0.0)
        assertEquals("7", bundle.getString("item_id"))
        // A single country with id 12 and region 3 give local-12, so the country is used before
        // the region.
        assertEquals("local-12", bundle.getString("location_id"))
        // An empty coupon code is left out.
        assertFalse(bundle.containsKey("coupon"))
        assertEquals("no", bundle.getString("is_freemium"))
    }

    @Test
    fun purchaseWithoutAFinalPriceFallsBackToUsdAndTheRegion() {
        // No single country with region 3 gives global-3. A null finalPrice leaves value out, and
        // currency falls back to USD.
        val bundle = purchase(order(pkg(operator(null, 3)), null, "SPRING"))

        assertEquals("USD", bundle.getString("currency"))
        assertFalse(bundle.containsKey("value"))
        assertEquals("global-3", bundle.getString("location_id"))
        assertEquals("SPRING", bundle.getString("coupon"))
    }

    @Test
    fun ratingAnswersAreSentAsPositiveOrNegative() {
        // The key parameter's Boolean becomes button: true gives positive and false gives
        // negative.
        val yes = firebase.buildBundle(AnalyticsEvent(EventName.ratingPopUpClicked, mapOf("key" to true)))
        val no = firebase.buildBundle(AnalyticsEvent(EventName.ratingPopUpClicked, mapOf("key" to false)))

        assertEquals("positive", yes.getString("button"))
        assertEquals("negative", no.getString("button"))
    }
}

/*
 * Turns a catalog Package into an EcommerceEsimItem for analytics. toItem parses the price and
 * takes the first promotion's amount as a base price. It gets the discount from calculateDiscount,
 * which uses priceDifference, and takes coverage from packageCoverage and toCoverage, then passes
 * everything to createPackageItem. statusOf ranks the plan tier separately and does not feed
 * toItem.
 */
package app.analytics4

import app.ecommerce.CoverageScope
import app.ecommerce.EcommerceEsimItem
import app.ecommerce.PlanTier
import app.extensions.parsePrice
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PlanRegion
import kotlin.math.abs

/**
 * The discount is the price difference plus the vat, with a null vat adding 0. For example, price
 * 10.0, base 8.0 and vat 2.0 give 2.0 + 2.0 = 4.0. A base of 9.995 is within 0.01, so the same
 * inputs give just 2.0.
 */
internal fun calculateDiscount(price: Double, basePrice: Double?, vat: Float?): Double {
    val discount = priceDifference(price, basePrice)
    return discount + (vat?.toDouble() ?: 0.0)
}

// Differences not larger than delta count as no discount.
private fun priceDifference(price: Double, basePrice: Double?, delta: Double = 0.01): Double =
    if (basePrice != null && (abs(price - basePrice) > delta)) {
        // The sign follows price minus base, so a base above the price gives a negative value:
        // price 8.0 and base 10.0 give -2.0.
        price - basePrice
    } else 0.0

fun createPackageItem(
    itemId: String,
    itemName: String?,
    discount: Double,
    itemBrand: String?,
    coverageValue: String,
    item_category: String?,
    item_category2: String?,
    item_category3: String?,
    item_category4: Int?,
    price: Double,
    quantity: Int,
    index: Int,
    item_list_id: String?,
    item_list_name: String?,
) = EcommerceEsimItem(
    itemId,
    itemName,
    discount = discount,
    index = index,
    itemBrand = itemBrand,
    itemVariant = coverageValue,
    itemCategory = item_category,
    itemCategory2 = item_category2,
    itemCategory3 = item_category3,
    itemCategory4 = item_category4?.toString(),
    itemListId = item_list_id,
    itemListName = item_list_name,
    price = price,
    quantity = quantity
)

/**
 * Only operators whose type equals PlanRegion.GLOBAL.type are split into GLOBAL, for the slug
 * "world", or REGIONAL, for any other slug including null. Every other type maps to COUNTRY.
 */
internal fun Operator.toCoverage(): CoverageScope? {
    return if (type == PlanRegion.GLOBAL.type) {
        if (regionSlug == "world") CoverageScope.GLOBAL else CoverageScope.REGIONAL
    } else CoverageScope.COUNTRY
}

/**
 * A null operator falls back to COUNTRY.
 */
fun Package.packageCoverage() = operator?.toCoverage() ?: CoverageScope.COUNTRY

// Plan classification precedence: out-of-stock > promotional > top-up > regular.
fun Package.statusOf(): PlanTier =
    when {
        isStock == false -> PlanTier.OUT_OF_STOCK
        promotions.isNotEmpty() -> PlanTier.PROMOTIONAL
        type == "topup" -> PlanTier.TOPUP
        else -> PlanTier.REGULAR
    }

fun Package.toItem(
    index: Int = 0,
    coverage: CoverageScope = this.packageCoverage(),
    item_list_name: String? = null,
    item_list_id: String? = null,
    vat: Float? = null,
): EcommerceEsimItem {

    // If parsePrice yields null, the price becomes 0.0.
    val price = this.parsePrice() ?: 0.0
    //TODO single promo
    val promo = this.promotions.firstOrNull()
    // Only the first promotion is read. A missing or non-numeric amount gives a null base, so the
    // discount is then just the vat.
    val basePrice = promo?.price?.amount?.toDoubleOrNull()
    val discount = calculateDiscount(price, basePrice, vat)

    return createPackageItem(
        itemId = id.toString(),
        itemName = title,
        discount = discount,
        itemBrand = operator?.title,
        coverageValue = coverage.value,
        item_category = operator?.rawPlanType,
        item_category2 = operator?.regionSlug ?: operator?.country?.firstOrNull()?.title,
        item_category3 = data,
        item_category4 = day,
        price = price,
        quantity = 1,
        index = index,
        item_list_id = item_list_id,
        item_list_name = item_list_name,
    )
}

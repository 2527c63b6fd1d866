// A package as one line item of the purchase event (app.ecommerce.EcommercePurchaseEvent); OrderCompletedViewModel builds its items with it.
package analytics

import app.ecommerce.CoverageScope
import app.ecommerce.EcommerceEsimParam
import app.extensions.parsePrice
import com.calralia.sdk.model.Package

/** Fields as Package.toItem (app.analytics4) fills them; the campaign goes in the fifth category. */
fun Package.toPackageItem(
    quantity: Int,
    campaignName: CoverageScope,
    influencerShare: Float,
): EcommerceEsimParam = EcommerceEsimParam(
    itemId = id.toString(),
    itemName = title,
    discount = influencerShare.toDouble(),
    itemBrand = operator?.title,
    itemCategory = operator?.rawPlanType,
    itemCategory2 = operator?.regionSlug ?: operator?.country?.firstOrNull()?.title,
    itemCategory3 = data,
    itemCategory4 = day?.toString(),
    itemCategory5 = campaignName.value,
    price = parsePrice() ?: 0.0,
    quantity = quantity,
)

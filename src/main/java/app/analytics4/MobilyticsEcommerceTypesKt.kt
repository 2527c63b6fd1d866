// The app.ecommerce analytics types as their Mobilytics ecommerce twins (same constants and keys); PackageEventTracker, packagedetail.PackageDetailViewModel and CheckoutPresenter call them for the Mobilytics add-to-cart, begin-checkout, add-payment-info and out-of-stock events.
package app.analytics4

import app.ecommerce.AccountType
import app.ecommerce.CoverageScope
import app.ecommerce.EcommerceEsimItem
import app.ecommerce.PaymentMethodType
import app.ecommerce.PlanTier
import com.calralia.mobilytics.event.ecommerce.EcommerceEsimParam
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import com.calralia.mobilytics.event.ecommerce.PaymentMode
import com.calralia.mobilytics.event.ecommerce.PaymentType

fun CoverageScope.toLocationCoverage(): LocationCoverage = LocationCoverage.valueOf(name)

fun PlanTier.toEsimType(): EsimType = EsimType.valueOf(name)

fun AccountType.toPaymentMode(): PaymentMode = PaymentMode.valueOf(name)

fun PaymentMethodType.toPaymentType(): PaymentType = PaymentType.valueOf(name)

fun EcommerceEsimItem.toEsimParam(): EcommerceEsimParam = EcommerceEsimParam(
    itemId = itemId,
    itemName = itemName,
    discount = discount,
    index = index,
    itemBrand = itemBrand,
    itemCategory = itemCategory,
    itemCategory2 = itemCategory2,
    itemCategory3 = itemCategory3,
    itemCategory4 = itemCategory4,
    itemListId = itemListId,
    itemListName = itemListName,
    price = price,
    quantity = quantity,
)

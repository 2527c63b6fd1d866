/*
 * Reads Checkout amounts as floats, falling back to 0f, and formatted labels as strings, falling
 * back to empty when a field is null.
 */
package app.payment2

import com.calralia.sdk.model.Checkout

val Checkout.netPrice: Float
    get() = usedZenvedex?.amount?.toFloat() ?: 0f

val Checkout.discountedPrice: Float
    get() = price?.amount?.toFloat() ?: 0f

val Checkout.retailPrice: Float
    get() = total?.amount?.toFloat() ?: 0f

val Checkout.priceLabel: String
    get() = usedZenvedex?.formatted.orEmpty()

val Checkout.currencyCode: String
    get() = discount?.formatted.orEmpty()

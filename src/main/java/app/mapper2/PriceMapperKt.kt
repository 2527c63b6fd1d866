package app.mapper2

import com.calralia.sdk.internal.network.model.PriceEntity
import com.calralia.sdk.model.Price

/**
 * Field-for-field copy of the wire price; its currency becomes the Regular variant.
 */
fun PriceEntity.toPrice(): Price = Price(
    amount = amount,
    minorAmount = minorAmount,
    formatted = formatted,
    currency = currency.toRegularCurrency(),
    expireAt = expireAt
)

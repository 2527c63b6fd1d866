/*
 * Flattens a store item: the image becomes its URL, and the minimum price supplies the formatted
 * text and currency code.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.StoreItemEntity
import com.calralia.sdk.model.StoreItem

internal fun StoreItemEntity.toStoreItem(): StoreItem = StoreItem(
    title = title,
    imageUrl = image.url,
    formattedPrice = minPrice.formatted,
    currency = minPrice.currency.code,
    slug = slug,
    id = id
)

/*
 * Builds a promotion model, converting the diff, package price and price amounts each through
 * toPrice; currency and discount pass through.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.PackagePromotionEntity
import com.calralia.sdk.model.PackagePromotion

internal fun PackagePromotionEntity.toPackagePromotion(): PackagePromotion = PackagePromotion(
    currency = currency,
    diff = diff.toPrice(),
    discount = discount,
    packagePrice = packagePrice.toPrice(),
    price = price.toPrice()
)

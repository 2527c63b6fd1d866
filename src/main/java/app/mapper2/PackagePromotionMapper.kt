package app.mapper2

import com.calralia.sdk.internal.network.model.PackagePromotionEntity
import com.calralia.sdk.model.PackagePromotion

/**
 * packagePrice becomes originalPrice and price becomes promoPrice.
 */
fun PackagePromotionEntity.toPackagePromotion(): PackagePromotion = PackagePromotion(
    currency = currency,
    diff = diff.toPrice(),
    discount = discount,
    originalPrice = packagePrice.toPrice(),
    promoPrice = price.toPrice()
)

package app.mapper2

import com.calralia.sdk.internal.network.model.FreemiumEntity
import com.calralia.sdk.internal.network.model.PromotionEntity
import com.calralia.sdk.model.Freemium
import com.calralia.sdk.model.Promotion

/** A promotion whose price came as plain text has no Price, and maps to nothing. */
internal fun PromotionEntity.toPromotion(): Promotion? = when (this) {
    is PromotionEntity.WithPrice -> Promotion(id, name, currency, discount, status, startDate, endDate, packageId, price.toPrice())
    is PromotionEntity.WithoutPrice -> null
}

internal fun FreemiumEntity.toFreemium(): Freemium = Freemium(isFreemium = isFreemium, shareLink = shareLink)

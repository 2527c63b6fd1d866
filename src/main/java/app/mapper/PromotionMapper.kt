/*
 * Maps a stored PromotionRecord to the SDK Promotion, renaming promotionId to id and copying the
 * remaining fields, including packageId, unchanged.
 */
package app.mapper

import app.database.PromotionRecord
import com.calralia.sdk.model.Promotion

fun PromotionRecord.toPromotion(): Promotion {
    return Promotion(
        id = promotionId,
        name = name,
        currency = currency,
        discount = discount,
        status = status,
        startDate = startDate,
        endDate = endDate,
        packageId = packageId,
        price = price,
    )
}

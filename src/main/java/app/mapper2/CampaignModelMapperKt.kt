/*
 * Maps a CampaignModelEntity to CampaignModel, converting maxDiscount with toPrice and
 * cardBrandsEnum with toMap only when each is non-null.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CampaignModelEntity
import com.calralia.sdk.model.CampaignModel

internal fun CampaignModelEntity.toCampaignModel(): CampaignModel {
    return CampaignModel(
        maxDiscount = maxDiscount?.toPrice(),
        type = type,
        percent = percent,
        cardBrands = cardBrands,
        cardBrandsEnum = cardBrandsEnum?.toMap()
    )
}

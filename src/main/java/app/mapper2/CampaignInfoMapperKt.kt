/*
 * Converts a network CampaignInfoEntity into the CampaignInfo model, descending through its nested
 * package, operator and image. Each nested entity is mapped only when present, so a null pack,
 * operator or image stays null in the model.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CampaignInfoEntity
import com.calralia.sdk.model.CampaignInfo

/**
 * The entity's description becomes campaignDescription, and the other fields copy across under the
 * same names.
 */
internal fun CampaignInfoEntity.toModel(): CampaignInfo = CampaignInfo(
    greeting = greeting,
    title = title,
    subtitle = subtitle,
    campaignDescription = description,
    footer = footer,
    pack = pack?.toPackageModel(),
    termsAndConditionsKey = termsAndConditionsKey,
)

internal fun CampaignInfoEntity.CampaignInfoPackageEntity.toPackageModel() = CampaignInfo.CampaignInfoPackage(
    title = title,
    data = data,
    validity = validity,
    operator = operator?.toOperatorModel()
)

internal fun CampaignInfoEntity.CampaignInfoPackageOperatorEntity.toOperatorModel() = CampaignInfo.CampaignInfoPackageOperator(
    title = title,
    style = style,
    gradientStart = gradientStart,
    gradientEnd = gradientEnd,
    image = image?.toImage()
)

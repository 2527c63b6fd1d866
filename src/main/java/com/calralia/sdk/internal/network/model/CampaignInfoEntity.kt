/*
 * Holds campaign text decoded with kotlinx.serialization, where SerialName maps some JSON keys to
 * different property names, and nests a package with its operator's styling.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an absent key decodes without error.
 */
@Serializable
data class CampaignInfoEntity(
    @SerialName("greetings") val greeting: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val footer: String? = null,
    @SerialName("package") val pack: CampaignInfoPackageEntity? = null,
    @SerialName("terms_and_conditions_key") val termsAndConditionsKey: String? = null,
) {
    @Serializable
    data class CampaignInfoPackageEntity(
        val title: String?,
        val data: String?,
        val validity: String?,
        val operator: CampaignInfoPackageOperatorEntity?
    )

    /**
     * A null or absent title, style or gradient_start fails decoding, while gradient_end and image
     * may be null.
     */
    @Serializable
    data class CampaignInfoPackageOperatorEntity(
        val title: String,
        val style: String,
        @SerialName("gradient_start") val gradientStart: String,
        @SerialName("gradient_end") val gradientEnd: String?,
        val image: ImageEntity?,
    )
}

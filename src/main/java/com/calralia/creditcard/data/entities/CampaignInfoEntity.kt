/*
 * Serializable data classes that map a campaign-info payload, including a nested package and its
 * operator, onto Kotlin properties.
 */
package com.calralia.creditcard.data.entities

import com.calralia.sdk.internal.network.model.ImageEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null.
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

    /**
     * These properties have no defaults, so each key must be present, though its value may be
     * null.
     */
    @Serializable
    data class CampaignInfoPackageEntity(
        val title: String?,
        val data: String?,
        val validity: String?,
        val operator: CampaignInfoPackageOperatorEntity?,
    )

    /**
     * The title, style and gradientStart values must be non-null, while gradientEnd and image may
     * be null.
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

/*
 * Models a package record decoded from network JSON as one of two shapes that share every field
 * except the price object. Decoding goes through the PackageEntitySerializer named on the sealed
 * class, so that serializer, not kotlinx's built-in polymorphic handling, decides which subclass a
 * payload becomes. Callers receive a PackageEntity and must check whether it is Regular before
 * reading price.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.PackageEntitySerializer

/**
 * Naming a custom serializer here replaces the default sealed-class serializer, so which subclass
 * is chosen for a given JSON object rests entirely on PackageEntitySerializer.
 */
@Serializable(with = PackageEntitySerializer::class)
internal sealed class PackageEntity {
    /**
     * SerialName maps JSON keys onto property names: order reads orderRedirect and zentaLixId
     * reads sim_package_id. id is the only non-null field, so a payload that lacks it or sets it
     * to null fails to decode. Only isStock has a default, so under default Json settings every
     * other key must be present, even if null. isStock becomes true only when its key is absent;
     * an explicit null stays null.
     */
    @Serializable
    data class Regular(
        val id: Int,
        val slug: String?,
        val type: String?,
        val amount: Int?,
        val day: Int?,
        val validity: String?,
        @SerialName("is_unlimited") val unlimited: Boolean?,
        @SerialName("is_unlimited_text") val unlimitedText: Boolean?,
        @SerialName("is_unlimited_voice") val unlimitedVoice: Boolean?,
        @SerialName("traffic_policy") val trafficPolicy: String?,
        val activation: String?,
        @SerialName("orderRedirect") val order: Int?,
        @SerialName("is_active") val isActive: Boolean?,
        @SerialName("is_expired") val isExpired: Boolean?,
        val remaining: String?,
        @SerialName("expired_at") val expiredAt: String?,
        val title: String?,
        val data: String?,
        val note: String?,
        @SerialName("short_info") val shortInfo: String?,
        val operator: OperatorEntity?,
        @SerialName("can_activate") val canActivate: Boolean?,
        @SerialName("is_most_popular") val isPopular: Boolean?,
        @SerialName("sim_package_id") val zentaLixId: Int?,
        val status: String?,
        @SerialName("is_stock") val isStock: Boolean? = true,
        @SerialName("calling_credit") val callingCredit: String?,
        @SerialName("fair_usage_policy") val fairUsagePolicy: String?,
        val voice: Int?,
        val text: Int?,
        val freemium: FreemiumEntity?,
        val promotions: List<PromotionEntity>?,
        val price: PriceEntity?,
    ) : PackageEntity()

    /**
     * The fields and key mappings match Regular exactly, minus price, so a change to a shared
     * field must be made in both classes to keep the two shapes aligned.
     */
    @Serializable
    data class WithoutPrice(
        val id: Int,
        val slug: String?,
        val type: String?,
        val amount: Int?,
        val day: Int?,
        val validity: String?,
        @SerialName("is_unlimited") val unlimited: Boolean?,
        @SerialName("is_unlimited_text") val unlimitedText: Boolean?,
        @SerialName("is_unlimited_voice") val unlimitedVoice: Boolean?,
        @SerialName("traffic_policy") val trafficPolicy: String?,
        val activation: String?,
        @SerialName("orderRedirect") val order: Int?,
        @SerialName("is_active") val isActive: Boolean?,
        @SerialName("is_expired") val isExpired: Boolean?,
        val remaining: String?,
        @SerialName("expired_at") val expiredAt: String?,
        val title: String?,
        val data: String?,
        val note: String?,
        @SerialName("short_info") val shortInfo: String?,
        val operator: OperatorEntity?,
        @SerialName("can_activate") val canActivate: Boolean?,
        @SerialName("is_most_popular") val isPopular: Boolean?,
        @SerialName("sim_package_id") val zentaLixId: Int?,
        val status: String?,
        @SerialName("is_stock") val isStock: Boolean? = true,
        @SerialName("calling_credit") val callingCredit: String?,
        @SerialName("fair_usage_policy") val fairUsagePolicy: String?,
        val voice: Int?,
        val text: Int?,
        val freemium: FreemiumEntity?,
        val promotions: List<PromotionEntity>?,
    ) : PackageEntity()
}

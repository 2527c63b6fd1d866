/*
 * Models a package record decoded from JSON in two shapes that share one key set. Multicurrency
 * holds price as a PriceEntity with PromotionEntity.WithPrice promotions, while Legacy holds a
 * Float price with WithoutPrice promotions. The sealed parent exposes the fields both shapes
 * share, so callers can read id, day, unlimited flags, title, data, operator and text or voice
 * counts without checking which shape arrived. Each subclass's generated serializer maps
 * snake_case keys onto properties, for example "sim_package_id" onto zentaLixId and
 * "orderRedirect" onto order.
 */
package com.calralia.network.model

import gf.PackageEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.calralia.sdk.internal.network.model.PriceEntity
import com.calralia.sdk.internal.network.model.PromotionEntity

/**
 * The parent's serializer is set explicitly, so decoding a PackageEntity does not use the default
 * sealed-class discriminator. Which subclass gets built is left to PackageEntitySerializer, while
 * each subclass still uses its own generated serializer.
 */
@Serializable(with = PackageEntitySerializer::class)
sealed class PackageEntity {
    /**
     * id is the only shared property that is non-null. In both subclasses it has no default, so
     * their generated serializers fail on a record without an integer "id" key.
     */
    abstract val id: Int
    /**
     * Every other shared property is nullable, so callers must handle null for each one. The
     * unlimited flags are separate from the text and voice counts, so a record can carry both or
     * either. Within the subclasses only isStock has a default: when "is_stock" is absent, it
     * decodes as true.
     */
    abstract val type: String?
    abstract val day: Int?

    @SerialName("is_unlimited")
    abstract val unlimited: Boolean?

    @SerialName("is_unlimited_text")
    abstract val unlimitedText: Boolean?

    @SerialName("is_unlimited_voice")
    abstract val unlimitedVoice: Boolean?

    abstract val title: String?
    abstract val data: String?
    abstract val operator: OperatorEntity?
    abstract val text: Int?
    abstract val voice: Int?

    @Serializable
    class Multicurrency(
        override val id: Int,
        val slug: String?,
        override val type: String?,
        val amount: Int?,
        override val day: Int?,
        @SerialName("is_unlimited")
        override val unlimited: Boolean?,
        @SerialName("is_unlimited_text")
        override val unlimitedText: Boolean?,
        @SerialName("is_unlimited_voice")
        override val unlimitedVoice: Boolean?,
        @SerialName("traffic_policy")
        val trafficPolicy: String?,
        val activation: String?,
        @SerialName("orderRedirect")
        val order: Int?,
        @SerialName("is_active")
        val isActive: Boolean?,
        @SerialName("is_expired")
        val isExpired: Boolean?,
        val remaining: String?,
        @SerialName("expired_at")
        val expiredAt: String?,
        override val title: String?,
        override val data: String?,
        val note: String?,
        @SerialName("short_info")
        val shortInfo: String?,
        override val operator: OperatorEntity?,
        @SerialName("can_activate")
        val canActivate: Boolean?,
        @SerialName("sim_package_id")
        val zentaLixId: Int?,
        val status: String?,
        @SerialName("is_stock")
        val isStock: Boolean? = true,
        @SerialName("calling_credit")
        val callingCredit: String?,
        @SerialName("fair_usage_policy")
        val fairUsagePolicy: String?,
        override val voice: Int?,
        override val text: Int?,
        val freemium: FreemiumEntity?,
        val price: PriceEntity?,

        val promotions: List<PromotionEntity.WithPrice>?,
    ) : PackageEntity()

    /**
     * Same keys as Multicurrency except price, which is a plain Float here rather than a
     * PriceEntity. Promotions also use PromotionEntity.WithoutPrice, so each subclass keeps its own
     * promotion type.
     */
    @Serializable
    class Legacy(
        override val id: Int,
        val slug: String?,
        override val type: String?,
        val amount: Int?,
        override val day: Int?,
        @SerialName("is_unlimited")
        override val unlimited: Boolean?,
        @SerialName("is_unlimited_text")
        override val unlimitedText: Boolean?,
        @SerialName("is_unlimited_voice")
        override val unlimitedVoice: Boolean?,
        @SerialName("traffic_policy")
        val trafficPolicy: String?,
        val activation: String?,
        @SerialName("orderRedirect")
        val order: Int?,
        @SerialName("is_active")
        val isActive: Boolean?,
        @SerialName("is_expired")
        val isExpired: Boolean?,
        val remaining: String?,
        @SerialName("expired_at")
        val expiredAt: String?,
        override val title: String?,
        override val data: String?,
        val note: String?,
        @SerialName("short_info")
        val shortInfo: String?,
        override val operator: OperatorEntity?,
        @SerialName("can_activate")
        val canActivate: Boolean?,
        @SerialName("sim_package_id")
        val zentaLixId: Int?,
        val status: String?,
        @SerialName("is_stock")
        val isStock: Boolean? = true,
        @SerialName("calling_credit")
        val callingCredit: String?,
        @SerialName("fair_usage_policy")
        val fairUsagePolicy: String?,
        override val voice: Int?,
        override val text: Int?,
        val freemium: FreemiumEntity?,
        val promotions: List<PromotionEntity.WithoutPrice>?,
        val price: Float?,
    ) : PackageEntity()
}

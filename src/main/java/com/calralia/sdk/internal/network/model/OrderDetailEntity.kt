/*
 * Describes one order as decoded by kotlinx.serialization, mapping snake_case JSON keys to Kotlin
 * properties through @SerialName and nesting other entity types for amounts, package, SIM,
 * payment, coupon and ranking data. It holds data only and has no behaviour, and being internal it
 * is visible only within its module.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because nearly every property has a default, a missing key decodes to null or false;
 * rankingChanged and isFreemium have no default, so decoding fails when either key is absent.
 * isCorporatePurchase becomes false when its key is missing but still takes an explicit JSON null,
 * and the key "package" is read into pack.
 */
@Serializable
internal data class OrderDetailEntity(
    @SerialName("id")
    val id: Int? = null,

    @SerialName("code")
    val code: String? = null,

    @SerialName("state")
    val state: String? = null,

    @SerialName("price")
    val price: PriceEntity? = null,

    @SerialName("used_zenvedex")
    val usedZenvedex: PriceEntity? = null,

    @SerialName("discount")
    val discount: PriceEntity? = null,

    @SerialName("total")
    val total: PriceEntity? = null,

    @SerialName("invoice_url")
    val invoiceUrl: String? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null,

    @SerialName("campaign")
    val campaign: CampaignModelEntity? = null,

    @SerialName("package")
    val pack: PackageEntity? = null,

    @SerialName("sim")
    val sim: SimEntity? = null,

    @SerialName("zenvedex")
    val zenvedex: ZenvedexEntity? = null,

    @SerialName("gateway")
    val gateway: GatewayEntity? = null,

    @SerialName("card")
    val card: CreditCardEntity? = null,

    @SerialName("coupon")
    val coupon: CouponEntity? = null,

    @SerialName("is_first_order")
    val isFirstOrder: Boolean? = null,

    @SerialName("referrer")
    val referrer: ReferrerEntity? = null,

    @SerialName("ranking")
    val ranking: RankingEntity? = null,

    @SerialName("promoted_ranking")
    val promotedRanking: RankingEntity? = null,

    @SerialName("ranking_changed")
    val rankingChanged: Boolean,

    @SerialName("voice")
    val voice: Int? = null,

    @SerialName("text")
    val text: Int? = null,

    @SerialName("package_promoted")
    val packagePromoted: Boolean = false,

    @SerialName("package_promotion")
    val packagePromotion: PackagePromotionEntity? = null,

    @SerialName("renewal")
    val renewal: RenewalEntity? = null,

    @SerialName("is_freemium")
    val isFreemium: Boolean,

    @SerialName("is_corporate_purchase")
    val isCorporatePurchase: Boolean? = false,

    @SerialName("company_mode_invitation")
    val companyModeInvitation: CompanyModeInvitationEntity? = null
)

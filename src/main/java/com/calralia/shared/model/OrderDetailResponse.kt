/*
 * Models an order-detail payload that arrives in one of two shapes, Legacy with plain Float money
 * fields and Multicurrency with PriceEntity money fields, both read through a custom serializer.
 * The sealed parent exposes the fields the two shapes share. The extension functions below turn
 * the order state into a localized label and createdAt into a display date. They also turn the
 * money fields into display strings, branching on the subclass wherever types differ.
 */
package com.calralia.shared.model

import com.calralia.checkout.data.entities.CampaignModelEntity
import com.calralia.checkout.data.entities.CouponEntity
import com.calralia.checkout.data.entities.GatewayEntity
import com.calralia.creditcard.data.entities.CreditCardEntity
import com.calralia.network.model.ZenvedexEntity
import com.calralia.network.model.PackageEntity
import com.calralia.sdk.internal.network.model.PackagePromotionEntity
import com.calralia.sdk.internal.network.model.PriceEntity
import com.calralia.network.model.RankingEntity
import com.calralia.sdk.internal.network.model.ReferrerEntity
import com.calralia.sdk.internal.network.model.RenewalEntity
import com.calralia.network.model.SimEntity
import com.calralia.shared.model.serializer.OrderDetailResponseSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.calvania.calralia.shared.type.OrderType
import java.text.SimpleDateFormat
import java.util.Locale
import app.localization.LocaleHolder
import app.localization.orderStatusCompletedLabel
import app.localization.orderStatusFailedLabel
import app.localization.orderStatusPaidLabel
import app.localization.orderStatusRefundedLabel
import app.localization.orderStatusWaiting
import app.localization.orderStatusUnknown
import app.util.LanguageCodeHelper
import com.calvania.calralia.util.displayMoney

/**
 * Decoding and encoding go through OrderDetailResponseSerializer rather than the plugin's default
 * sealed-class handling, so that serializer decides which subclass a payload becomes.
 */
@Serializable(OrderDetailResponseSerializer::class)
sealed class OrderDetailResponse {
    /**
     * Only fields whose types match in both shapes live here. Money fields (price, used_zenvedex,
     * discount, total) and the two rankings differ in type between subclasses, so callers must
     * branch on the subclass to read them.
     */
    abstract val id: Int?
    abstract val code: String?
    abstract val state: String?
    abstract val invoiceUrl: String?
    abstract val createdAt: String?
    abstract val updatedAt: String?
    abstract val campaign: CampaignModelEntity?
    abstract val pack: PackageEntity?
    abstract val sim: SimEntity?
    abstract val zenvedex: ZenvedexEntity?
    abstract val gateway: GatewayEntity?
    abstract val card: CreditCardEntity?
    abstract val coupon: CouponEntity?
    abstract val isFirstOrder: Boolean?
    abstract val referrer: ReferrerEntity?
    abstract val rankingChanged: Boolean
    abstract val voice: Int?
    abstract val text: Int?
    abstract val packagePromoted: Boolean
    /**
     * Nothing here ties this field to packagePromoted, so either one can be set without the other.
     */
    abstract val packagePromotion: PackagePromotionEntity?
    abstract val renewal: RenewalEntity?
    abstract val isFreemium: Boolean
    abstract val isCorporatePurchase: Boolean
    /**
     * Its type is not imported, so it resolves from this same package.
     */
    abstract val companyModeInvitation: CompanyModeInvitationEntity?

    @Serializable
    data class Legacy(
        override val id: Int? = null,
        override val code: String? = null,
        override val state: String? = null,
        val price: Float? = null,
        @SerialName("used_zenvedex") val usedZenvedex: Float? = null,
        val discount: Float? = null,
        val total: Float? = null,
        @SerialName("invoice_url") override val invoiceUrl: String? = null,
        @SerialName("created_at") override val createdAt: String? = null,
        @SerialName("updated_at") override val updatedAt: String? = null,
        override val campaign: CampaignModelEntity.Legacy? = null,
        @SerialName("package") override val pack: PackageEntity.Legacy? = null,
        override val sim: SimEntity? = null,
        override val zenvedex: ZenvedexEntity? = null,
        override val gateway: GatewayEntity? = null,
        override val card: CreditCardEntity? = null,
        override val coupon: CouponEntity? = null,
        @SerialName("is_first_order") override val isFirstOrder: Boolean? = null,
        override val referrer: ReferrerEntity? = null,
        val ranking: RankingEntity.Legacy? = null,
        @SerialName("promoted_ranking") val promotedRanking: RankingEntity.Legacy? = null,
        @SerialName("ranking_changed") override val rankingChanged: Boolean,
        override val voice: Int? = null,
        override val text: Int? = null,
        @SerialName("package_promoted") override val packagePromoted: Boolean = false,
        @SerialName("package_promotion") override val packagePromotion: PackagePromotionEntity? = null,
        override val renewal: RenewalEntity? = null,
        @SerialName("is_freemium") override val isFreemium: Boolean = false,
        @SerialName("is_corporate_purchase") override val isCorporatePurchase: Boolean = false,
        @SerialName("company_mode_invitation") override val companyModeInvitation: CompanyModeInvitationEntity? = null,
    ) : OrderDetailResponse()

    /**
     * Mirrors Legacy field for field, with the same serial names. In both subclasses
     * ranking_changed has no default, so a payload without it fails to decode, while
     * package_promoted, is_freemium and is_corporate_purchase fall back to false when absent.
     */
    @Serializable
    data class Multicurrency(
        override val id: Int? = null,
        override val code: String? = null,
        override val state: String? = null,
        val price: PriceEntity? = null,
        @SerialName("used_zenvedex") val usedZenvedex: PriceEntity? = null,
        val discount: PriceEntity? = null,
        val total: PriceEntity? = null,
        @SerialName("invoice_url") override val invoiceUrl: String? = null,
        @SerialName("created_at") override val createdAt: String? = null,
        @SerialName("updated_at") override val updatedAt: String? = null,
        override val campaign: CampaignModelEntity? = null,
        @SerialName("package") override val pack: PackageEntity? = null,
        override val sim: SimEntity? = null,
        override val zenvedex: ZenvedexEntity? = null,
        override val gateway: GatewayEntity? = null,
        override val card: CreditCardEntity? = null,
        override val coupon: CouponEntity? = null,
        @SerialName("is_first_order") override val isFirstOrder: Boolean? = null,
        override val referrer: ReferrerEntity? = null,
        val ranking: RankingEntity.Multicurrency? = null,
        @SerialName("promoted_ranking") val promotedRanking: RankingEntity.Multicurrency? = null,
        @SerialName("ranking_changed") override val rankingChanged: Boolean,
        override val voice: Int? = null,
        override val text: Int? = null,
        @SerialName("package_promoted") override val packagePromoted: Boolean = false,
        @SerialName("package_promotion") override val packagePromotion: PackagePromotionEntity? = null,
        override val renewal: RenewalEntity? = null,
        @SerialName("is_freemium") override val isFreemium: Boolean = false,
        @SerialName("is_corporate_purchase") override val isCorporatePurchase: Boolean = false,
        @SerialName("company_mode_invitation") override val companyModeInvitation: CompanyModeInvitationEntity? = null,
    ) : OrderDetailResponse()
}

/**
 * Compares state against each OrderType's type string in turn and returns the first matching
 * localized label. A null state and an unrecognised state both give null, so callers cannot tell
 * them apart.
 */
fun OrderDetailResponse.getOrderTypeTranslationByTypeEnum(): String? =
    when {
        state == null -> null
        state == OrderType.COMPLETED.type -> LocaleHolder.orderStatusCompletedLabel
        state == OrderType.FAILED.type -> LocaleHolder.orderStatusFailedLabel
        state == OrderType.PAID.type -> LocaleHolder.orderStatusPaidLabel
        state == OrderType.REFUNDED.type -> LocaleHolder.orderStatusRefundedLabel
        state == OrderType.WAITING.type -> LocaleHolder.orderStatusWaiting
        // UNKNOWN is matched only when the payload carries exactly that type string; any other
        // unmatched value goes to the else branch and gives null, not this label.
        state == OrderType.UNKNOWN.type -> LocaleHolder.orderStatusUnknown
        else -> null
    }

/**
 * Rebuilds createdAt from the "yyyy-MM-dd HH:mm" shape into a "dd MMM yyyy, HH:mm" shape. The
 * month abbreviation is rendered in the language chosen by languageCodeHelper.
 */
fun OrderDetailResponse.getFormattedDate(languageCodeHelper: LanguageCodeHelper): String {
    // Both formats take their locale from the same identifier, and a new SimpleDateFormat is built
    // on each call, so no formatter instance is shared between calls.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale(languageCodeHelper.identifier))
    val outputFormat = SimpleDateFormat("dd-MMM-yyyy',' HH:mm", Locale(languageCodeHelper.identifier))
    // A null createdAt returns an empty string before any parsing. Text that does not start with
    // the input pattern makes parse throw a ParseException, which is not caught here. Trailing
    // text after the minutes is ignored.
    val dateFormat = inputFormat.parse(createdAt ?: return "")
    // The dashes in the output pattern act only as separators and are swapped for spaces here,
    // giving day, abbreviated month and year separated by single spaces, then the comma and the
    // time.
    return outputFormat.format(dateFormat).replace("-", " ")
}

/**
 * Unlike the price, total and discount helpers, this returns null rather than an empty string when
 * usedZenvedex is absent. The toFloat call on the Legacy Float leaves the value unchanged.
 */
fun OrderDetailResponse.getFormattedUsedZenvedex() =
    when (this) {
        is OrderDetailResponse.Legacy -> usedZenvedex?.toFloat()?.displayMoney(false)
        is OrderDetailResponse.Multicurrency -> usedZenvedex?.formatted
    }

/**
 * When price is absent, Legacy formats a zero amount through displayMoney, while Multicurrency
 * yields an empty string, so the two shapes display a missing price differently.
 */
fun OrderDetailResponse.getFormattedPrice() =
    when (this) {
        is OrderDetailResponse.Legacy -> (price ?: 0f).displayMoney(false)
        is OrderDetailResponse.Multicurrency -> price?.formatted
    } ?: ""

/**
 * Handles a missing total the same way as getFormattedPrice: Legacy shows a zero amount,
 * Multicurrency shows an empty string.
 */
fun OrderDetailResponse.getFormattedTotal() =
    when (this) {
        is OrderDetailResponse.Legacy -> (total ?: 0f).displayMoney(false)
        is OrderDetailResponse.Multicurrency -> total?.formatted
    } ?: ""

/**
 * A missing discount gives an empty string in both shapes, since Legacy has no zero fallback here,
 * unlike price and total.
 */
fun OrderDetailResponse.getFormattedDiscountPrice() =
    when (this) {
        is OrderDetailResponse.Legacy -> discount?.displayMoney(false)
        is OrderDetailResponse.Multicurrency -> discount?.formatted
    } ?: ""

/**
 * True only for a strictly positive amount: the Float for Legacy, minorAmount for Multicurrency. A
 * missing, zero or negative value gives false, so a Multicurrency minorAmount of 0 means no
 * zenvedex was used.
 */
fun OrderDetailResponse.hasZenvedex() =
    when (this) {
        is OrderDetailResponse.Legacy -> usedZenvedex?.let { it > 0 }
        is OrderDetailResponse.Multicurrency -> usedZenvedex?.let { it.minorAmount > 0 }
    } ?: false

/**
 * Matches getFormattedPrice except in the Legacy case. When price is absent, this gives an empty
 * string instead of a formatted zero.
 */
fun OrderDetailResponse.getFormattedFinalPrice() =
    when (this) {
        is OrderDetailResponse.Legacy -> price?.displayMoney(false)
        is OrderDetailResponse.Multicurrency -> price?.formatted
    } ?: ""

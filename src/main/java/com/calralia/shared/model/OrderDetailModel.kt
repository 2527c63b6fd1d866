/*
 * Holds the details of one order in two shapes that share every non-price field and differ only in
 * how the four price fields are typed. Legacy keeps prices as bare Float amounts, while
 * Multicurrency keeps each as a PriceEntity. Because the class is sealed, an exhaustive when over
 * the two subclasses needs no else branch, which is how the extension functions in
 * OrderDetailModelKt read prices without knowing the shape. rankingChanged, isFreemium and
 * isCorporatePurchase have no defaults in either subclass and must always be passed.
 */
package com.calralia.shared.model

import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.sdk.model.PackagePromotion
import com.calralia.sdk.model.Renewal
import com.calvania.calralia.shared.model.SimInfoModel
import com.calralia.network.model.ZenvedexEntity
import com.calralia.sdk.internal.network.model.PriceEntity
import com.calralia.network.model.RankingEntity

/**
 * Shared fields are abstract so each subclass supplies them as constructor properties; price
 * fields are left out here because their type differs per subclass.
 */
sealed class OrderDetailModel {
    abstract val orderInformationModel: OrderInformationModel?
    abstract val simInfoModel: SimInfoModel?
    abstract val paymentDetailList: List<PaymentDetailModel>?
    abstract val invoiceUrl: String?
    abstract val zenvedex: ZenvedexEntity?
    abstract val simId : Int?
    abstract val ranking: RankingEntity?
    abstract val promotedRanking: RankingEntity?
    abstract val rankingChanged: Boolean
    /**
     * Defaults to false in both subclasses; promotion pricing is applied only when this is true
     * and packagePromotion is non-null.
     */
    abstract val packagePromoted: Boolean
    abstract val packagePromotion: PackagePromotion?
    abstract val renewal: Renewal?
    abstract val isFreemium: Boolean
    /**
     * Every shared field is nullable except the four Booleans, so readers must handle null for the
     * rest.
     */
    abstract val isCorporatePurchase: Boolean

    /**
     * Prices are currency-less Floats; getCurrencyCode reports "USD" for every Legacy order and
     * missing amounts read as 0.
     */
    class Legacy(
        override val orderInformationModel: OrderInformationModel? = null,
        override val simInfoModel: SimInfoModel? = null,
        override val paymentDetailList: List<PaymentDetailModel>? = null,
        override val invoiceUrl: String? = null,
        override val zenvedex: ZenvedexEntity? = null,
        override val simId: Int? = null,
        override val ranking: RankingEntity? = null,
        override val promotedRanking: RankingEntity? = null,
        override val rankingChanged: Boolean,
        override val packagePromoted: Boolean = false,
        override val packagePromotion: PackagePromotion? = null,
        override val renewal: Renewal? = null,
        override val isFreemium: Boolean,
        override val isCorporatePurchase: Boolean,
        val finalPrice: Float? = null,
        val originalPrice: Float? = null,
        val usedArimoney: Float? = null,
        val discount: Float? = null,
    ) : OrderDetailModel()

    /**
     * The currency code is taken only from finalPrice, and originalPrice supplies ready-formatted
     * text.
     */
    class Multicurrency(
        override val orderInformationModel: OrderInformationModel? = null,
        override val simInfoModel: SimInfoModel? = null,
        override val paymentDetailList: List<PaymentDetailModel>? = null,
        override val invoiceUrl: String? = null,
        override val zenvedex: ZenvedexEntity? = null,
        override val simId: Int? = null,
        override val ranking: RankingEntity? = null,
        override val promotedRanking: RankingEntity? = null,
        override val rankingChanged: Boolean,
        override val packagePromoted: Boolean = false,
        override val packagePromotion: PackagePromotion? = null,
        override val renewal: Renewal? = null,
        override val isFreemium: Boolean,
        override val isCorporatePurchase: Boolean,
        val finalPrice: PriceEntity? = null,
        val originalPrice: PriceEntity? = null,
        val usedArimoney: PriceEntity? = null,
        val discount: PriceEntity? = null,
    ) : OrderDetailModel()
}

/*
 * Models a voucher from the network in two shapes: Legacy, with a plain Float amount, and
 * Multicurrency, with a PriceEntity amount and a Multicurrency package. Both expose the shared
 * code, type, reward and sim fields through the sealed interface. Both also route their
 * formatted-amount properties through one private formatter that switches on the concrete type.
 * Callers can therefore show a voucher without knowing which shape was decoded.
 */
package com.calralia.auth.data.model

import com.calralia.network.model.PackageEntity
import com.calralia.sdk.internal.network.model.PriceEntity
import com.calralia.network.model.RewardEntity
import com.calralia.network.model.SimEntity
import com.calvania.calralia.util.displayMoney
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding through the interface goes to VoucherEntitySerializer, while each data class keeps its
 * own generated serializer for its JSON field names.
 */
@Serializable(with = VoucherEntitySerializer::class)
sealed interface VoucherEntity {

    /**
     * Known voucherType values; voucherType stays a free String, so decoding accepts values
     * outside this set.
     */
    companion object {
        const val TYPE_REFERRAL = "referral"
        const val TYPE_ZENVEDEX = "zenvedex"
        const val TYPE_SIM = "sim"
    }

    val code: String?
    val voucherType: String?
    val reward: RewardEntity?
    val sim: SimEntity?
    val formattedAmount: String
    val formattedAmountWithCurrency: String

    /**
     * Each when covers both subclasses of the sealed interface with no else branch, so a new
     * subclass will not compile until it is handled here.
     */
    private object VoucherAmountFormatter {

        fun formatAmount(entity: VoucherEntity): String = when (entity) {
            is Legacy -> entity.amount.displayMoney(false)
            is Multicurrency -> entity.amount.formatted
        }

        fun formatAmountWithCurrency(entity: VoucherEntity): String = when (entity) {
            is Legacy -> entity.amount.displayMoney(true)
            is Multicurrency -> entity.amount.formatted
        }
    }

    @Serializable
    data class Legacy(
        override val reward: RewardEntity?,
        val id: Int?,
        override val code: String?,
        val group: String?,
        val amount: Float,
        @SerialName(value = "expired_at") val expiredAt: String?,
        val limit: Int?,
        @SerialName(value = "is_refunded") val isRefunded: Int?,
        @SerialName(value = "voucher_type") override val voucherType: String?,
        override val sim: SimEntity?,
        @SerialName(value = "package") val packages: PackageEntity.Legacy?,
        @SerialName(value = "zenvedex_type") val zenvedexType: String?,
    ) : VoucherEntity {
        /**
         * Computed on every read with no backing field, so it is never serialized and always
         * follows the current amount.
         */
        override val formattedAmount: String
            get() = VoucherAmountFormatter.formatAmount(this)

        override val formattedAmountWithCurrency: String
            get() = VoucherAmountFormatter.formatAmountWithCurrency(this)
    }

    @Serializable
    data class Multicurrency(
        override val reward: RewardEntity?,
        val id: Int?,
        override val code: String?,
        val group: String?,
        val amount: PriceEntity,
        @SerialName(value = "expired_at") val expiredAt: String?,
        val limit: Int?,
        @SerialName(value = "is_refunded") val isRefunded: Int?,
        @SerialName(value = "voucher_type") override val voucherType: String?,
        override val sim: SimEntity?,
        @SerialName(value = "package") val packages: PackageEntity.Multicurrency?,
        @SerialName(value = "zenvedex_type") val zenvedexType: String?,
    ) : VoucherEntity {
        /**
         * Both properties return the same preformatted amount.formatted string, unlike Legacy,
         * whose two properties differ.
         */
        override val formattedAmount: String
            get() = VoucherAmountFormatter.formatAmount(this)

        override val formattedAmountWithCurrency: String
            get() = VoucherAmountFormatter.formatAmountWithCurrency(this)
    }
}

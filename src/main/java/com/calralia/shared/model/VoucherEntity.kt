package com.calralia.shared.model

import com.calralia.network.model.PackageEntity
import com.calralia.network.model.SimEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.calvania.calralia.util.displayMoney
import com.calvania.calralia.util.displayMoneyNotDollar

/**
 * Represents the Voucher entity.
 */
@Serializable
data class VoucherEntity(
    val reward: RewardEntity?,
    /**
     * The numeric identifier of this voucher.
     */
    val id: Int?,
    val code: String?,
    val group: String?,
    /**
     * The amount of this voucher.
     */
    val amount: Float,
    @SerialName(value = "expired_at")
    val expiredAt: String?,
    val limit: Int?,
    @SerialName(value = "is_refunded")
    val isRefunded: Int?,
    /**
     * Type of the voucher
     *
     * @see TYPE_SIM
     * @see TYPE_REFERRAL
     * @see TYPE_ZENVEDEX
     */
    @SerialName(value = "voucher_type")
    val voucherType: String?,
    val sim: SimEntity?,
    @SerialName(value = "package")
    val packages: PackageEntity.Legacy?,
    @SerialName(value = "zenvedex_type")
    val zenvedexType: String?
) {

    /**
     * Returns the amount formatted as a price.
     */
    fun displayAmount(): String {
        // Passes checkIsUSD = true, unlike displayReferralEarning, so the shared price formatter
        // applies its USD-specific handling to the voucher amount.
        return amount.displayMoney(isZenveDex = true)
    }

    /**
     * Returns the amount formatted as a price without the dollar sign.
     */
    fun displayAmountNotDollar(): String {
        // Same USD check as displayAmount, but the result carries no dollar sign, so callers must
        // add any currency symbol themselves.
        return amount.displayMoneyNotDollar(isZenveDex = true)
    }

    /**
     * Returns the amount formatted as a referral earning.
     */
    fun displayReferralEarning(): String {
        // Uses checkIsUSD = false, so the amount is formatted without the USD check that
        // displayAmount applies; keep this differing flag if both methods must stay distinct.
        return amount.displayMoney(isZenveDex = false)
    }

    /**
     * voucherType is a nullable free string, so values outside these constants or null can still
     * arrive from serialization.
     */
    companion object {
        /**
         * Voucher for specific SIM item.
         */
        const val TYPE_SIM = "sim"

        /**
         * Referral voucher
         */
        const val TYPE_REFERRAL = "referral"

        /**
         * Voucher for Zenvedex
         */
        const val TYPE_ZENVEDEX = "zenvedex"
    }

}

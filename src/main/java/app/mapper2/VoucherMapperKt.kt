/*
 * Converts a VoucherEntity into a Voucher, turning its voucherType string into a RewardSource and
 * mapping the nested reward, amount, SIM and package.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.VoucherEntity
import com.calralia.sdk.model.RewardSource
import com.calralia.sdk.model.Voucher

internal fun VoucherEntity.toVoucher(): Voucher {
    // Only the exact lowercase strings sim, zenvedex and referral match. Any other value, such as
    // SIM in capitals, leaves voucherType null.
    val rewardSource = when(voucherType) {
        "sim" -> RewardSource.SIM
        "zenvedex" -> RewardSource.ZENVEDEX
        "referral" -> RewardSource.REFERRAL
        else -> null
    }
    // The raw zenvedexType string is passed as type, separate from the mapped voucherType.
    return Voucher(
        reward = reward?.toReward(),
        id = id,
        code = code,
        group = group,
        amount = amount.toPrice(),
        expiredAt = expiredAt,
        limit = limit,
        isRefunded = isRefunded,
        voucherType = rewardSource,
        sim = sim?.toSim(),
        packages = packages?.toPackage(),
        zenvedexType = zenvedexType,
    )
}

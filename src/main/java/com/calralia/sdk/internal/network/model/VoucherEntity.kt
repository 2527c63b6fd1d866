/*
 * Maps a voucher JSON object, nesting reward, price, sim and package entities within it.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * amount is the only property that cannot be decoded from a JSON null, and the JSON key package
 * fills packages.
 */
@Serializable
internal data class VoucherEntity(
    val reward: RewardEntity?,
    val id: Int?,
    val code: String?,
    val group: String?,
    val amount: PriceEntity,
    @SerialName("expired_at")
    val expiredAt: String?,
    val limit: Int?,
    @SerialName("is_refunded")
    val isRefunded: Int?,
    @SerialName("voucher_type")
    val voucherType: String?,
    val sim: SimEntity?,
    @SerialName("package")
    val packages: PackageEntity?,
    @SerialName("zenvedex_type")
    val zenvedexType: String?,
)

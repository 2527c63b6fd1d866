/*
 * Read-only value whose fields are all nullable except amount, which always holds a Price.
 */
package com.calralia.sdk.model

data class Voucher(
	val reward: Reward?,
	val id: Int?,
	val code: String?,
	val group: String?,
	val amount: Price,
	val expiredAt: String?,
	val limit: Int?,
	val isRefunded: Int?,
	val voucherType: RewardSource?,
	val sim: Sim?,
	val packages: Package?,
	val zenvedexType: String?
)

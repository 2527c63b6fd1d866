package app.referral2

/**
 * Each subtype selects a different SDK redeem call in RedeemerImpl.
 */
sealed class RedeemRequest {

    data object Welcome : RedeemRequest()
    data class Referral(val code: String) : RedeemRequest()
    data class Voucher(val header: String, val code: String) : RedeemRequest()
}

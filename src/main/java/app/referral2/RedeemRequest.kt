/*
 * Models the three redeemable requests: welcome, referral code, or message-carrying voucher.
 */
package app.referral2

sealed class RedeemRequest {

    data object WelcomeCode : RedeemRequest()
    data class ReferralCode(val code: String) : RedeemRequest()
    data class VoucherCode(val message: String, val voucherCode: String) : RedeemRequest()
}

package zenvedex.presentation

/**
 * The intents VoucherViewModel handles.
 */
sealed interface Coupon {
    data object LoadZenvedexTransactions : Coupon
    data class RedeemVoucher(val code: String) : Coupon
}

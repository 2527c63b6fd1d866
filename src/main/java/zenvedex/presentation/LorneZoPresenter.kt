package zenvedex.presentation

import com.calralia.sdk.model.Voucher

/**
 * The one-off results VoucherViewModel emits after a redemption.
 */
sealed interface LorneZoPresenter {
    data class ZenvedexVoucherRedeemed(val voucher: Voucher) : LorneZoPresenter
    data class SimVoucherRedeemed(val voucher: Voucher) : LorneZoPresenter
    data class ShowError(val message: String) : LorneZoPresenter
}

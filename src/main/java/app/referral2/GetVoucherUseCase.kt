/*
 * Redeems a request for a voucher, answering the Voucher or an ApiError.
 */
package app.referral2

import arrow.core.Either
import com.calralia.sdk.model.Voucher
import result.ApiError

interface GetVoucherUseCase {
    suspend fun redeem(redeemRequest: RedeemRequest): Either<ApiError, Voucher>
}

/*
 * Redeems a welcome, referral or voucher request through the SDK. It returns the voucher as Right,
 * or a mapped ApiError as Left. Each path completes its CallGuard before it returns or rethrows.
 */
package app.referral2

import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import dispatch.CardsDispatcher
import com.calralia.sdk.model.Voucher
import com.calralia.sdk.model.VoucherParams
import app.functional.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import result.ApiError

class RedeemerImpl(private val calraliaSDK: CalraliaApi) : GetVoucherUseCase {

    override suspend fun redeem(request: RedeemRequest): Either<ApiError, Voucher> {
        val guard = CallGuard()
        return try {
            val raiser = ConfiguredRaiser(guard, CardsDispatcher)
            // The when is exhaustive over the sealed RedeemRequest, so a new subtype won't compile
            // until it is routed to an SDK call.
            val voucher = raiser.unwrapOrRaise(
                when (request) {
                    is RedeemRequest.VoucherCode -> calraliaSDK.applyVoucher(
                        request.message,
                        VoucherParams(request.voucherCode)
                    )

                    is RedeemRequest.ReferralCode -> calraliaSDK.applyReferralCode(request.code)
                    is RedeemRequest.WelcomeCode -> calraliaSDK.applyWelcomeCode()
                }
            )

            guard.complete()
            Either.Right(voucher)
        } catch (e: ResourceException) {
            guard.complete()
            // Only a ResourceException becomes a Left, and it is mapped with the same guard the
            // raiser used.
            Either.Left(ErrorMapper.map(e, guard))
        } catch (e: Throwable) {
            guard.complete()
            // Any other throwable leaves the method wrapped by ErrorWrapper rather than as a Left.
            throw ErrorWrapper.wrap(e)
        }
    }
}

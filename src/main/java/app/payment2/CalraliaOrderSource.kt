/*
 * Removes a checkout's promotion through the SDK and returns an Either, so API failures come back
 * as values. Each call creates its own CallGuard and completes it on every exit path. A raised
 * ResourceException becomes a mapped ApiError on the Left. Any other throwable is rethrown through
 * nonFatalOrThrow.
 */
package app.payment2

import arrow.core.Either
import arrow.core.nonFatalOrThrow
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.RemovePromotionRequest
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import result.ApiError
import app.sdk.delegate.CalraliaApi

class CalraliaOrderSource(
    private val calraliaSDK: CalraliaApi
) : RemovePromotionsForCheckoutUseCase {

    override suspend fun removePromotion(checkoutId: Int): Either<ApiError, Checkout> {
        val callGuard = CallGuard(false)
        return try {
            val raiser = ConfiguredRaiser(callGuard, CardsDispatcher)
            // The with block puts the raiser in scope, so unwrapOrRaise can turn a failed response
            // into a raised exception.
            val checkout = with(raiser) { calraliaSDK.removePromotion(RemovePromotionRequest(checkoutId)).unwrapOrRaise() }

            callGuard.complete()
            Either.Right(checkout)
        } catch (e: ResourceException) {
            // A raised error is mapped into the Left side.
            callGuard.complete()
            Either.Left(ErrorMapper.map(e, callGuard))
        } catch (e: Throwable) {
            callGuard.complete()
            throw e.nonFatalOrThrow()
        }
    }

}

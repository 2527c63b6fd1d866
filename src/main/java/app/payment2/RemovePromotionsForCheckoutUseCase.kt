/*
 * Clears a checkout's promotions, answering the updated Checkout or an ApiError.
 */
package app.payment2

import arrow.core.Either
import com.calralia.sdk.model.Checkout
import result.ApiError

interface RemovePromotionsForCheckoutUseCase {
    suspend fun removePromotion(checkoutId: Int): Either<ApiError, Checkout>
}

/*
 * Applies a promotion to a checkout by id, answering the updated Checkout or an ApiError.
 */
package app.payment2

import arrow.core.Either
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.PutPromotionRequest
import result.ApiError

interface GetCheckoutWithPromotionUseCase {
    suspend fun updatePromotion(checkoutId: Int, putPromotionRequest: PutPromotionRequest): Either<ApiError, Checkout>
}

/*
 * Creates a checkout for quantity units of one package, or fails.
 */
package app.payment2

import arrow.core.Either
import com.calralia.sdk.model.Checkout
import result.ApiError

interface CreateCheckoutUseCase {
    suspend fun execute(packageId: Int, quantity: Int): Either<ApiError, Checkout>
}

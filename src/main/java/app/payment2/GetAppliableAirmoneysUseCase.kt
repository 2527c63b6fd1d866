/*
 * Lists the Zenvedex entries a checkout may apply, by its id.
 */
package app.payment2

import arrow.core.Either
import com.calralia.sdk.model.Zenvedex
import result.ApiError

interface GetAppliableAirmoneysUseCase {
    suspend fun fetchById(checkoutId: Int): Either<ApiError, List<Zenvedex>>
}

/*
 * Creates a checkout for a package and quantity through the SDK, returning any failure as an
 * ApiError on the left of the Either instead of throwing.
 */
package app.payment2

import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.OrderRequest
import result.ApiError

class PackageDetailFetcher(
    private val calraliaSDK: CalraliaApi
) : CreateCheckoutUseCase {

    override suspend fun execute(
        packageId: Int,
        quantity: Int
    ): Either<ApiError, Checkout> = either {
        // The raiser is handed this either scope and CardsDispatcher, and unwrapOrRaise is
        // resolved through it inside the with block below.
        val raiser = ConfiguredRaiser(this, CardsDispatcher)
        with(raiser) {
            calraliaSDK.createCheckout(OrderRequest(packageId, quantity)).unwrapOrRaise()
        }
    }
}

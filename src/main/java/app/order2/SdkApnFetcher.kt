/*
 * Fetches country operator APNs for an operator request through the SDK. The SDK result is bound
 * via a ConfiguredRaiser inside an either block, so an ApiError is returned as Left with its
 * detail intact. No dispatcher switch happens here, so the call runs on the caller's dispatcher.
 */
package app.order2

import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.OperatorIdRequest
import result.ApiError

class SdkApnFetcher(private val sdk: CalraliaApi) : GetOperatorApnUseCase {
    override suspend fun fetchApns(request: OperatorIdRequest): Either<ApiError, List<CountryOperator>> {
        return either {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            raiser.bind(sdk.fetchOperatorApns(request))
        }
    }
}

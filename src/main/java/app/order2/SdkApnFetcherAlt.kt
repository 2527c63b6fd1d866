/*
 * Uses the same either and ConfiguredRaiser pattern as SdkApnFetcher, but implements
 * GetOperatorNetworksUseCase and calls fetchOperatorNetworkApns. The ApiError is kept in the Left.
 * No dispatcher switch is made, so the call runs in the caller's context.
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

class SdkApnFetcherAlt(private val sdk: CalraliaApi) : GetOperatorNetworksUseCase {
    override suspend fun fetchApns(request: OperatorIdRequest): Either<ApiError, List<CountryOperator>> {
        return either {
            val guard = ConfiguredRaiser(this, CardsDispatcher)
            guard.bind(sdk.fetchOperatorNetworkApns(request))
        }
    }
}

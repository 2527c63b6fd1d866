/*
 * Builds a use case that asks the SDK for an operator's APN list by id, running on the injected IO
 * dispatcher. The SDK result is returned as Right on success, and any error comes back as Left
 * with the use case's failure.
 */
package app.loaders

import dispatch.CardsDispatcher
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.OperatorIdRequest
import kotlinx.coroutines.withContext

object ListLoaderFactory {

    fun createLoader(
        dispatchers: DispatcherProvider,
        calraliaSDK: CalraliaApi,
    ): GetNetworksApnFromOperatorUseCase = object : GetNetworksApnFromOperatorUseCase {

        override suspend fun invoke(
            operatorId: Int,
        ): Either<GetNetworksApnFromOperatorUseCase.Failure, List<CountryOperator>> =
            withContext(dispatchers.io) {
                either {
                    // The bind runs inside this raiser scope, which is built on the either block,
                    // so an error result ends the block at that point.
                    with(ConfiguredRaiser(this, CardsDispatcher)) {
                        val raw = calraliaSDK.fetchOperatorApns(OperatorIdRequest(operatorId))
                        raw.bind()
                    }
                }.mapLeft { GetNetworksApnFromOperatorUseCase.Failure } // any SDK error becomes the single failure
            }
    }
}

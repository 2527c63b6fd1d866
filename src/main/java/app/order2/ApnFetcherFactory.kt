/*
 * Builds an anonymous GetGardaTixInstructionListUseCase that loads the GardaTix list from the SDK.
 * The forceRefresh flag picks the refresh policy. The SDK result is bound through a
 * ConfiguredRaiser inside an either block. Any ApiError is then collapsed into the single Failure
 * value, so callers learn only whether the load succeeded.
 */
package app.order2

import app.di2.DispatcherProvider
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import app.cache.RefreshPolicy
import arrow.core.Either
import com.calralia.sdk.model.GardaTix
import arrow.core.raise.either
import kotlinx.coroutines.withContext
import result.ApiError

object ApnFetcherFactory {
    fun create(
        dispatchers: DispatcherProvider,
        calraliaSDK: CalraliaApi
    ): GetGardaTixInstructionListUseCase =
        object : GetGardaTixInstructionListUseCase {
            override suspend fun execute(forceRefresh: Boolean): Either<GetGardaTixInstructionListUseCase.Failure, List<GardaTix>> {
                val refreshPolicy = if (forceRefresh) RefreshPolicy.Force.INSTANCE else RefreshPolicy.NoForce.INSTANCE

                // withContext runs the SDK call on dispatchers.io and hands the mapped Either back
                // in the caller's context.
                return withContext(dispatchers.io) {
                    val result = either<ApiError, List<GardaTix>> {
                        val raiser = ConfiguredRaiser(this, CardsDispatcher)
                        raiser.bind(calraliaSDK.fetchApnList(refreshPolicy))
                    }
                    when (result) {
                        is Either.Right -> Either.Right(result.value)

                        is Either.Left -> Either.Left(GetGardaTixInstructionListUseCase.Failure)
                    }
                }
            }
        }
}

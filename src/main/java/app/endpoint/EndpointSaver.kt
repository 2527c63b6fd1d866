package app.endpoint

import app.datasource.Deferred
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import dispatch.CardsDispatcher
import concurrency.runInContext
import failure.ErrorWrapper
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import result.ApiError

class EndpointSaver(
    private val repository: Deferred,
    private val dispatchers: DispatcherProvider,
) : SaveEndpointUseCase {

    /**
     * Unlike resolveEndpoint, a ResourceException is returned as Left for the caller to handle,
     * with no fallback value.
     */
    override suspend fun saveEndpoint(endpoint: Endpoint): Either<ApiError, Endpoint> =
        runInContext(dispatchers.io) {
            val callGuard = CallGuard(false)
            try {
                // The Right value is what the repository returns for the pair, which may differ
                // from the endpoint passed in.
                val result = ConfiguredRaiser(callGuard, CardsDispatcher).sendPairVia(repository, Destination.Endpoint, endpoint)
                callGuard.finish()
                Either.Right(result)
            } catch (ex: ResourceException) {
                callGuard.finish()
                Either.Left(ErrorMapper.extractError(ex, callGuard))
            } catch (ex: Throwable) {
                callGuard.finish()
                throw ErrorWrapper.rethrowIfFatal(ex)
            }
        }
}

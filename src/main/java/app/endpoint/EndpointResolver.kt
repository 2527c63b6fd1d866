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

class EndpointResolver(
    private val repository: Deferred,
    private val dispatchers: DispatcherProvider,
    private val defaultEndpoint: String,
) : GetEndpointUseCase {

    /**
     * Any ResourceException yields the default entry instead of an error; other non-fatal
     * throwables still propagate.
     */
    override suspend fun resolveEndpoint(): Endpoint {
        val result: Either<ApiError, Endpoint> = runInContext(dispatchers.io) {
            // Every path calls finish before the guard is read or the exception leaves, so the
            // guard is always closed.
            val callGuard = CallGuard(false)
            try {
                val endpoint = ConfiguredRaiser(callGuard, CardsDispatcher).sendTo(repository, Destination.Endpoint)
                callGuard.finish()
                Either.Right(endpoint)
            } catch (ex: ResourceException) {
                callGuard.finish()
                Either.Left(ErrorMapper.extractError(ex, callGuard))
            } catch (ex: Throwable) {
                callGuard.finish()
                throw ErrorWrapper.rethrowIfFatal(ex)
            }
        }

        // A failed read falls back to the entry matching the configured default.
        return when (result) {
            is Either.Left -> Endpoint.entries.first { it.value == defaultEndpoint }
            is Either.Right -> result.value
        }
    }
}

/*
 * Reads the stored endpoint from the repository on the IO dispatcher and returns a configured
 * default when the read fails. The guard is completed on every path before the value is returned
 * or the error is rethrown.
 */
package app.endpoint

import app.datasource.Deferred
import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import dispatch.CardsDispatcher
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import kotlinx.coroutines.withContext
import result.ApiError

class EndpointResolver(
    private val repository: Deferred,
    private val dispatchers: DispatcherProvider,
    private val defaultEndpoint: String,
) : GetEndpointUseCase {

    /**
     * Only a ResourceException reaches the fallback; if no Endpoint entry's value equals
     * defaultEndpoint, first throws NoSuchElementException.
     */
    override suspend fun resolveEndpoint(): Endpoint {
        val result: Either<ApiError, Endpoint> = withContext(dispatchers.io) {
            val callGuard = CallGuard(false)
            try {
                // A result that is not an Endpoint throws ClassCastException, which the Throwable
                // branch rethrows rather than falling back.
                val endpoint = with(ConfiguredRaiser(callGuard, CardsDispatcher)) { repository.sendTo(Destination.Endpoint) } as Endpoint
                callGuard.complete()
                Either.Right(endpoint)
            } catch (ex: ResourceException) {
                callGuard.complete()
                Either.Left(ErrorMapper.map(ex, callGuard))
            } catch (ex: Throwable) {
                callGuard.complete()
                throw ex.nonFatalOrThrow()
            }
        }

        // A failed read falls back to the entry matching the configured default.
        return when (result) {
            is Either.Left -> Endpoint.entries.first { it.value == defaultEndpoint }
            is Either.Right -> result.value
        }
    }
}

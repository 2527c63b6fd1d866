/*
 * Writes an endpoint to the repository on the IO dispatcher and returns what the repository hands
 * back as an Either. A ResourceException becomes a Left holding the mapped ApiError, and other
 * throwables are rethrown after the guard is completed.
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

class EndpointSaver(
    private val repository: Deferred,
    private val dispatchers: DispatcherProvider,
) : SaveEndpointUseCase {

    override suspend fun saveEndpoint(endpoint: Endpoint): Either<ApiError, Endpoint> =
        withContext(dispatchers.io) {
            val callGuard = CallGuard(false)
            try {
                // The returned value, not the argument, becomes the Right; a result that is not an
                // Endpoint throws ClassCastException and is rethrown.
                val result = with(ConfiguredRaiser(callGuard, CardsDispatcher)) { repository.sendPairVia(Destination.Endpoint, endpoint) } as Endpoint
                callGuard.complete()
                Either.Right(result)
            } catch (ex: ResourceException) {
                callGuard.complete()
                Either.Left(ErrorMapper.map(ex, callGuard))
            } catch (ex: Throwable) {
                callGuard.complete()
                throw ex.nonFatalOrThrow()
            }
        }
}

/*
 * Tests whether the endpoint destination can be emitted from the repository, running the call on
 * the IO dispatcher. Success maps to true and a ResourceException maps to false; any other
 * throwable propagates, and the guard is completed on every path.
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

class AvailabilityChecker(
    private val repository: Deferred,
    private val dispatchers: DispatcherProvider,
) : ResetEndpointUseCase {

    override suspend fun checkAvailability(): Boolean {
        val result: Either<ApiError, Unit> = withContext(dispatchers.io) {
            val callGuard = CallGuard(false)
            try {
                ConfiguredRaiser(callGuard, CardsDispatcher).emitContentVia(repository, Destination.Endpoint)
                callGuard.complete()
                Either.Right(Unit)
            } catch (ex: ResourceException) {
                callGuard.complete()
                Either.Left(ErrorMapper.map(ex, callGuard))
            } catch (ex: Throwable) {
                callGuard.complete()
                // Fatal errors are thrown by nonFatalOrThrow itself, and other throwables are
                // rethrown here, so they never turn into false.
                throw ex.nonFatalOrThrow()
            }
        }

        return when (result) {
            is Either.Right -> true
            is Either.Left -> false
        }
    }
}

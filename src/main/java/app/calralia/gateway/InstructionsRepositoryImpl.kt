/*
 * Fetches the SIM list through the SDK on the IO dispatcher and returns it as an Either with a
 * GetMySimsError on the left. ConfiguredRaiser unwraps the SDK result or raises ResourceException,
 * and ErrorMapper turns that exception into the left value. Each of the three exits calls
 * guard.complete() first, and successful fetches pass through cacheItems before returning.
 */
package app.calralia.gateway

import app.di2.DispatcherProvider
import errors.errorMessage
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.cache.RefreshPolicy
import app.order2.GetGardaTixInstructionListUseCase
import app.sdk.delegate.CalraliaApi
import guard.CallGuard
import guard.ResourceException
import guard.ErrorMapper
import arrow.core.nonFatalOrThrow
import app.calralia.gateway.GetMySimsUseCase.GetMySimsError
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimItem
import kotlinx.coroutines.withContext
import result.NetworkError

class InstructionsRepositoryImpl(
    private val dispatcher: DispatcherProvider,
    private val calraliaSDK: CalraliaApi,
    private val getInstructionsUseCase: GetGardaTixInstructionListUseCase
) : GetMySimsUseCase {
    override suspend fun getMySims(
        filter: ListFilter,
        forceRefresh: Boolean
    ): Either<GetMySimsError, List<SimItem>> = withContext(dispatcher.io) {
        // forceRefresh selects RefreshPolicy.Force; otherwise the SDK may answer from its cached
        // data.
        val policy = if (forceRefresh) RefreshPolicy.Force.INSTANCE else RefreshPolicy.NoForce.INSTANCE
        val guard = CallGuard(false)

        try {
            val cards = ConfiguredRaiser(guard, CardsDispatcher)
            val result = cards.unwrapOrRaise(calraliaSDK.fetchSims(filter, policy))
            // This runs before the guard completes, so a failure here takes a catch path and the
            // fetched list is dropped.
            cacheItems(result, filter)

            guard.complete()
            return@withContext result.right()

        } catch (re: ResourceException) {
            guard.complete()
            // The mapLeft below narrows this value: a NetworkError becomes NoConnection, and
            // anything else becomes GenericError carrying errorMessage(error).
            ErrorMapper.map(re, guard).left()
        } catch (t: Throwable) {
            guard.complete()
            // nonFatalOrThrow throws fatal errors itself and returns any other throwable, which is
            // then thrown here, so only ResourceException becomes a left value.
            throw t.nonFatalOrThrow()
        }
    }.mapLeft { error ->
        when (error) {
            is NetworkError -> GetMySimsError.NoConnection
            else -> GetMySimsError.GenericError(errorMessage(error))
        }
    }

    // Reloads the installation instructions when none are cached for the first SIM of a normal list.
    private suspend fun cacheItems(
        items: List<SimItem>,
        filter: ListFilter
    ) {
        if (filter !is ListFilter.Normal) return

        withContext(dispatcher.io) {
            // An empty list leaves id null, so only an instruction entry whose id is null counts
            // as found.
            val id = items.firstOrNull()?.id
            getInstructionsUseCase.execute(false)
                .getOrNull()
                ?.firstOrNull { id == it.id }
                ?: getInstructionsUseCase.execute(true)
        }
    }
}

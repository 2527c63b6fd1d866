package app.datasource

import app.cards.EmptyCardsException
import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.ApiError
import result.ErrorSignal

/**
 * A [Deferred] implementation where the main source is loaded first, and the
 * [storeDataSource] is only loaded on its own when the main source fails with a
 * fallback-eligible error.
 *
 * @param mainDataSource Loaded first.
 * @param storeDataSource Given the payload and the main result after
 *   [mainDataSource] succeeds, and loaded as a fallback when [mainDataSource]
 *   fails with a fallback-eligible error.
 * @param fallbackChecks Predicate on [ApiError] that determines which errors
 *   trigger the [storeDataSource] fallback.
 */
class MainFirstDataSource(
    private val mainDataSource: EventHandler,
    private val storeDataSource: EventHandler,
    private val fallbackChecks: (ApiError) -> Boolean
) : Deferred {

    override suspend fun fetch(raiser: ConfiguredRaiser, payload: Any?): Any? =
        fetchMainFirst(raiser, payload as CacheMiss)

    /**
     * Tries [mainDataSource] first; on fallback-eligible errors, tries [storeDataSource].
     * If neither succeeds, raises the appropriate error onto the outer [raiser].
     */
    suspend fun fetchMainFirst(raiser: ConfiguredRaiser, payload: CacheMiss): Any? {
        // autoThrow is false so failures surface as ResourceException and can be mapped instead of
        // propagating directly.
        val guard = CallGuard(false)
        try {
            val mainRaiser = ConfiguredRaiser(guard, raiser)
            // The main result is computed first and passed to sendPair, so the store receives both
            // the payload and the main result only after the main source succeeds; a failure in
            // either lands in the catch below.
            val result = mainRaiser.sendPair(storeDataSource, payload.payload(), mainRaiser.sendToSource(mainDataSource, payload.payload()))
            guard.complete()
            return result
        } catch (e: ResourceException) {
            guard.complete()
            // The guard is passed to the mapper after release; the mapped error decides whether
            // the store fallback runs.
            val mainError: ApiError = ErrorMapper.map(e, guard)
            if (fallbackChecks(mainError)) {
                // Attempt the store fallback.
                val storeGuard = CallGuard(false)
                try {
                    val storeRaiser = ConfiguredRaiser(storeGuard, raiser)
                    val result = storeRaiser.sendToSource(storeDataSource, payload.payload())
                    storeGuard.complete()
                    return result
                } catch (storeEx: ResourceException) {
                    storeGuard.complete()
                    val storeError: ApiError = ErrorMapper.map(storeEx, storeGuard)
                    // Report the store's own error signal, otherwise the original main error.
                    if (storeError is ErrorSignal) {
                        raiser.raiseError(storeError)
                    } else {
                        raiser.raiseError(mainError)
                    }
                    // Every failure path reports its error through the outer raiser first, then
                    // ends with EmptyCardsException.
                    throw EmptyCardsException()
                } catch (storeEx: Throwable) {
                    storeGuard.complete()
                    // Non-resource failures from the store bypass error reporting and propagate
                    // wrapped.
                    throw storeEx.nonFatalOrThrow()
                }
            } else {
                raiser.raiseError(mainError)
                throw EmptyCardsException()
            }
        } catch (e: Throwable) {
            guard.complete()
            raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
            throw EmptyCardsException()
        }
    }
}

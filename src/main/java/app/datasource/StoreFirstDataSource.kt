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
 * A [Deferred] implementation where a store is loaded first, and only on
 * fallback-eligible errors is the main source invoked.
 *
 * @param storeDataSource Loaded first.
 * @param mainDataSource Loaded as a fallback when [storeDataSource] fails with a
 *   fallback-eligible error.
 * @param fallbackChecks Predicate on [ApiError] that determines which errors
 *   trigger the [mainDataSource] fallback.
 * @param mainFallbackChecks Fallback checks of the [MainFirstDataSource] used
 *   on the fallback path.
 */
class StoreFirstDataSource(
	private val storeDataSource: EventHandler,
	private val mainDataSource: EventHandler,
	private val fallbackChecks: (ApiError) -> Boolean,
	private val mainFallbackChecks: (ApiError) -> Boolean,
) : Deferred {

	override suspend fun fetch(raiser: ConfiguredRaiser, payload: Any?): Any? =
		fetchStoreFirst(raiser, payload as CacheMiss)

	/**
	 * Tries [storeDataSource] first; on fallback-eligible errors, delegates to a
	 * [MainFirstDataSource] over [mainDataSource]. Otherwise raises the error onto
	 * the outer [raiser].
	 */
	suspend fun fetchStoreFirst(raiser: ConfiguredRaiser, payload: CacheMiss): Any? {
		// autoThrow is false so store failures arrive as ResourceException and can be checked
		// against fallbackChecks.
		val guard = CallGuard(false)
		try {
			val guardedRaiser = ConfiguredRaiser(guard, raiser)
			val result = guardedRaiser.sendToSource(storeDataSource, payload.payload())
			guard.complete()
			return result
		} catch (e: ResourceException) {
			guard.complete()
			val storeError: ApiError = ErrorMapper.map(e, guard)
			if (fallbackChecks(storeError)) {
				// Attempt the main fallback.
				val mainFirstSource = MainFirstDataSource(mainDataSource, storeDataSource, mainFallbackChecks)
				// Sent through the outer raiser, not guardedRaiser, so the fallback's errors are
				// reported independently of this guard.
				return with(raiser) { mainFirstSource.sendTo(payload.payload()) }
			} else {
				raiser.raiseError(storeError)
				throw EmptyCardsException()
			}
		} catch (e: Throwable) {
			guard.complete()
			raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
			throw EmptyCardsException()
		}
	}
}

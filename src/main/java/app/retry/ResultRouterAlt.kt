package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.flow.EventHandler
import app.fetch.flow.ConfiguredRaiser
import result.Cancellation
import result.DataEmpty

/**
 * Pass a hit's key and value on to the next handler or raise an error
 */
internal class ResultRouterAlt (private val next: EventHandler) : EventHandler {

	/** Route the event */
	override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = handle(raiser, input as CacheEvent)

	suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any? =
		route(raiser, event)

	/** Deliver a hit value or raise an error on a missing value or a miss */
	private suspend fun route(raiser: ConfiguredRaiser, event: CacheEvent): Any? =
		when (event) {
			is CacheHit -> {
				val key   = event.key()
				val value = event.value

				// A hit whose value is null raises DataEmpty instead of forwarding the pair.
				val response = value
					?: run {
						raiser.raiseError(DataEmpty.INSTANCE)
					}

				raiser.sendPair(
					next,
					key,
					response,
				)
			}

			is CacheMiss -> {
				// A miss always raises Cancellation and never reaches the next handler.
				raiser.raiseError(Cancellation)
			}
		}
}

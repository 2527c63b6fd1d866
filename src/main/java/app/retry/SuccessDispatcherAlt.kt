/*
 * Passes a hit's key and value as a pair to the next handler and returns what comes back. A null
 * hit value raises DataEmpty, and any miss raises Cancellation, so the next handler never sees
 * misses.
 */
package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

class SuccessDispatcherAlt(
    private val next: EventHandler
) : EventHandler {

    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = handle(raiser, input as CacheEvent)

    suspend fun handle(
        raiser: ConfiguredRaiser,
        event: CacheEvent
    ) : Any? {
        when (event) {
            is CacheHit -> {
                val response = event.value ?: let {

                    raiser.raiseError(
                        DataEmpty.INSTANCE
                    )
                }

                return raiser.sendPair(
                    next,
                    event.key,
                    response
                )
            }
            is CacheMiss -> {

                // This branch has no return, so raiseError has to leave the call without returning
                // normally.
                raiser.raiseError(
                    Cancellation
                )
            }
        }
    }
}

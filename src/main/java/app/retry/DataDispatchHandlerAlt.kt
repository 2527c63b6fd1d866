/*
 * Forwards a cache hit's key and value to the next handler; a hit without a value, or any miss,
 * raises an error through the raiser and then throws EmptyCardsException.
 */
package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cards.EmptyCardsException

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

class DataDispatchHandlerAlt(
    private val next: app.flow.EventHandler
) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
        return dispatch(raiser, event as CacheEvent)
    }

    /**
     * Any CacheEvent that is neither hit nor miss reaches the else branch and throws.
     */
    suspend fun dispatch(raiser: ConfiguredRaiser, event: CacheEvent) = when(event) {
        is CacheHit -> when(val value = event.cachedValue()) {
            // A null cached value counts as empty data, not as a miss.
            null -> {
                raiser.raiseError(DataEmpty.INSTANCE)
                throw EmptyCardsException()
            }
            else -> raiser.sendPair(next, event.key(), value)
        }
        is CacheMiss -> {
            raiser.raiseError(Cancellation)
            throw EmptyCardsException()
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

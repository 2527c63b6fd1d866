package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cards.EmptyCardsException
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

/**
 * Forwards the key and value of a hit to the next handler.
 * Raises [DataEmpty] for a hit without value and [Cancellation] for a miss.
 */
class ResultForwarderCopy2(private val next: EventHandler) : EventHandler {

    /**
     * Throws ClassCastException for any event that is not a CacheEvent.
     */
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? =
        process(event = event as CacheEvent, raiser = raiser)

    suspend fun process(
        event: CacheEvent,
        raiser: ConfiguredRaiser,
    ): Any? = when (event) {
        is CacheHit -> {
            val key = event.key
            val value = event.value
            // A hit with a null value is treated as empty data, not as a miss.
            if (value == null) {
                raiser.raiseError(DataEmpty.INSTANCE)

                // Throws after raising, so the caller never receives a result for this event.
                throw EmptyCardsException()
            }
            raiser.sendPair(next, key, value)
        }

        is CacheMiss -> {
            // A miss is never fetched here; it always ends in Cancellation.
            raiser.raiseError(Cancellation)

            throw EmptyCardsException()
        }
    }
}

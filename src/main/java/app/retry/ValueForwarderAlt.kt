package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

// Passes a hit's key and data on to the next handler; a miss or a hit without data raises
class ValueForwarderAlt(
    private val next: EventHandler,
) : EventHandler {

    /**
     * Any event that is not a CacheEvent fails this cast.
     */
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?) = dispatch(raiser, event as CacheEvent)

    suspend fun dispatch(raiser: ConfiguredRaiser, event: CacheEvent) = when (event) {
        is CacheHit -> {
            val key = event.key()
            val data = event.value
            // Data must be present; a hit without data raises DataEmpty rather than forwarding
            // null.
            if (data == null) {
                raiser.raiseError(DataEmpty.INSTANCE)
            }
            raiser.sendPair(next, key, data)
        }

        is CacheMiss -> {
            // A miss never reaches the next handler.
            raiser.raiseError(Cancellation)
        }
    }
}

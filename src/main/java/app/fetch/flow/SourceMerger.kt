package app.fetch.flow

import app.flow.EventHandler
import request.CacheEvent
import request.HitRequest
import request.MissRequest

/**
 * Misses go to the receiver and hits go to put, so reads and writes can come from different
 * handlers.
 */
infix fun EventHandler<CacheEvent>.combine(
    put: EventHandler<CacheEvent>
): EventHandler<CacheEvent> = object : EventHandler<CacheEvent> {
    override suspend fun handle(
        raiser: ConfiguredRaiser,
        input: CacheEvent
    ): Any? {
        // The when covers just MissRequest and HitRequest.
        return when (input) {
            is MissRequest -> this@combine.handle(raiser, input)
            is HitRequest -> put.handle(raiser, input)
        }
    }
}

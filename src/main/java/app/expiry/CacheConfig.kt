package app.expiry

import app.cache.CacheEvent
import app.cache.MissRequest
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler

/**
 * A store behind a cache: a [CacheEvent] reads (miss) or writes (hit) an entry, a [MissRequest]
 * drops one.
 */
interface CacheConfig : EventHandler {
    suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any?

    suspend fun handleMiss(raiser: ConfiguredRaiser, miss: MissRequest)

    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? =
        if (input is MissRequest) handleMiss(raiser, input) else handle(raiser, input as CacheEvent)
}

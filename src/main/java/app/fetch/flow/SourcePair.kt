package app.fetch.flow

import app.flow.EventHandler
import request.CacheEvent

/**
 * Holds the main source and the store source together as one value.
 */
class SourcePair(
    val mainDataSource: EventHandler<CacheEvent>,
    val storeDataSource: EventHandler<CacheEvent>
)

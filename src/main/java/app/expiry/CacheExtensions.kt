/*
 * Pairs event handlers into a SourcePair and builds a dispatcher config from it.
 */
package app.expiry

import dispatch.CardsDispatcher
import app.fetch.flow.SourcePair
import app.flow.EventHandler

fun SourcePair.toCacheConfig() = CardsDispatcher.build(mainSource, storeSource)

fun EventHandler.createCache(storage: EventHandler) = SourcePair(this, storage)

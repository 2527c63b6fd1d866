/*
 * Holds two event handlers, named as the main source and the store.
 */
package app.fetch.flow

import app.flow.EventHandler

class SourcePair(
    val mainDataSource: EventHandler,
    val storeDataSource: EventHandler
)

/*
 * Adapts an EventHandler to Deferred by forwarding each fetch call to the handler's handle method.
 */
package app.datasource

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler

/** [Deferred] that delegates to an [EventHandler]. */
class WrappedDataSource(

	private val dataSource: EventHandler

) : Deferred {

    override suspend fun fetch(raiser: ConfiguredRaiser, payload: Any?): Any? {
		// Raiser and payload pass through unchanged, and handle's result, null included, is
		// returned as is.
		return dataSource.handle(raiser, payload)
	}
}

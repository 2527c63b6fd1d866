package app.datasource

import app.cache.MissRequest
import app.fetch.flow.ConfiguredRaiser
import fetch.FetchSource
import app.flow.EventHandler

/**
 * Converts a [FetchSource] into an [EventHandler] usable as a pipeline source.
 *
 * The resulting handler casts its payload to [MissRequest], passes it to
 * [FetchSource.load] together with the [ConfiguredRaiser], and returns [Unit].
 */
fun FetchSource.asDataSource(): EventHandler = object : EventHandler {
	override suspend fun handle(raiser: ConfiguredRaiser, payload: Any?): Unit? {
		// A payload that is not a MissRequest throws ClassCastException here.
		payload as MissRequest
		this@asDataSource.load(raiser, payload)
        // Results are delivered through the raiser, so the handler only signals completion.
        return Unit
    }
}

/** Converts a [FetchSource] into a [Deferred]. */
fun FetchSource.asFetchSource(): Deferred = asDataSource().wrap()

/** Wraps an [EventHandler] as a [Deferred]. */
fun EventHandler.wrap(): Deferred = WrappedDataSource(this)

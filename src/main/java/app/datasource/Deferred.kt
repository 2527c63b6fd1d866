package app.datasource

import app.fetch.flow.ConfiguredRaiser

/** A source that a pipeline reads through: answers the payload it is given. */
interface Deferred {
    suspend fun fetch(raiser: ConfiguredRaiser, payload: Any?): Any?
}

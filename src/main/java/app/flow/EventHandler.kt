package app.flow

import app.fetch.flow.ConfiguredRaiser

/**
 * One step of a fetch pipeline (a request to the backend, a store, a cache step): handles the
 * input it is given and answers with its result, raising its errors through [ConfiguredRaiser].
 */
fun interface EventHandler {
    suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any?
}

/*
 * Handles a cache MissRequest, given the pipeline's ConfiguredRaiser; returns nothing.
 */
package app.fetch.flow

import app.cache.MissRequest

interface RequestHandler {
    suspend fun handle(raiser: ConfiguredRaiser, request: MissRequest)
}

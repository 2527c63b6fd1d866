package fetch

import app.cache.MissRequest
import app.fetch.flow.ConfiguredRaiser

/** A source that loads for a request and delivers its results through the raiser. */
fun interface FetchSource {
    suspend fun load(raiser: ConfiguredRaiser, request: MissRequest)
}

/*
 * Requests the V1 and V2 translation configs for one key at the same time on the default
 * dispatcher and returns them as a (V1, V2) pair. Both requests run inside a single either block.
 * Each request binds its result through the same ConfiguredRaiser, so a failure from either one
 * ends the whole block instead of producing a partial pair.
 */
package app.lookup

import app.babel.db.BabelVersion
import app.fetch.flow.ConfiguredRaiser
import app.localization.GetTranslationFeature
import app.localization.ConfigSource
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import result.ApiError

/**
 * Fetches V1 and V2 concurrently; an error from either request becomes the Left result.
 */
internal class HybridFetcher : Fetcher {
    override suspend fun fetch(
        source: ConfigSource,
        key: String,
    ): Either<ApiError, Pair<Map<String, String>, Map<String, String>>> {
        return either {
            // Built from this either scope so that each bind inside the async blocks raises into
            // the outer result.
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val dispatcher = Dispatchers.Default
            coroutineScope {
                val responses = awaitAll(
                    async(dispatcher) {
                        with(raiser) {
                            source.fetchConfig(GetTranslationFeature(key, BabelVersion.V1)).bind()
                        }
                    },
                    async(dispatcher) {
                        with(raiser) {
                            source.fetchConfig(GetTranslationFeature(key, BabelVersion.V2)).bind()
                        }
                    },
                )
                // awaitAll keeps the order its arguments were given in, so index 0 is always the
                // V1 map and index 1 the V2 map, matching the pairs the single-version fetchers
                // return.
                Pair(responses[0], responses[1])
            }
        }
    }
}

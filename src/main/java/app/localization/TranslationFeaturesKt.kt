/*
 * Turns the SDK into a ConfigSource that fetches the translations for one language and version as
 * a string map. Each fetch combines a query handler and a save handler into the store, then gives
 * it and the translations source to a data source driven by a ConfiguredRaiser inside an either
 * block, so any ApiError raised there returns as Left.
 */
package app.localization

import arrow.core.Either
import arrow.core.raise.either
import app.babel.db.createPairsQueryHandler
import app.babel.db.createPairsSaveHandler
import app.datasource.Deferred
import app.datasource.MainFirstDataSource
import app.flow.EventHandler
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.combine
import app.network2.createTranslationsSource
import result.ApiError
import babel.runner.CombinedSdkInterface

fun CombinedSdkInterface.createFetcher(): ConfigSource {
    return object : ConfigSource {
        override suspend fun fetchConfig(f: GetTranslationFeature): Either<ApiError, Map<String, String>> {
            // A new query and save pair is built on every call and is not shared between fetches.
            val pairsSource = createPairsQueryHandler() combine createPairsSaveHandler()

            return either {
                // The raiser wraps this either scope, so errors it raises end the block as Left.
                val raiser =
                    ConfiguredRaiser(
                        this,
                        CardsDispatcher,
                    )
                with(raiser) {
                    // The cast checks only that the result is a Map, since its key and value types
                    // are erased at runtime.
                    @Suppress("UNCHECKED_CAST")
                    raiser.start(createTranslationsSource(), pairsSource).sendTo(f) as Map<String, String>
                }
            }
        }
    }
}

/**
 * The backend first, its answer kept in the store; when the backend fails, the stored translations.
 * Written from its caller.
 */
private fun ConfiguredRaiser.start(main: EventHandler, store: EventHandler): Deferred =
    MainFirstDataSource(main, store) { true }

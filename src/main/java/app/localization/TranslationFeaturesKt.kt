package app.localization

import arrow.core.Either
import arrow.core.raise.either
import app.di4.createPairsQueryHandler
import app.di4.createPairsSaveHandler
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.SourceMerger
import app.network2.TranslationsFactory
import result.ApiError
import runner.TraceableSdk

/**
 * Each fetchConfig call builds a fresh merged pairs source, so the returned object caches nothing
 * between calls.
 */
fun TraceableSdk.createFetcher(): ConfigSource {
    return object : ConfigSource {
        override suspend fun fetchConfig(f: GetTranslationFeature): Either<ApiError, Map<String, String>> {
            val pairsSource =
                SourceMerger
                    .combine(
                        fetchCards = createPairsQueryHandler(),
                        saveCards = createPairsSaveHandler(),
                    )

            // Errors raised inside this block come back as a Left value and are not thrown.
            return either {
                val raiser =
                    ConfiguredRaiser(
                        this,
                        CardsDispatcher,
                    )
                raiser.sendTo(
                    raiser.start(
                        TranslationsFactory.createTranslationsSource(this@createFetcher),
                        pairsSource,
                    ),
                    f,
                )
            }
        }
    }
}

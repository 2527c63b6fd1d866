/*
 * Builds an event handler that answers a cache miss by reading the key/value translation pairs for
 * the missed feature's language code and version from the database.
 */
package app.babel.db

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.localization.GetTranslationFeature
import app.cache.CacheMiss
import result.ErrorSignal
import result.NotFoundError
import translation.Translation
import arrow.core.nonFatalOrThrow

fun InputType.createPairsQueryHandler() = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Map<String, String> {
        return try {
            val feature = (input as CacheMiss).key as GetTranslationFeature
            try {
                // Each row becomes one map entry by key; if a key repeats, the last row's value
                // wins.
                queries.getTranslations(feature.languageCode, feature.translationVersion).executeAsList()
                    .associateBy(Translation::key, Translation::value_)
            } catch (e: Throwable) {
                // rethrows fatal throwables
                e.nonFatalOrThrow()
                // Any non-fatal query failure is reported as NotFoundError, not as its cause.
                raiser.raiseError(NotFoundError)
            }
        } catch (e: Throwable) {
            // Failed casts of the input land here and are wrapped in ErrorSignal.
            raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
        }
    }
}

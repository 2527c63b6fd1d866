package app.babel.db

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.localization.TranslationRequest
import app.cache.CacheMiss
import result.ErrorSignal
import result.NotFoundError
import translation.Translation
import u9.e_2

/**
 * Answers a cache miss by reading stored translations for the requested language and style.
 */
fun InputType.createPairsQueryHandler() = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, suspendable: CacheMiss): Map<String, String> {
        return try {
            // Cast fails for any other key type; the outer catch reports it as an error signal.
            val input = suspendable.key as TranslationRequest
            try {
                // Rows become a key-to-value map; a repeated key keeps its last row.
                queries.queryTranslations(input.languageId, input.style).b()
                    .associateBy(Translation::key, Translation::value)
            } catch (e: Throwable) {
                // rethrows fatal throwables
                e_2.a(e)
                // Non-fatal query failures surface as not found rather than an error.
                raiser.raiseError(NotFoundError)
            }
        } catch (e: Throwable) {
            // Only reached when the cast or raise itself fails.
            raiser.raiseError(ErrorSignal(e_2.a(e)))
        }
    }
}
